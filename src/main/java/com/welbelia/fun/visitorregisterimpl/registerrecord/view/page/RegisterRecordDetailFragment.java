/*
 * Shows the details of one visitor registration record, lets the user share its QR code or delete
 * it, and shows the record's visitors as a list. The record id comes from the fragment arguments
 * set by Builder. In onViewCreated the fragment builds a detail presenter and a delete presenter
 * and asks the detail presenter to load. The presenter then calls back the show*Ui methods, which
 * switch the ViewAnimator between content (0), loading (1), empty (2), failure (3) and date
 * failure (4). The content callback caches the record bean, which the toolbar share and delete
 * actions need. The list adapter reads the visitor items from the presenter on each bind.
 */
package com.welbelia.fun.visitorregisterimpl.registerrecord.view.page;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.welbelia.fun.visitorregister.registerrecord.RegisterRecordModule;
import com.welbelia.fun.visitorregister.registerrecord.model.RegisterRecordServerInterface;
import com.welbelia.fun.visitorregister.registerrecord.model.bean.RegisterRecordBean;
import com.welbelia.fun.visitorregister.registerrecord.model.bean.ResultBean;
import com.welbelia.fun.visitorregister.registerrecord.presenter.RegisterRecordDeletePresenter;
import com.welbelia.fun.visitorregister.registerrecord.presenter.RegisterRecordDetailPresenter;
import com.welbelia.fun.visitorregister.registerrecord.view.inter.RegisterRecordDeleteView;
import com.welbelia.fun.visitorregister.registerrecord.view.inter.RegisterRecordDetailView;
import com.welbelia.fun.visitorregisterimpl.R;
import com.welbelia.fun.visitorregisterimpl.registerrecord.view.base.BaseRegisterRecordFragmentBuilder;
import com.welbelia.fun.visitorregisterimpl.registerrecord.view.base.RegisterRecordBaseFragment;
import com.welbelia.utils.helper.QrHelper;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.view.OnDebouncedClickListener;

import org.joda.time.DateTime;

/**
 * 預約紀錄詳情界面
 */

public class RegisterRecordDetailFragment extends RegisterRecordBaseFragment implements RegisterRecordDetailView, RegisterRecordDeleteView {
    /**
     * Tag that Builder.getPageTag hands to the page container to identify this page.
     */
    public static final String PAGE_TAG = RegisterRecordDetailFragment.class.getSimpleName();
    TextView mTimeTv;
    TextView mAddTimeTv;
    RecyclerView mRecyclerView;
    ImageView mQrcodeIv;
    TextView mOutTimeTv;
    TextView infoTipTv;
    private LayoutInflater mLayoutInflater;
    ViewAnimator viewAnimator;
    LinearLayout mStatusLL;
    private RegisterRecordDetailPresenter mRegisterRecordDetailPresenter;
    private RegisterRecordDeletePresenter mDeletePresenter;
    private RegisterDetailListAdapter mRegisterDetailListAdapter;
    /**
     * Null until showRegisterRecordDetailUi has run at least once; the toolbar actions and the QR
     * dialog rely on it.
     */
    private RegisterRecordBean recordBean;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Runs at attach time, before any view exists, so nothing reached from here may touch the
        // view fields.
        dataAction();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visitor_register_fragment_record_detial, container, false);
        mQrcodeIv = (ImageView) view.findViewById(R.id.qrcode_visitor_register_fragment_detail);
        mOutTimeTv = (TextView) view.findViewById(R.id.outtimeTv_detail_fragment);
        infoTipTv = (TextView) view.findViewById(R.id.infoTipTv_visitor_register_fragment_record_detial);
        mAddTimeTv = (TextView) view.findViewById(R.id.addTimeTv_visitor_register_fragment_detail);
        mTimeTv = (TextView) view.findViewById(R.id.timeTv_visitor_register_fragment_record_detial);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_registerRecord_detial_fragment);
        viewAnimator = (ViewAnimator) view.findViewById(R.id.viewAnimator);
        mStatusLL = (LinearLayout) view.findViewById(R.id.StatusLL_visitor_register_fragment_record_detial);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The key must match the one Builder.create writes. A fragment made without arguments gets
        // null from getArguments and fails on this line.
        final String registerRecordId = getArguments().getString("ARG_RegisterRecordId");
        mRegisterRecordDetailPresenter = new RegisterRecordDetailPresenter(registerRecordId);
        mRegisterRecordDetailPresenter.attachView(this);

        mDeletePresenter = new RegisterRecordDeletePresenter();
        mDeletePresenter.attachView(this);

        uiAction();
        // Loading starts only after uiAction, so the views and the list layout manager are ready
        // before any presenter callback arrives.
        mRegisterRecordDetailPresenter.updateRegisterRecordDetail();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The detail and delete presenters hold this fragment as their view and are detached when
        // the view is destroyed.
        mRegisterRecordDetailPresenter.detachView(false);
        mDeletePresenter.detachView(false);
    }

    void dataAction() {
        initArgs();
    }

    void uiAction() {
        findViews(getView());
        initUI();
    }

    private void initUI() {
        initViews();
        setOnInteractListener();
    }
    /**
     * Configures the shared toolbar for this page: share and delete are shown, and the other
     * actions are hidden.
     */
    private void initViews() {
        getToolBarManager()
                .setTitle(getString(R.string.Record_Details_visitor_detail_fragment))
                .showSubmit(false)
                .showManager(false)
                .showSave(false)
                .showShare(true)
                .showDelete(true)
                .clickDelete(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // A tap that comes before the record has loaded is ignored. Otherwise the
                        // delete presenter shows a confirmation dialog, and only its click
                        // listener sends the delete request with the record's key id.
                        if (recordBean != null)
                            mDeletePresenter.showDialog(
                                    getResourceString(R.string.registerrecord_string_20),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            mDeletePresenter.DeleteRegisterRecord(recordBean.getKeyId());
                                        }
                                    });
                    }
                }).clickShare(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (recordBean != null)
                    showQrLargerDialog();

            }
        });

    }

    /**
     * Shows the QR code enlarged in a dialog that has a share row and a dismiss row. It reads
     * recordBean directly, so it needs a loaded record.
     */
    private void showQrLargerDialog() {
        final View dialogView = LayoutInflater.from(getActivity())
                .inflate(R.layout.visitor_register_dialog_show_qrcode_larger, null, false);

        ImageView qr_code_larger_iv = (ImageView) dialogView.findViewById(R.id.qr_code_larger_iv);
        LinearLayout dismiss_ll_dialog_time_select = (LinearLayout) dialogView.findViewById(R.id.dismiss_ll_dialog_time_select);
        TextView whatsAppTv = (TextView) dialogView.findViewById(R.id.whatsAppTv_share_dialog);

        qr_code_larger_iv.setImageBitmap(QrHelper.createQrBitmap(recordBean.getQRCodeStr()));

        // Because the dialog is not cancelable, back or outside taps do not close it; only the
        // share row or the dismiss row does.
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setView(dialogView)
                .show();

        whatsAppTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Sharing is started before the dialog is dismissed. Both actions are triggered by
                // the same debounced click.
                shareWhatsApp();
                alertDialog.dismiss();
            }
        });

        dismiss_ll_dialog_time_select.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Sends the record's QR web URL as plain text through the system chooser, so any app that
     * accepts ACTION_SEND text/plain can receive it. A fixed label is placed before the URL.
     */
    public void shareWhatsApp() {

        String qrCodeWebURL = recordBean.getQRCodeWebURL();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "\u8a2a\u5ba2\u4e8c\u7dad\u78bc Visitor QR Code " + qrCodeWebURL);
        Intent chooserIntent = Intent.createChooser(sendIntent, getResourceString(R.string.visitor_qrcode_dialog));
        getActivity().startActivity(chooserIntent);
    }


    /**
     * Sets up the visitor list. The inflater stored here is the one the adapter's
     * onCreateViewHolder uses, so this must run before an adapter is attached.
     */
    private void setOnInteractListener() {
        mLayoutInflater = LayoutInflater.from(getActivity());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        // This layout manager reports that it cannot scroll vertically, so with nested scrolling
        // off the list itself never scrolls.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

    }

    @Override
    public void showRegisterRecordDetailUi() {
        viewAnimator.setDisplayedChild(0);
        // The bean is cached here for the toolbar actions and the dialogs. The adapter, however,
        // reads the presenter's bean again on every bind.
        recordBean = mRegisterRecordDetailPresenter.getRegisterRecordBean();
        mTimeTv.setText(recordBean.getVisitorStart_EndTime());
        mAddTimeTv.setText(String.format(getString(R.string.submitTime_detail_fragment), recordBean.getAddTime()));
        Bitmap QrBitmap = QrHelper.createQrBitmap(recordBean.getQRCodeStr());

        mQrcodeIv.setImageBitmap(QrBitmap);

        //判断二维码是否过期,根据服务器返回的时间
        DateTime currentServerTime = new DateTime(recordBean.getCurrentServerTime());

        // The record counts as expired once the server's current time passes midnight at the start
        // of the day after the visit's end. For example, a visit ending on day D at 18:00 gives a
        // cutoff of day D+1 at 00:00. A server time of D+1 00:00:01 then shows the expired status
        // block and hides the QR code and the tip.
        if (currentServerTime.isAfter(recordBean.getVisitorEndTime().plusDays(1).withTime(0, 0, 0, 0))) {
            SysRes.setVisibleOrGone(mOutTimeTv, false);
            SysRes.setVisibleOrGone(mStatusLL, true);
            SysRes.setVisibleOrGone(mQrcodeIv, false);
            SysRes.setVisibleOrGone(infoTipTv, false);
            mQrcodeIv.setAlpha(0.3f);
        } else {
            SysRes.setVisibleOrGone(mStatusLL, false);
            SysRes.setVisibleOrGone(infoTipTv, true);
            SysRes.setVisibleOrGone(mQrcodeIv, true);
            SysRes.setVisibleOrGone(mOutTimeTv, false);
        }


        // A new adapter is created on first load, or when the RecyclerView has none attached, as
        // happens with a freshly inflated view. Otherwise the existing adapter is refreshed and
        // the list scrolls to its last item.
        if (mRegisterDetailListAdapter == null || mRecyclerView.getAdapter() == null) {
            mRegisterDetailListAdapter = new RegisterDetailListAdapter();
            mRecyclerView.setAdapter(mRegisterDetailListAdapter);
        } else {
            mRegisterDetailListAdapter.notifyDataSetChanged();
            mRecyclerView.scrollToPosition(mRegisterDetailListAdapter.getItemCount() - 1);
        }
        // The flag stays in the arguments, so each successful load of a page opened from the
        // submit page pops up the enlarged QR dialog again.
        if (getArguments().getBoolean("ARG_IsFromSubmitPage")) {
            showQrLargerDialog();
        }
    }

    @Override
    public void showLoadingRegisterRecordDetailUi() {
        viewAnimator.setDisplayedChild(1);
    }

    @Override
    public void showEmptyRegisterRecordDetailUi() {
        viewAnimator.setDisplayedChild(2);
        // Without a record, share and delete make no sense, so they are hidden. The empty, failure
        // and date-failure states all do this.
        getToolBarManager().showShare(false).showDelete(false);

    }

    @Override
    public void showFailRegisterRecordDetailUi() {
        viewAnimator.setDisplayedChild(3);
        getToolBarManager().showShare(false).showDelete(false);

    }

    @Override
    public void showDeleteRegisterRecordSuccUi(RegisterRecordServerInterface.DeleteRegisterRecordArg arg, ResultBean resultBean) {
        //返回到列表界面
        getContainerView().exitRegisterRecordModule();
        getContainerView().showRegisterRecordListPage(getContext(), this);
    }

    private void findViews(View view) {
    }

    private void initArgs() {
    }


    /**
     * Carries the record key and the from-submit flag, and turns them into fragment arguments.
     * Being Parcelable lets the builder itself be passed in a Bundle or Intent.
     */
    public static class Builder extends BaseRegisterRecordFragmentBuilder<RegisterRecordDetailFragment> implements Parcelable {
        private String mKeyId;
        private boolean mIsFromSubmitPage;

        public Builder(Context context, String keyId, boolean isFromSubmitPage) {
            super(context);
            mKeyId = keyId;
            mIsFromSubmitPage = isFromSubmitPage;
        }

        /**
         * Writes the two argument keys that onViewCreated and showRegisterRecordDetailUi read
         * back.
         */
        @Override
        public RegisterRecordDetailFragment create() {
            final RegisterRecordDetailFragment fragment = new RegisterRecordDetailFragment();
            final Bundle bundle = new Bundle();
            bundle.putString("ARG_RegisterRecordId", mKeyId);
            bundle.putBoolean("ARG_IsFromSubmitPage", mIsFromSubmitPage);

            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order (string, then a byte of 1 or 0) must match the read order in the
            // Parcel constructor. Only these two fields travel through the parcel.
            dest.writeString(this.mKeyId);
            dest.writeByte(this.mIsFromSubmitPage ? (byte) 1 : (byte) 0);
        }

        protected Builder(Parcel in) {
            this.mKeyId = in.readString();
            // Any nonzero byte reads back as true.
            this.mIsFromSubmitPage = in.readByte() != 0;
        }

        /**
         * Standard Parcelable creator that rebuilds a Builder through the Parcel constructor.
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


    @Override
    public void showDateFailDetailUi() {
        getToolBarManager().showShare(false).showDelete(false);
        viewAnimator.setDisplayedChild(4);
    }

    @Override
    public void showDeleteRegisterRecordFailUi(RegisterRecordServerInterface.DeleteRegisterRecordArg arg) {

    }

    /**
     * Adapter with one row per visitor item of the presenter's current record. Both the count and
     * the bind read the presenter's bean at call time.
     */
    public class RegisterDetailListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return RegisterDetailVh.newHolder(mLayoutInflater, parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RegisterDetailVh detailVh = (RegisterDetailVh) holder;
            // The row is looked up by the holder's adapter position rather than the position
            // parameter.
            RegisterRecordBean.VisitorItem visitorItem = mRegisterRecordDetailPresenter.getRegisterRecordBean()
                    .getVisitorItem().get(detailVh.getAdapterPosition());
            detailVh.mNameTv.setText(visitorItem.getUserName());
            // An ID type of 1 gets the ID-card label; any other value gets the Hong
            // Kong/Macau/other label.
            detailVh.mTypeTv.setText(visitorItem.getIDType() == 1 ? getString(R.string.visitor_idcard_submit_item_fragment) : getString(R.string.visitor_HK_Macau_other_item_submit_fragment));

            // Only the first four characters of the ID number are shown
            detailVh.mNumberTv.setText(SysRes.isNotNAstring(visitorItem.getIDNumber()) && !"null".equals(visitorItem.getIDNumber()) ? visitorItem.getIDNumber().substring(0, visitorItem.getIDNumber().length() <= 4 ? visitorItem.getIDNumber().length() : 4) + "****" : getString(R.string.Not_Provided_visitor_manager));
            // Phone and licence plate are shown as given only when SysRes.isNotNAstring accepts
            // them and they are not the literal text "null"; otherwise the not-provided string is
            // shown.
            detailVh.mPhoneTv.setText(SysRes.isNotNAstring(visitorItem.getTelPhone()) && !"null".equals(visitorItem.getTelPhone()) ? visitorItem.getTelPhone() : getString(R.string.Not_Provided_visitor_manager));
            detailVh.LicensePlateTv.setText(SysRes.isNotNAstring(visitorItem.getLicensePlate()) && !"null".equals(visitorItem.getLicensePlate()) ? visitorItem.getLicensePlate() : getString(R.string.Not_Provided_visitor_manager));
            // An arrival place of 1 shows registerrecord_Unit; any other value shows
            // registerrecord_Clubhouse.
            detailVh.VisitingPlaceTv.setText(visitorItem.getArrivalPlace() == 1 ? getResourceString(R.string.registerrecord_Unit) : getResourceString(R.string.registerrecord_Clubhouse));
            detailVh.ColleagueNumTv.setText(visitorItem.getColleagueNum());
            // Module-wide switches, read again on every bind, decide whether the certificate
            // section and the licence plate row are visible for each visitor.
            boolean certificateInformation = RegisterRecordModule.getInstance().isSubmitCertificateInformation();
            boolean showLicensePlate = RegisterRecordModule.getInstance().isShowLicensePlate();
            SysRes.setVisibleOrGone(detailVh.mVisitorCertificateInformation, certificateInformation);
            SysRes.setVisibleOrGone(detailVh.LicensePlateLL, showLicensePlate);



            }

        @Override
        public int getItemCount() {
            return mRegisterRecordDetailPresenter.getRegisterRecordBean().getVisitorItem().size();
        }
    }

    /**
     * Holds the views of one visitor row. The ids used here belong to the
     * visitor_register_fragment_detail_list_item layout.
     */
    static class RegisterDetailVh extends RecyclerView.ViewHolder {
        TextView mPhoneTv;
        TextView mNumberTv;
        TextView mTypeTv;
        TextView mNameTv;
        LinearLayout LicensePlateLL;
        TextView    LicensePlateTv;
        TextView    VisitingPlaceTv;
        TextView    ColleagueNumTv;
        LinearLayout   mVisitorCertificateInformation;


        RegisterDetailVh(View itemView) {
            super(itemView);
            mVisitorCertificateInformation= (LinearLayout) itemView.findViewById(R.id.mVisitorCertificateInformation_visitor_register_fragment_detail_list_item);
            mPhoneTv = (TextView) itemView.findViewById(R.id.phoneTv_visitor_register_fragment_detail_list_item);
            mNumberTv = (TextView) itemView.findViewById(R.id.numberTv_visitor_register_fragment_detail_list_item);
            mTypeTv = (TextView) itemView.findViewById(R.id.typeTv_visitor_register_fragment_detail_list_item);
            mNameTv = (TextView) itemView.findViewById(R.id.nameTv_visitor_register_fragment_detail_list_item);
            LicensePlateLL = (LinearLayout) itemView.findViewById(R.id.LicensePlateLL_visitor_register_fragment_detail_list_item);
            LicensePlateTv = (TextView) itemView.findViewById(R.id.LicensePlateTv_visitor_register_fragment_detail_list_item);
            VisitingPlaceTv = (TextView) itemView.findViewById(R.id.ArrivalPlaceTv_visitor_register_fragment_submit_item);
            ColleagueNumTv = (TextView) itemView.findViewById(R.id.ColleagueNumTv_visitor_register_fragment_detail_list_item);

        }

        /**
         * The row is inflated with attachToRoot false because the RecyclerView attaches it itself,
         * while the parent still supplies the layout params.
         */
        private static RegisterDetailVh newHolder(LayoutInflater inflater, ViewGroup parent) {
            View itemView = inflater.inflate(R.layout.visitor_register_fragment_detail_list_item, parent, false);
            return new RegisterDetailVh(itemView);
        }
    }
}
