/*
 * Runs the screen for creating a visitor register record. One shared record holds the visit date,
 * the start and end times and fixed building, floor and unit values, while a list of per-visitor
 * beans backs a RecyclerView of editable rows. The date comes back from the presenter through
 * showEstimatedDoneTimeUi, the times through Rx pickers, and typed text through per-row
 * TextWatchers; each change writes into the beans and re-evaluates the toolbar submit button.
 * Submitting needs the disclaimer checkbox and a confirmation, then flattens every visitor into
 * one comma- and pipe-separated string on the shared record and asks the presenter to upload it.
 * The presenters and the shared record must exist before uiAction builds the list.
 */
package com.welbelia.fun.visitorregisterimpl.registerrecord.view.page;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.welbelia.fun.visitorregister.registerrecord.RegisterRecordModule;
import com.welbelia.fun.visitorregister.registerrecord.model.RegisterRecordServerInterface;
import com.welbelia.fun.visitorregister.registerrecord.model.bean.RegisterRecordBean;
import com.welbelia.fun.visitorregister.registerrecord.model.bean.ResultBean;
import com.welbelia.fun.visitorregister.registerrecord.presenter.RegisterRecordCreatorPresenter;
import com.welbelia.fun.visitorregister.registerrecord.view.inter.RegisterRecordCreatorView;
import com.welbelia.fun.visitorregister.registerrecord.view.inter.RegisterRecordTitleBarView;
import com.welbelia.fun.visitorregister.visitormanagement.model.bean.VisitorManagementBean;
import com.welbelia.fun.visitorregister.vistorotherinfo.presenter.VistorOtherInfoDetailPresenter;
import com.welbelia.fun.visitorregister.vistorotherinfo.view.inter.VistorOtherInfoDetailView;
import com.welbelia.fun.visitorregisterimpl.R;
import com.welbelia.fun.visitorregisterimpl.registerrecord.view.base.BaseRegisterRecordFragmentBuilder;
import com.welbelia.fun.visitorregisterimpl.registerrecord.view.base.RegisterRecordBaseFragment;
import com.welbelia.utils.helper.QrHelper;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.view.EditTextByBytes;
import com.welbelia.utils.view.OnDebouncedClickListener;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.DateTime;

import rx.functions.Action1;

import rx_activity_result.Result;

public class RegisterRecordCreatorFragment extends RegisterRecordBaseFragment implements RegisterRecordCreatorView, VistorOtherInfoDetailView{
    /**
     * Simple class name, returned by Builder.getPageTag as this page's tag.
     */
    public static final String PAGE_TAG = RegisterRecordCreatorFragment.class.getSimpleName();

    /**
     * Bundle key under which Builder.create stores the register-record id.
     */
    private static final String ARG_RegisterRecordId = "ARG_RegisterRecordId";

    /**
     * View references bound in onCreateView; statementCB is the disclaimer checkbox that must be
     * ticked before the submit dialog opens.
     */
    TextView mAddVisitorTv;
    RecyclerView mRecyclerView;
    TextView mEndTimeTv;
    TextView mStartTimeTv;
    TextView mDateTv;
    ViewAnimator mViewAnimator;
    NestedScrollView nslView;
    TextView statementTv;
    CheckBox statementCB;

    private LayoutInflater mLayoutInflater;

    private RegisterSubmitListAdapter mRegisterSubmitListAdapter;
    private RegisterRecordCreatorPresenter mRegisterRecordCreatorPresenter;
    /**
     * One bean per visitor row: adapter position i shows and edits element i, and getItemCount
     * returns its size. findViews creates it with one default entry.
     */
    private ArrayList<RegisterRecordBean> mRecordBeanList;
    /**
     * Shared record for the whole visit (date, start and end time, flattened visitor string); the
     * same instance is handed to the presenter, so the setters called here change what the
     * presenter uploads.
     */
    private RegisterRecordBean recordBean;
    /**
     * Presenter that loads the disclaimer text; it answers through the VistorOtherInfoDetailView
     * callbacks near the end of the class.
     */
    private VistorOtherInfoDetailPresenter mVistorOtherInfoDetailPresenter;
    /**
     * Submit confirmation dialog; the adapter keeps its own dialog field for delete confirmations.
     */
    private AlertDialog mDialog;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Runs before any view exists, so work reached from here must not touch views.
        dataAction();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.visitor_register_fragment_submit, container, false);
        mAddVisitorTv = rootView.findViewById(R.id.addVisitorTv_visitor_register_fragment);
        mRecyclerView = rootView.findViewById(R.id.recyclerView_visitor_register_fragment);
        mEndTimeTv = rootView.findViewById(R.id.endTimeTv_visitor_register_fragment_create);
        mStartTimeTv = rootView.findViewById(R.id.startTimeTv_visitor_register_fragment_create);
        mDateTv = rootView.findViewById(R.id.dateTv_visitor_register_fragment_create);
        mViewAnimator = rootView.findViewById(R.id.viewAnimator);
        nslView = rootView.findViewById(R.id.nslView_visitor_fragment_submit);
        statementTv = rootView.findViewById(R.id.visitor_statementTv_fragment_release);
        statementCB = rootView.findViewById(R.id.statement_trade_fragment_release);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The shared record is created here, and the screen has no inputs for building, floor and
        // unit, so those three get the fixed "N/A" value.
        recordBean = new RegisterRecordBean();
        recordBean.setBuilding("N/A");
        recordBean.setFLOOR("N/A");
        recordBean.setUnit("N/A");

        mRegisterRecordCreatorPresenter = new RegisterRecordCreatorPresenter();
        // The presenter gets the record both as the upload argument and as its working bean before
        // attachView, so callbacks that arrive after attaching already find recordBean set.
        mRegisterRecordCreatorPresenter.getUploadBuzObjArg().setRegisterRecordArg(recordBean);
        mRegisterRecordCreatorPresenter.setRecordBean(recordBean);
        mRegisterRecordCreatorPresenter.attachView(this);

        // Built with a null argument and attached to this view; statementTv clicks later call it
        // to fetch the disclaimer text.
        mVistorOtherInfoDetailPresenter = new VistorOtherInfoDetailPresenter(null);
        mVistorOtherInfoDetailPresenter.attachView(this);

        // Must come last: findViews calls checkSubmitBtnClickable, which reads recordBean and the
        // toolbar's submit button.
        uiAction();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the creator presenter is detached here, when the view hierarchy is torn down.
        mRegisterRecordCreatorPresenter.detachView(false);
    }

    void dataAction() {
        initArgs();
    }

    void uiAction() {
        // findViews does not look up views (onCreateView already did); it seeds the visitor list.
        // initUI then builds the toolbar, the RecyclerView and the click handlers.
        findViews(getView());
        initUI();
    }

    private void initArgs() {
    }

    /**
     * Seeds the list with one default visitor (ID type 1, arrival place 1, colleague count "1").
     * Its name is still null, so the check below disables the submit button at once.
     */
    private void findViews(View rootView) {
        mRecordBeanList = new ArrayList<>();
        RegisterRecordBean bean = new RegisterRecordBean();
        bean.setIDType(1);
        bean.setArrivalPlace(1);
        bean.setColleagueNum("1");
        mRecordBeanList.add(bean);
        checkSubmitBtnClickable();
    }

    private void initUI() {

        initViews();
        setOnInteractListener();
    }

    private void initViews() {
        // The toolbar shows only the submit action; its click first requires the disclaimer
        // checkbox and otherwise opens the confirmation dialog.
        RegisterRecordTitleBarView titleBarManager = getToolBarManager();
        titleBarManager.setTitle(R.string.visitor_record_main_register);
        titleBarManager.showManager(false).showSave(false).showShare(false);
        titleBarManager.showSubmit(true).clickSubmit(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if(!statementCB.isChecked() ){
                    showInfo(R.string.visitor_disclaimer_trade_fragment_release);
                    return;
                }
                showDialog4Submit();
            }
        });

        mLayoutInflater = LayoutInflater.from(getActivity());
        // The list sits inside the NestedScrollView, so nested scrolling is turned off and the
        // layout manager refuses vertical scrolling, which leaves all scrolling to the outer view.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        final LinearLayoutManager lLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        lLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(lLayoutManager);
        // On this first call no adapter exists yet, so updateSubmitListUi creates and installs
        // one.
        updateSubmitListUi();
    }
    private void showDialog4Submit() {
        // Confirm runs req2Submit; the negative button has no listener and only dismisses the
        // dialog.
        mDialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.confirm_submit_submit_fragment)
                .setPositiveButton(R.string.util_text_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        req2Submit();
                    }
                })
                .setNegativeButton(R.string.util_text_cancel, null).create();
        mDialog.show();
    }
    /**
     * Flattens all visitors into one string: each entry is
     * name,IDType,idNumber,phone,arrivalPlace,colleagueNum, plus ,plate when the module shows
     * plates, and entries are joined by "|". Example with two visitors and plates hidden:
     * "A,1,,12345678,1,1|B,2,X9,,2,3".
     */
    private void req2Submit() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mRecordBeanList.size(); i++) {
            RegisterRecordBean registerRecordBean = mRecordBeanList.get(i);
            String userNameString = registerRecordBean.getUserName();
            String idCardNumberString = registerRecordBean.getIdCardNumber();
            String telPhoneString = registerRecordBean.getTelPhone();
            String LicensePlateTvString = registerRecordBean.getLicensePlate();
            // One bad phone aborts the whole submit before any upload. The phone is checked only
            // when SysRes.isNotNAstring accepts it, and its length must be 8 to 15: "1234567" (7)
            // is rejected, a 15-character number passes.
            if (SysRes.isNotNAstring(telPhoneString) && (telPhoneString.length() < 8 || telPhoneString.length() > 15)) {
                showInfo(R.string.current_phone_visitor_manager);
                return;
            }
            // The name goes in as is, since the submit button stays disabled until every name is
            // non-null and non-empty.
            sb.append(userNameString);
            sb.append(",");
            sb.append(mRecordBeanList.get(i).getIDType());
            sb.append(",");
            // Null or empty optional fields become empty text between the commas, so every entry
            // keeps the same field positions.
            sb.append(TextUtils.isEmpty(idCardNumberString) ? "" : idCardNumberString);
            sb.append(",");
            sb.append(TextUtils.isEmpty(telPhoneString) ? "" : telPhoneString);
            sb.append(",");
            sb.append(String.valueOf(registerRecordBean.getArrivalPlace()));
            sb.append(",");
            sb.append(String.valueOf(registerRecordBean.getColleagueNum()));
            // The field count per entry follows the module flag, 6 without plates and 7 with them,
            // so the receiving side must use the same flag.
            if( RegisterRecordModule.getInstance().isShowLicensePlate()){
                sb.append(",");
                sb.append(TextUtils.isEmpty(LicensePlateTvString) ? "" : LicensePlateTvString);
            }
            sb.append("|");
        }
        // Removes the "|" appended after the last entry.
        String visitorItemStr = sb.toString().substring(0, sb.toString().length() - 1);

        recordBean.setVisitorItemStr(visitorItemStr);
        // The record is set as the upload argument again after the string is filled, then
        // uploaded; the result arrives in showUploadEditedRegisterRecordSuccUi or
        // showUploadEditedRegisterRecordFailUi.
        mRegisterRecordCreatorPresenter.getUploadBuzObjArg().setRegisterRecordArg(recordBean);
        mRegisterRecordCreatorPresenter.uploadEditedRegisterRecord();
    }

    private void setOnInteractListener() {
        mDateTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The presenter runs the date picker and reports the choice through
                // showEstimatedDoneTimeUi.
                mRegisterRecordCreatorPresenter.pickEstimatedCompletionTime();
            }
        });

        mStartTimeTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // A start time can only be picked after a date, because the lower bound depends on
                // whether that date is today.
                if(recordBean.getVisitorDate() == null){
                    showInfo(R.string.select_date_first_visitor_submit_fragment);
                    return;
                }
                // When the date is not today both stay null here, and minDateTime then stays null,
                // so the picker has no lower bound.
                DateTime minDateTime = null;
                DateTime initDateTime = null;
                // When the chosen date is today, the current time becomes the lower bound.
                if (recordBean.getVisitorDate() != null && recordBean.getVisitorDate().toLocalDate().equals(DateTime.now().toLocalDate())) {
                    minDateTime = DateTime.now();
                }
                if (recordBean.getVisitorStartTime() != null){
                    initDateTime = recordBean.getVisitorStartTime();
                }else{
                    initDateTime = DateTime.now();
                }
                // The picker takes (initial, minimum, maximum): it opens at the chosen start time
                // (else now), and the chosen end time is its upper bound.
                DateTime maxDateTime = recordBean.getVisitorEndTime();
                showTimePickerUiAction(initDateTime, minDateTime, maxDateTime)
                        .subscribe(
                                new Action1<DateTime>() {
                                    @Override
                                    public void call(DateTime dateTime) {
                                        // Shown as 24-hour hours and minutes (for example 09:05),
                                        // while the full DateTime is stored on the record and the
                                        // submit check runs again.
                                        mStartTimeTv.setText(dateTime.toString("HH:mm"));
                                        recordBean.setVisitorStartTime(dateTime);
                                        checkSubmitBtnClickable();
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        // A picker error is only printed; the record and the label
                                        // stay unchanged.
                                        throwable.printStackTrace();
                                    }
                                }
                        );
            }
        });

        mEndTimeTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The picker takes (initial, minimum, maximum): it opens at the chosen end time and
                // cannot go before the chosen start time, the current time standing in for either
                // while it is missing. It has no upper bound.
                DateTime initDateTime = null;
                DateTime minDateTime = null;
                if (recordBean.getVisitorEndTime() != null){
                    initDateTime = recordBean.getVisitorEndTime();
                }else{
                    initDateTime = DateTime.now();
                }
                if (recordBean.getVisitorStartTime() != null){
                    minDateTime = recordBean.getVisitorStartTime();
                }else{
                    minDateTime = DateTime.now();
                }
                DateTime maxDateTime = null;
                showTimePickerUiAction(initDateTime, minDateTime, maxDateTime)
                        .subscribe(
                                new Action1<DateTime>() {
                                    @Override
                                    public void call(DateTime dateTime) {
                                        // Same handling as the start time: 24-hour label, full
                                        // DateTime stored, submit button re-checked.
                                        mEndTimeTv.setText(dateTime.toString("HH:mm"));
                                        recordBean.setVisitorEndTime(dateTime);
                                        checkSubmitBtnClickable();
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        throwable.printStackTrace();
                                    }
                                }
                        );
            }
        });

        mAddVisitorTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // New rows get the same defaults as the first row in findViews.
                RegisterRecordBean bean = new RegisterRecordBean();
                bean.setIDType(1);
                bean.setColleagueNum("1");
                bean.setArrivalPlace(1);
                mRecordBeanList.add(bean);
                // The list already has an adapter, so this refreshes it and scrolls to the new
                // last row. The new row has no name, so the check disables submit.
                updateSubmitListUi();
                checkSubmitBtnClickable();
                // Posted so the outer scroll view scrolls to the bottom only after the new row has
                // been laid out.
                nslView.post(new Runnable() {
                    @Override
                    public void run() {
                        nslView.fullScroll(View.FOCUS_DOWN);
                    }
                });
            }
        });

        // setFlags replaces the paint's whole flag set with the underline flag instead of adding
        // it to the existing flags.
        statementTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        statementTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The presenter answers through showVistorOtherInfoDetailUi, which opens the
                // disclaimer dialog.
                mVistorOtherInfoDetailPresenter.updateVistorOtherInfoDetail(60);
            }
        });
    }
    /**
     * Enables submit only when every visitor has a non-null, non-empty name and a non-null,
     * non-empty colleague count, and the record has a date, start time and end time. The first missing value
     * disables the button and returns.
     */
    private void checkSubmitBtnClickable(){
        for (int i = 0; i < mRecordBeanList.size(); i++) {
            RegisterRecordBean bean = mRecordBeanList.get(i);

            if (bean.getUserName()==null) {
                getToolBarManager().getSubmitBtn().setEnabled(false);
                return;
            } else if ("".equals(mRecordBeanList.get(i).getUserName())) {
                getToolBarManager().getSubmitBtn().setEnabled(false);
                return;
            } else if (recordBean.getVisitorDate() == null ) {
                getToolBarManager().getSubmitBtn().setEnabled(false);
                return;
            }else if (recordBean.getVisitorStartTime() == null) {
                getToolBarManager().getSubmitBtn().setEnabled(false);
                return;
            }else if (recordBean.getVisitorEndTime() == null) {
                getToolBarManager().getSubmitBtn().setEnabled(false);
                return;
            }else if (mRecordBeanList.get(i).getColleagueNum() == null || "".equals(mRecordBeanList.get(i).getColleagueNum())) {
                getToolBarManager().getSubmitBtn().setEnabled(false);
                return;
            }
        }
        // Reached only when no branch above returned early.
        getToolBarManager().getSubmitBtn().setEnabled(true);
    }

    @Override
    public void showEstimatedDoneTimeUi(DateTime estimatedDoneDateTime) {
        // Presenter callback after a date pick: the label shows only the date part, and the stored
        // value replaces the record's date. Times already picked are kept.
        mDateTv.setText(estimatedDoneDateTime.toString("yyyy-MM-dd"));
        recordBean.setVisitorDate(estimatedDoneDateTime);
        checkSubmitBtnClickable();
    }
    /**
     * Creates the adapter when none exists or the RecyclerView has lost it. Otherwise it rebinds
     * every row and scrolls to the last one, so both adding and deleting rows go through here.
     */
    public void updateSubmitListUi() {
        if (null == mRegisterSubmitListAdapter || null == mRecyclerView.getAdapter()) {
            mRegisterSubmitListAdapter = new RegisterSubmitListAdapter();
            mRecyclerView.setAdapter(mRegisterSubmitListAdapter);
        } else {
            mRegisterSubmitListAdapter.notifyDataSetChanged();
            mRecyclerView.scrollToPosition(mRegisterSubmitListAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void showUploadEditedRegisterRecordSuccUi(RegisterRecordServerInterface.UploadRegisterRecordArg uploadVisitorRegisterArg, ResultBean resultBean) {
        // The detail page for the new record's key id opens first with flag true, then this page
        // is popped.
        getContainerView().showRegisterRecordDetailPage(getActivity(), this, resultBean.getKeyId(), true);
        getContainerView().pageBack();
    }

    @Override
    public void showUploadEditedRegisterRecordFailUi(RegisterRecordServerInterface.UploadRegisterRecordArg arg) {

    }

    @Override
    public void showRegisterRecordEditorUI(RegisterRecordServerInterface.UploadRegisterRecordArg arg) {

    }

    /**
     * Renders the result's QR string as a bitmap in a non-cancelable dialog. Only the dismiss row
     * closes it, and that row also opens the record's detail page with flag false.
     */
    private void showQrLargerDialog(final ResultBean resultBean) {

        View dialogView = LayoutInflater.from(getActivity())
                .inflate(R.layout.visitor_register_dialog_show_qrcode_larger, null, false);
        ImageView qrLargerIv = dialogView.findViewById(R.id.qr_code_larger_iv);
        LinearLayout dismissLL = dialogView.findViewById(R.id.dismiss_ll_dialog_time_select);
        qrLargerIv.setImageBitmap(QrHelper.createQrBitmap(resultBean.getQRCodeStr()));
        final AlertDialog lAlertDialog = new AlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setView(dialogView).show();
        dismissLL.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                getContainerView().showRegisterRecordDetailPage(getActivity(), RegisterRecordCreatorFragment.this, resultBean.getKeyId(), false);
                lAlertDialog.dismiss();
            }
        });
    }

    /**
     * Inner (non-static) adapter so it can read mRecordBeanList, mLayoutInflater and
     * checkSubmitBtnClickable; each row edits the bean at its current adapter position.
     */
    public class RegisterSubmitListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Filters are installed once per holder, at creation. They keep ',' and '|' out of
            // every text field that feeds the flattened submit string.
            final RegisterSubmitVh lHolder = RegisterSubmitVh.newHolder(mLayoutInflater, parent);
            setEditTextInputSpeChat(lHolder.mNameTv);
            setEditTextInputSpeChat(lHolder.mIdCardNumber);
            setEditTextInputSpeChat(lHolder.mTelPhoneTv);
            setEditTextInputSpeChat(lHolder.LicensePlateTv);
            setEditTextInputSpeChat(lHolder.ColleagueNumTv);
            return lHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final RegisterSubmitVh lHolder = (RegisterSubmitVh) holder;
            // The first row can never be deleted: its delete icon and divider line are hidden, and
            // every other row shows them.
            if (lHolder.getAdapterPosition() == 0) {
                lHolder.mDeleteIv.setVisibility(View.GONE);
                lHolder.mBuleLine.setVisibility(View.GONE);
            } else {
                lHolder.mDeleteIv.setVisibility(View.VISIBLE);
                lHolder.mBuleLine.setVisibility(View.VISIBLE);
            }
            // Byte limits per field: name 50, ID number 40, phone 15, plate 20, colleague count
            // 50. Name and phone get their limits again below, after
            // setMode2CalculateStringLength.
            lHolder.mNameTv.setBytesLimit(50);
            lHolder.mIdCardNumber.setBytesLimit(40);
            lHolder.mTelPhoneTv.setBytesLimit(15);
            lHolder.LicensePlateTv.setBytesLimit(20);
            lHolder.ColleagueNumTv.setBytesLimit(50);
            lHolder.mDeleteIv.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    showDialog4Delete(lHolder);
                }
            });
            // Captured final for the ID-type click handlers below; the text watchers and
            // arrival-place clicks instead look the bean up again by adapter position when they
            // fire.
            final RegisterRecordBean registerRecordBean = mRecordBeanList.get(lHolder.getAdapterPosition());
            /**
             * userName
             */
            String userNameString = registerRecordBean.getUserName();
            // Holders are reused, so each field is cleared and refilled from the bean. The name
            // skips only null or empty, while the other four fields also skip the literal text
            // "null".
            lHolder.mNameTv.setText("");
            if (!TextUtils.isEmpty(userNameString)) {
                lHolder.mNameTv.append(userNameString);
            }

            /**
             * IdCardNumber
             */
            String idCardNumberString = registerRecordBean.getIdCardNumber();
            lHolder.mIdCardNumber.setText("");
            if (!TextUtils.isEmpty(idCardNumberString) && !"null".equals(idCardNumberString)) {
                lHolder.mIdCardNumber.append(idCardNumberString);
            }

            /**
             * telPhone
             */
            String telPhoneString = registerRecordBean.getTelPhone();
            lHolder.mTelPhoneTv.setText("");
            if (!TextUtils.isEmpty(telPhoneString) && !"null".equals(telPhoneString)) {
                lHolder.mTelPhoneTv.append(telPhoneString);
            }

            /**
             * LicensePlateTvString
             */
            String LicensePlateTvString = registerRecordBean.getLicensePlate();
            lHolder.LicensePlateTv.setText("");
            if (!TextUtils.isEmpty(LicensePlateTvString) && !"null".equals(LicensePlateTvString)) {
                lHolder.LicensePlateTv.append(LicensePlateTvString);
            }
            /**
             * ColleagueNumTvString
             * */
            String ColleagueNumTvString = registerRecordBean.getColleagueNum();
            lHolder.ColleagueNumTv.setText("");
            if (!TextUtils.isEmpty(ColleagueNumTvString) && !"null".equals(ColleagueNumTvString)) {
                lHolder.ColleagueNumTv.append(ColleagueNumTvString);
            }

            // Removes the watcher last stored in this adapter-wide field, then creates one bound
            // to this holder and stores it there.
            lHolder.mNameTv.removeTextChangedListener(userNameTextWatcher);
            userNameTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Uses the holder's adapter position at the moment of typing, so after rows
                    // above are deleted the text still lands in the right bean.
                    mRecordBeanList.get(lHolder.getAdapterPosition()).setUserName(s.toString());
                    checkSubmitBtnClickable();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            lHolder.mNameTv.addTextChangedListener(userNameTextWatcher);
            // The name field gets its length mode and its 50-byte limit after the watcher is
            // attached.
            lHolder.mNameTv.setMode2CalculateStringLength();
            lHolder.mNameTv.setBytesLimit(50);

            lHolder.mIdCardNumber.removeTextChangedListener(idCardNumberTextWatcher);
            idCardNumberTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    mRecordBeanList.get(lHolder.getAdapterPosition()).setIdCardNumber(s.toString());
                    checkSubmitBtnClickable();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            lHolder.mIdCardNumber.addTextChangedListener(idCardNumberTextWatcher);

            // Same pattern as the name field: length mode and 15-byte limit, then the watcher
            // writes each change into the bean and re-checks submit.
            lHolder.mTelPhoneTv.setMode2CalculateStringLength();
            lHolder.mTelPhoneTv.setBytesLimit(15);
            lHolder.mTelPhoneTv.removeTextChangedListener(telPhoneTextWatcher);
            telPhoneTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    mRecordBeanList.get(lHolder.getAdapterPosition()).setTelPhone(s.toString());
                    checkSubmitBtnClickable();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            lHolder.mTelPhoneTv.addTextChangedListener(telPhoneTextWatcher);


            /**
             * LicensePlateTvString
             */
            lHolder.LicensePlateTv.removeTextChangedListener(LicensePlateTvTextWatcher);
            LicensePlateTvTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    mRecordBeanList.get(lHolder.getAdapterPosition()).setLicensePlate(s.toString());
                    checkSubmitBtnClickable();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            lHolder.LicensePlateTv.addTextChangedListener(LicensePlateTvTextWatcher);

            /**
             * ColleagueNumTvString
             * */
            lHolder.ColleagueNumTv.removeTextChangedListener(PeopleCountTextWatcher);
            PeopleCountTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    mRecordBeanList.get(lHolder.getAdapterPosition()).setColleagueNum(s.toString());
                    checkSubmitBtnClickable();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            lHolder.ColleagueNumTv.addTextChangedListener(PeopleCountTextWatcher);

            // Arrival place 1 highlights unitTv and 2 highlights ParkingTv; any other value
            // highlights neither.
            lHolder.unitTv.setSelected(registerRecordBean.getArrivalPlace() == 1);
            lHolder.ParkingTv.setSelected(registerRecordBean.getArrivalPlace() == 2);
            // A tap updates both views and the bean at the holder's current position, so the two
            // options behave as a pair where only one is selected.
            lHolder.unitTv.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    lHolder.unitTv.setSelected(true);
                    lHolder.ParkingTv.setSelected(false);
                    mRecordBeanList.get(lHolder.getAdapterPosition()).setArrivalPlace(1);
                }
            });
            lHolder.ParkingTv.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    lHolder.unitTv.setSelected(false);
                    lHolder.ParkingTv.setSelected(true);
                    mRecordBeanList.get(lHolder.getAdapterPosition()).setArrivalPlace(2);
                }
            });

            lHolder.mVisitorManager.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // Opens the visitor picker page for a result. On RESULT_OK the chosen visitor
                    // is read from the "Bundle" extra under "VisitorManagementBean" and replaces
                    // this row's bean entirely.
                    getContainerView().showVisitorSelectMultiListFragmentPage(getActivity(), RegisterRecordCreatorFragment.this).subscribe(new Action1<Result<RegisterRecordCreatorFragment>>() {
                        @Override
                        public void call(Result<RegisterRecordCreatorFragment> result) {
                            if(result.resultCode() == Activity.RESULT_OK){
                                Intent visitorSelectIntent = result.data();
                                Parcelable visitorParcelable = visitorSelectIntent.getBundleExtra("Bundle").getParcelable("VisitorManagementBean");
                                VisitorManagementBean visitorBean =(VisitorManagementBean)visitorParcelable;

                                RegisterRecordBean bean = new RegisterRecordBean();
                                bean.setUserName(visitorBean.getUserName());
                                bean.setIdCardNumber(visitorBean.getIDNumber());
                                bean.setTelPhone(visitorBean.getTelPhone());
                                // Integer.parseInt needs the picked visitor's ID type as a numeric
                                // string, for example "2" gives 2, and throws
                                // NumberFormatException otherwise.
                                bean.setIDType(Integer.parseInt(visitorBean.getIDType()));

                                int arrivalPlace = visitorBean.getArrivalPlace();
                                // An arrival place of 0 is stored as 1, the same default that new
                                // rows get.
                                if(arrivalPlace == 0){
                                    bean.setArrivalPlace(1);
                                }else {
                                    bean.setArrivalPlace(arrivalPlace);
                                }

                                String colleagueNum = visitorBean.getColleagueNum();
                                // An empty or null colleague count falls back to "1", so the
                                // submit check's colleague-count rule is met.
                                if(!TextUtils.isEmpty(colleagueNum)){
                                    bean.setColleagueNum(colleagueNum);
                                }else {
                                    bean.setColleagueNum("1");
                                }
                                // The plate is copied only when plates are shown; otherwise the
                                // new bean's plate stays unset.
                                if( RegisterRecordModule.getInstance().isShowLicensePlate()) {
                                    bean.setLicensePlate(visitorBean.getLicensePlate());
                                }
                                // Replaces the bean at the row's position when the result arrives,
                                // then rebinds the whole list so the new values appear in the
                                // fields.
                                mRecordBeanList.set(lHolder.getAdapterPosition(),bean);
                                updateSubmitListUi();
                            }
                        }
                    });
                }
            });
            // ID type 1 shows the ID-card mark and 2 shows the other-card mark; the text colors
            // change only on the clicks below.
            SysRes.setVisibleOrGone(lHolder.mIdCardIv, registerRecordBean.getIDType() == 1);
            SysRes.setVisibleOrGone(lHolder.mOtherCardIv, registerRecordBean.getIDType() == 2);
            lHolder.mIdCardTv.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // Writes into the bean captured at bind time and updates both marks and both
                    // text colors directly.
                    registerRecordBean.setIDType(1);
                    SysRes.setVisibleOrGone(lHolder.mIdCardIv, true);
                    SysRes.setVisibleOrGone(lHolder.mOtherCardIv, false);
                    lHolder.mIdCardTv.setTextColor(getResources().getColor(R.color.colorAccent));
                    lHolder.mOtherCardTv.setTextColor(Color.parseColor("#4B4B4B"));
                }
            });
            lHolder.mOtherCardTv.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    registerRecordBean.setIDType(2);
                    SysRes.setVisibleOrGone(lHolder.mOtherCardIv, true);
                    SysRes.setVisibleOrGone(lHolder.mIdCardIv, false);
                    lHolder.mOtherCardTv.setTextColor(getResources().getColor(R.color.colorAccent));
                    lHolder.mIdCardTv.setTextColor(Color.parseColor("#4B4B4B"));
                }
            });
            // Module flags decide per row whether the certificate section and the plate row are
            // visible.
            boolean isCertificate = RegisterRecordModule.getInstance().isSubmitCertificateInformation();
            boolean isLicensePlate = RegisterRecordModule.getInstance().isShowLicensePlate();
            SysRes.setVisibleOrGone(lHolder.mVisitorCertificateInformation, isCertificate);
            SysRes.setVisibleOrGone(lHolder.LicensePlateLL,isLicensePlate);
        }

        @Override
        public int getItemCount() {
            return mRecordBeanList.size();
        }
        /**
         * One field per watcher kind, shared by all holders; each holds the watcher made by the
         * most recent bind.
         */
        private TextWatcher userNameTextWatcher;
        private TextWatcher idCardNumberTextWatcher;
        private TextWatcher telPhoneTextWatcher;
        private TextWatcher LicensePlateTvTextWatcher;
        private TextWatcher PeopleCountTextWatcher;
        /**
         * Delete-confirmation dialog, separate from the fragment's submit dialog of the same name.
         */
        private  AlertDialog mDialog;
        /**
         * Asks before deleting; confirm runs req2Delete for this holder and cancel only closes the
         * dialog.
         */
        private void showDialog4Delete(final RegisterSubmitVh lHolder) {
            mDialog = new AlertDialog.Builder(getContext())
                    .setTitle(R.string.confirm_delete_visitor_manager_fragment)
                    .setPositiveButton(R.string.util_text_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            req2Delete(lHolder);
                        }
                    })
                    .setNegativeButton(R.string.util_text_cancel, null).create();
            mDialog.show();
        }
        private void req2Delete(RegisterSubmitVh vh) {
            // List.remove(Object) removes the first element equal to the bean at the holder's
            // current position. The list is then rebound and the submit check runs again, because
            // removing an unnamed row can enable submit.
            mRecordBeanList.remove(mRecordBeanList.get(vh.getAdapterPosition()));
            updateSubmitListUi();
            checkSubmitBtnClickable();
        }
    }

    /**
     * Static holder with the row's view references, all found once in the constructor.
     */
    static class RegisterSubmitVh extends RecyclerView.ViewHolder {

        ImageView mDeleteIv;
        ImageView mOtherCardIv;
        TextView mOtherCardTv;
        ImageView mIdCardIv;
        TextView mIdCardTv;
        TextView mVisitorManager;
        EditTextByBytes mNameTv;
        EditTextByBytes mTelPhoneTv;

        LinearLayout LicensePlateLL;
        EditTextByBytes LicensePlateTv;

        EditTextByBytes mIdCardNumber;
        LinearLayout mVisitorCertificateInformation;


        LinearLayout ArrivalPlaceLL;
        TextView unitTv;
        TextView ParkingTv;
        View mBuleLine;

        LinearLayout ColleagueNumLL;
        EditTextByBytes ColleagueNumTv;


        RegisterSubmitVh(View itemView) {
            super(itemView);

            mOtherCardIv = itemView.findViewById(R.id.otherCardIv_visitor_register_fragment_submit_item);
            mOtherCardTv = itemView.findViewById(R.id.otherCardTv_visitor_register_fragment_submit_item);
            mIdCardIv = itemView.findViewById(R.id.IdCardIv_visitor_register_fragment_submit_item);
            mVisitorCertificateInformation = itemView.findViewById(R.id.visitorCertificateInformation_visitormanagement_edit);
            mIdCardTv = itemView.findViewById(R.id.IdCardTv_visitor_register_fragment_submit_item);
            mVisitorManager = itemView.findViewById(R.id.visitorManagerTv_visitor_register_fragment_submit_item);
            mTelPhoneTv = itemView.findViewById(R.id.visitorTelPhoneTv_visitor_register_fragment_submit_item);
            mIdCardNumber = itemView.findViewById(R.id.visitorIdCardNumberTv_visitor_register_fragment_submit_item);

            LicensePlateLL = itemView.findViewById(R.id.LicensePlateLL_visitor_register_fragment_submit_item);
            LicensePlateTv = itemView.findViewById(R.id.LicensePlateTv_visitor_register_fragment_submit_item);


            ArrivalPlaceLL = itemView.findViewById(R.id.ArrivalPlaceLL_visitor_register_fragment_submit_item);
            unitTv = itemView.findViewById(R.id.unitTv_visitor_register_fragment_submit_item);
            ParkingTv = itemView.findViewById(R.id.ParkingTv_visitor_register_fragment_submit_item);

            ColleagueNumLL = itemView.findViewById(R.id.ColleagueNumLL_visitor_register_fragment_submit_item);
            ColleagueNumTv = itemView.findViewById(R.id.ColleagueNumTv_visitor_register_fragment_submit_item);

            mNameTv = itemView.findViewById(R.id.visitorNameTv_visitor_register_fragment_submit_item);
            mBuleLine = itemView.findViewById(R.id.view);
            mDeleteIv = itemView.findViewById(R.id.deleteIv_visitor_register_fragment_submit_item);
        }

        /**
         * Inflates the item layout with attachToRoot false, as RecyclerView adds row views itself.
         */
        private static RegisterSubmitVh newHolder(LayoutInflater layoutInflater, ViewGroup parent) {

            View rootView = layoutInflater.inflate(R.layout.visitor_register_fragment_submit_item,
                    parent, false);

            return new RegisterSubmitVh(rootView);
        }
    }

    /**
     * @interface VistorOtherInfoDetailView
     * */
    @Override
    public void showLoadingVistorOtherInfoDetailUi() {

    }

    @Override
    public void showVistorOtherInfoDetailUi() {
        // Disclaimer body comes from the presenter's loaded bean and the title from resources; the
        // container view shows the dialog.
        String content = mVistorOtherInfoDetailPresenter.getVistorOtherInfoBean().getContent();
        String title = getString(R.string.visitor_Disclaimer_title);
        getContainerView().showVisitorDisclaimerDialog(title, content);
    }

    @Override
    public void showFailVistorOtherInfoDetailUi() {

    }

    @Override
    public void showEmptyVistorOtherInfoDetailUi() {

    }

    /**
     * setFilters replaces any filters the field already had with this single one. Returning ""
     * drops the whole inserted text when it contains a separator, and null keeps the input
     * unchanged. Example: pasting "a,b" inserts nothing, typing "a" is accepted.
     */
    public void setEditTextInputSpeChat(EditText editText){
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // ',' and '|' separate the visitor entries, so they are rejected
                Pattern separators = Pattern.compile("[,|]" );
                Matcher separatorMatcher = separators.matcher(source.toString());
                if (separatorMatcher.find()) {
                    return "";
                }
                return null;
            }
        }});
    }

    /**
     * Builds this page for the base builder and is Parcelable. writeToParcel writes nothing and
     * the Parcel constructor reads nothing, so a Builder recreated from a parcel has a null id.
     */
    public static class Builder extends
            BaseRegisterRecordFragmentBuilder<RegisterRecordCreatorFragment> implements Parcelable {

        private String mRegisterRecordId;

        public Builder(Context context, String registerRecordId) {
            super(context);
            mRegisterRecordId = registerRecordId;
        }

        protected Builder(Parcel in) {
            super();
        }

        /**
         * Goes through the Parcel constructor with null, so the id stays null and no context
         * reaches the super constructor.
         */
        public static Builder newAdditionInstance(){
            return new Builder((Parcel) null);
        }

        @Override
        public RegisterRecordCreatorFragment create() {
            // A new fragment receives the id in its argument Bundle under ARG_RegisterRecordId.
            RegisterRecordCreatorFragment fragment = new RegisterRecordCreatorFragment();
            Bundle args = new Bundle();
            // A null id is stored as is; the fragment never reads this argument.
            args.putString(ARG_RegisterRecordId, mRegisterRecordId);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }

        @Override
        public int describeContents() {
            // 0: the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }

        /**
         * The creator Android requires for Parcelable types; createFromParcel goes through the
         * Parcel constructor, and newArray only allocates.
         */
        public static final Parcelable.Creator<Builder> CREATOR = new Parcelable.Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel source) {
                return new Builder(source);
            }

            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };
    }

}
