/*
 * Collects the owner's details for a handover appointment and sends them through the commit
 * presenter's commitReservation. Field edits are written straight into one LitePal cache row, so
 * an interrupted form can be refilled. When the view is created, the form is filled from a record
 * passed in the arguments or from that row, with the user object from getHoaUser as fallback. It
 * is then filled again from the house setting fetched for the handover date. Checkbox listeners
 * keep the free parking and shuttle bus options mutually exclusive, and keep views, cache and the
 * submit button's enabled state in step. After a successful submit, a chain of dialogs offers to
 * add the slot to a calendar and then leaves the module.
 */
package com.welbelia.hongkong.wheelock.capri.fun.handoverAppointment.view.page;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.welbelia.fun.hoaful.impl.R;
import com.welbelia.hongkong.wheelock.capri.fun.handoverAppointment.view.adapter.CarParkingSpaceInfoListAdapter;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.HoaModule;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.model.HoaDataManager;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.model.bean.HandoverAppointmentRecord;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.model.bean.HandoverHouseSettingBean;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.model.bean.HoaOwnerInfoCacheBean;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.model.bean.HoaOwnerInfoCacheObjInterface;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.model.bean.HoaParkingPlaceBean;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.model.bean.HoaSlotBean;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.model.bean.HoaUserInterface;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.model.bean.OtherInfoBean;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.presenter.HoaCommitOwnerInformationPresenter;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.presenter.HoaResultRecordInfoPresenter;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.view.base.HoaBaseFragment;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.view.base.HoaFragmentBuilder;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.view.inter.CommitOwnerInformationView;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.view.inter.HoaResultRecordView;
import com.welbelia.mainland.publibs.imagemodule.ImageModule;
import com.welbelia.utils.adapter.SimpleArrayAdapter;
import com.welbelia.utils.adapter.ViewHolder;
import com.welbelia.utils.calendar.presenter.CalendarEditionPresenter;
import com.welbelia.utils.calendar.view.inter.CalendarEditionView;
import com.welbelia.utils.helper.Helper_Date;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.view.EditTextByBytes;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.jakewharton.rxbinding.view.RxView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.litepal.crud.DataSupport;

import rx.functions.Action1;

public class HoaOwnerInformationFragment extends HoaBaseFragment<CommitOwnerInformationView, HoaCommitOwnerInformationPresenter> implements CommitOwnerInformationView, HoaResultRecordView, CalendarEditionView {
    /**
     * Tag returned by Builder.getPageTag; it is the simple class name.
     */
    public static final String PAGE_TAG = HoaOwnerInformationFragment.class.getSimpleName();
    /**
     * Argument key under which Builder.create stores the record, which may be null; updateUI
     * prefers that record over the cached row.
     */
    public static final String ARG_HandoverAppointmentRecord4Init = "ARG_HandoverAppointmentRecord4Init";
    LayoutInflater mLayoutInflater;
    ScrollView mScrollView;
    private TextView mHoaDateTv;
    private TextView mHoaTimeTv;
    private LinearLayout mUnitAddLl;
    private TextView mUnitAddTv;//单位地址
    private ImageView mUnitAddIv;//单位图片
    private LinearLayout mParkingPlaceLy;
    private RecyclerView mParkingPlaceList;
    private RadioGroup mSalutationRadioGroup;
    private RadioButton mMrRadioButton;
    private RadioButton mMrsRadioButton;
    private RadioButton mMsRadioButton;
    private EditTextByBytes mOwnerNameEt;
    private EditText mTel1Et;
    private EditText mTel2Et;
    private EditText mEmail1Et;
    private EditText mEmail2Et;
    private EditText mVehicleRegNoEt;
    LinearLayout mAuthOtherLy;
    CheckBox mAuthOtherCb;
    TextView mAuthOtherNoticeTv;
    LinearLayout mAuthOtherInfoLy;
    EditTextByBytes mAuthNameEt;
    EditText mAuthIdCardEt;
    EditText mAuthTelEt;
    EditText mAuthEmailEt;
    EditText mAuthVehicleRegNoEt;
    LinearLayout mFreeParkLy;
    TextView mFreeParkFullTv;
    CheckBox mFreeParkCb;
    TextView mFreeParkNoticeTv;
    RecyclerView mFreeCarNoRv;
    LinearLayout mShuttleBusLy;
    CheckBox mShuttleBusCb;
    TextView mShuttleBusAddTitleTv;
    LinearLayout mShuttleBusInfoLy;
    TextView mShuttleBusAddTv;
    TextView mShuttleBusTimeTv;
    Spinner mShuttleBusPeopleCntSpinner;
    TextView mShuttleBusNoticeTv;
    TextView mCommentLimitCntTv;
    EditTextByBytes mCommentEt;
    WebView mNDAWebView;
    Button mSubmitBtn;
    CarParkingSpaceInfoListAdapter mCarParkingSpaceInfoListAdapter;
    FreeCarNoListAdapter mFreeCarNoListAdapter;
    /**
     * Parking places taken from the user object in showHouseSettingUi. Index i of this list is
     * paired with free car number row i in getCarParkingSpaceInfoIdListId.
     */
    private ArrayList<HoaParkingPlaceBean> mHoaParkingPlaceBeen;
    /**
     * Zero-based spinner position for the shuttle bus head count. It starts at 0 and is set from
     * the restored count and by every spinner selection. It is reapplied whenever
     * showShuttleBusPeopleCntListUi rebuilds the spinner.
     */
    private int mShuttleBusPeoplePosition;
    /**
     * One-based head count as text; for example, position 2 gives "3". It stays null until the
     * spinner reports a selection while the shuttle bus box is checked, and it keeps its last
     * value after the box is unchecked.
     */
    private String mShuttleBusPeopleCntStr;
    private HoaResultRecordInfoPresenter mHoaResultRecordInfoPresenter;
    private CalendarEditionPresenter mCalendarEditionPresenter;
    /**
     * The cache row loaded in setOnInteractListener. The spinner listener and the car number rows
     * write through this field, so they depend on that method having run first.
     */
    private HoaOwnerInfoCacheBean mHoaOwnerInfoCacheBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hoa_owner_info_fragment_, container, false);
        return view;
    }

    @Override
    public HoaCommitOwnerInformationPresenter createPresenter() {
        return new HoaCommitOwnerInformationPresenter();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onAttach runs before onViewCreated, so the cache row created here exists by the time
        // setOnInteractListener and updateUI load it with findFirst.
        dataAction();
    }

    void dataAction() {
        initArgs();
        reqDatas();
    }

    private void initArgs() {
        // Ensures a cache row exists. Without it, findFirst in setOnInteractListener would return
        // null and the first field edit would throw when it saves.
        HoaOwnerInfoCacheBean lHoaOwnerInfoCacheBean
                = DataSupport.findFirst(HoaOwnerInfoCacheBean.class);
        if (lHoaOwnerInfoCacheBean == null) {
            new HoaOwnerInfoCacheBean().save();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The record presenter is created and attached before uiAction because the shuttle bus
        // listener installed there reads the handover date from it, and restored checkbox states
        // can fire that listener.
        mHoaResultRecordInfoPresenter = new HoaResultRecordInfoPresenter();
        mHoaResultRecordInfoPresenter.attachView(this);
        uiAction();
        mCalendarEditionPresenter = new CalendarEditionPresenter();
        mCalendarEditionPresenter.attachView(this);
        mCalendarEditionPresenter.init();
        // Pushes the handover date, period and house name into setHoaRecordInfoUi.
        mHoaResultRecordInfoPresenter.updateInfoUI();
        //根据部屋名称和部屋日期查询部屋设置数据
        getHoaUser().subscribe(new Action1<HoaUserInterface>() {
            @Override
            public void call(HoaUserInterface lHoaUserInterface) {
                // The handover date goes to the house setting request as the DateTime's ISO
                // string, and the reply arrives in showHouseSettingUi. Errors from getHoaUser are
                // ignored here.
                String date = mHoaResultRecordInfoPresenter.getHandoverHouseDateTime().toString();
                presenter.getHoaHouseSettingPresenter().getHouseSetting(lHoaUserInterface, date);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the two presenters that onViewCreated created and attached.
        mHoaResultRecordInfoPresenter.detachView(false);
        mCalendarEditionPresenter.detachView(false);
    }

    void uiAction() {
        // getView() is only non-null once onCreateView has returned, which is why this runs from
        // onViewCreated and not from onAttach.
        findViews(getView());
        initUI();
    }

    private void findViews(View baseView) {
        mScrollView = (ScrollView) baseView.findViewById(R.id.hoa_fragment_owner_information_scroll_view);
        mHoaDateTv = (TextView) baseView.findViewById(R.id.hoaDateTv_hoa_fragment_owner_information);
        mHoaTimeTv = (TextView) baseView.findViewById(R.id.hoaTimeTv_hoa_fragment_owner_information);
        mUnitAddLl = (LinearLayout) baseView.findViewById(R.id.UnitAddLl_hoa_fragment_owner_information);
        mUnitAddTv = (TextView) baseView.findViewById(R.id.Unit_Add_Tv_hoa_fragment_owner_information);
        mUnitAddIv = (ImageView) baseView.findViewById(R.id.UnitAddIv_hoa_fragment_owner_information);
        mParkingPlaceLy = (LinearLayout) baseView.findViewById(R.id.parking_space_ly_hoa_fragment_owner_information);
        mParkingPlaceList = (RecyclerView) baseView.findViewById(R.id.parking_space_list_hoa_fragment_owner_information);
        mSalutationRadioGroup = (RadioGroup) baseView.findViewById(R.id.SalutationRadioGroup_hoa_fragment_owner_information);
        mMrRadioButton = (RadioButton) baseView.findViewById(R.id.MrRadioButton_hoa_fragment_owner_information);
        mMrsRadioButton = (RadioButton) baseView.findViewById(R.id.MrsRadioButton_hoa_fragment_owner_information);
        mMsRadioButton = (RadioButton) baseView.findViewById(R.id.MsRadioButton_hoa_fragment_owner_information);
        mOwnerNameEt = (EditTextByBytes) baseView.findViewById(R.id.Owner_Name_et_hoa_fragment_owner_information);
        mTel1Et = (EditText) baseView.findViewById(R.id.Tel_et_hoa_fragment_owner_information);
        mTel2Et = (EditText) baseView.findViewById(R.id.Tel2_et_hoa_fragment_owner_information);
        mEmail1Et = (EditText) baseView.findViewById(R.id.Email_et_hoa_fragment_owner_information);
        mEmail2Et = (EditText) baseView.findViewById(R.id.Email2_et_hoa_fragment_owner_information);
        mVehicleRegNoEt = (EditText) baseView.findViewById(R.id.VehicleRegNoEt_hoa_fragment_owner_information);
        mAuthOtherLy = (LinearLayout) baseView.findViewById(R.id.hoa_fragment_owner_information_auth_other_ly);
        mAuthOtherCb = (CheckBox) baseView.findViewById(R.id.hoa_fragment_owner_information_auth_other_cb);
        mAuthOtherNoticeTv = (TextView) baseView.findViewById(R.id.hoa_fragment_owner_information_auth_other_notice_tv);
        mAuthOtherInfoLy = (LinearLayout) baseView.findViewById(R.id.hoa_fragment_owner_information_auth_other_info_ly);
        mAuthNameEt = (EditTextByBytes) baseView.findViewById(R.id.hoa_fragment_owner_information_auth_name_et);
        mAuthIdCardEt = (EditText) baseView.findViewById(R.id.hoa_fragment_owner_information_auth_id_card_et);
        mAuthTelEt = (EditText) baseView.findViewById(R.id.hoa_fragment_owner_information_auth_tel_et);
        mAuthEmailEt = (EditText) baseView.findViewById(R.id.hoa_fragment_owner_information_auth_email_et);
        mAuthVehicleRegNoEt = (EditText) baseView.findViewById(R.id.VehicleRegNoAuthEt_hoa_fragment_owner_information);
        mFreeParkLy = (LinearLayout) baseView.findViewById(R.id.hoa_hoa_fragment_owner_information_free_park_ly);
        mFreeParkFullTv = (TextView) baseView.findViewById(R.id.hoa_hoa_fragment_owner_information_free_park_full_tv);
        mFreeParkCb = (CheckBox) baseView.findViewById(R.id.hoa_fragment_owner_information_free_park_cb);
        mFreeParkNoticeTv = (TextView) baseView.findViewById(R.id.hoa_fragment_owner_information_free_park_notice_tv);
        mFreeCarNoRv = (RecyclerView) baseView.findViewById(R.id.hoa_fragment_owner_information_free_park_car_no_rv);
        mShuttleBusLy = (LinearLayout) baseView.findViewById(R.id.hoa_fragment_owner_information_shuttle_bus_ly);
        mShuttleBusCb = (CheckBox) baseView.findViewById(R.id.hoa_fragment_owner_information_shuttle_bus_cb);
        mShuttleBusAddTitleTv = (TextView) baseView.findViewById(R.id.hoa_fragment_owner_information_shuttle_bus_address_title_tv);
        mShuttleBusInfoLy = (LinearLayout) baseView.findViewById(R.id.hoa_fragment_owner_information_shuttle_bus_info_ly);
        mShuttleBusAddTv = (TextView) baseView.findViewById(R.id.hoa_fragment_owner_information_shuttle_bus_address_tv);
        mShuttleBusTimeTv = (TextView) baseView.findViewById(R.id.hoa_fragment_owner_information_shuttle_bus_time_tv);
        mShuttleBusPeopleCntSpinner = (Spinner) baseView.findViewById(R.id.hoa_fragment_owner_information_shuttle_bus_people_cnt_spinner);
        mShuttleBusNoticeTv = (TextView) baseView.findViewById(R.id.hoa_fragment_owner_information_shuttle_bus_notice_tv);
        mCommentLimitCntTv = (TextView) baseView.findViewById(R.id.hoa_fragment_owner_information_comment_limit_cnt_tv);
        mCommentEt = (EditTextByBytes) baseView.findViewById(R.id.hoa_fragment_owner_information_comment_et);
        mNDAWebView = (WebView) baseView.findViewById(R.id.hoa_fragment_owner_information_nda_web_view);
        mSubmitBtn = (Button) baseView.findViewById(R.id.hoa_owner_info_submit_btn);
    }

    private void initUI() {
        initViews();
        // The listeners are installed before updateUI fills the fields. Each restored setText or
        // setChecked therefore runs its listener, which saves the value back into the cache row
        // and re-evaluates the submit button.
        setOnInteractListener();
        updateUI();
    }

    private void initViews() {
        mToolBarManager.setTitle(R.string.home_handover_appointment);
        mLayoutInflater = LayoutInflater.from(getActivity());
        // Outside English mode, the shuttle bus address title and its value split their row
        // equally through zero width and weight 1.
        if (!Locale.ENGLISH.equals(HoaModule.getInstance().getLanguageMode())) {
            mShuttleBusAddTitleTv.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            mShuttleBusAddTv.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        // Byte limits: 60 for each name and 1000 for the comment. The comment counter shows half
        // the byte count out of 500.
        mOwnerNameEt.setBytesLimit(60);
        mAuthNameEt.setBytesLimit(60);
        mCommentEt.setBytesLimit(1000);
        mParkingPlaceList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list sits inside the ScrollView, so its own nested scrolling is turned off.
        mParkingPlaceList.setNestedScrollingEnabled(false);
    }

    private void setOnInteractListener() {
        // throttleFirst passes the first tap and drops further taps for the next two seconds, so a
        // quick double tap sends one reservation.
        RxView.clicks(mSubmitBtn).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                //提交预约数据
                Integer salutation = getSalutation();
                // Values are read as typed, without the trim applied to the cached copies. Auth
                // fields are read even when that box is unchecked; its listener has emptied them
                // in that case.
                String ownerName = mOwnerNameEt.getText().toString();
                String tel = mTel1Et.getText().toString();
                String email1 = mEmail1Et.getText().toString();
                String tel2 = mTel2Et.getText().toString();
                String email2 = mEmail2Et.getText().toString();
                String vehicleReg = mVehicleRegNoEt.getText().toString();
                boolean needAuth = mAuthOtherCb.isChecked();
                boolean needFreeCarSpace = mFreeParkCb.isChecked();
                boolean needShuttleBus = mShuttleBusCb.isChecked();
                String authOtherName = mAuthNameEt.getText().toString();
                String authOtherID = mAuthIdCardEt.getText().toString();
                String authOtherTel = mAuthTelEt.getText().toString();
                String authOtherEmail = mAuthEmailEt.getText().toString();
                String authOtherVehicleRegNo = mAuthVehicleRegNoEt.getText().toString();
                String freeCarNoStr = getFreeParkFreeCarNoStr();
                String freeParkCarSpaceInfoIdListId = getCarParkingSpaceInfoIdListId();
                String shuttleBusPeopleCnt = getShuttleBusPeopleCntStr();
                String comment = mCommentEt.getText().toString();
                // The argument order puts the authorised person's tel before the ID, unlike the
                // read order above. freeParkCarSpaceInfoIdListId goes last.
                presenter.commitReservation(salutation, ownerName, tel, email1, tel2, email2, vehicleReg, needAuth, needFreeCarSpace, needShuttleBus,
                        authOtherName, authOtherTel, authOtherID, authOtherEmail, authOtherVehicleRegNo,
                        freeCarNoStr, shuttleBusPeopleCnt, comment, freeParkCarSpaceInfoIdListId);
            }
        });
        // Every listener below captures this one bean instance (the spinner and the car number
        // rows reach it through the field). Each edit updates a field on it and saves the row.
        HoaOwnerInfoCacheBean lHoaOwnerInfoCacheBean = DataSupport.findFirst(HoaOwnerInfoCacheBean.class);
        // Kept in a field because the spinner listener and FreeCarNoListAdapter are created
        // outside this method and write to the same row.
        mHoaOwnerInfoCacheBean = lHoaOwnerInfoCacheBean;
        //设置用户姓名
        mOwnerNameEt.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int byteLength) {
                //字节的长度
                checkSubmitBtnStatus();
                // Each input listener follows the same steps: re-check the submit button, store
                // the trimmed text on the bean, then save the row.
                String trim = mOwnerNameEt.getText().toString().trim();
                lHoaOwnerInfoCacheBean.setOwnerName(trim);
                lHoaOwnerInfoCacheBean.save();
            }
        });
        mSalutationRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                checkSubmitBtnStatus();
                // Stores 1, 2, 3 or null from getSalutation, so a cleared group saves null.
                Integer salutation = getSalutation();
                lHoaOwnerInfoCacheBean.setSalutation(salutation);
                lHoaOwnerInfoCacheBean.save();
            }
        });
        mTel1Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkSubmitBtnStatus();
                String trim = mTel1Et.getText().toString().trim();
                lHoaOwnerInfoCacheBean.setTel1(trim);
                lHoaOwnerInfoCacheBean.save();
            }
        });
        mTel2Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Tel2 and email2 are not required, so these two watchers skip the submit button
                // check.
                String trim = mTel2Et.getText().toString().trim();
                lHoaOwnerInfoCacheBean.setTel2(trim);
                lHoaOwnerInfoCacheBean.save();
            }
        });
        mEmail1Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkSubmitBtnStatus();
                String trim = mEmail1Et.getText().toString().trim();
                lHoaOwnerInfoCacheBean.setEmail1(trim);
                lHoaOwnerInfoCacheBean.save();
            }
        });
        mEmail2Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = mEmail2Et.getText().toString().trim();
                lHoaOwnerInfoCacheBean.setEmail2(trim);
                lHoaOwnerInfoCacheBean.save();
            }
        });
        mVehicleRegNoEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkSubmitBtnStatus();
                String trim = mVehicleRegNoEt.getText().toString().trim();
                lHoaOwnerInfoCacheBean.setVehicleRegNo(trim);
                lHoaOwnerInfoCacheBean.save();
            }
        });
        mAuthNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Auth fields are cached only while the box is checked. When it is unchecked, its
                // listener clears the bean and the views, and the resulting setText("") calls save
                // nothing here.
                if (mAuthOtherCb.isChecked()) {
                    checkSubmitBtnStatus();
                    String trim = mAuthNameEt.getText().toString().trim();
                    lHoaOwnerInfoCacheBean.setAuthName(trim);
                    lHoaOwnerInfoCacheBean.save();
                }
            }
        });
        mAuthIdCardEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mAuthOtherCb.isChecked()) {
                    checkSubmitBtnStatus();
                    String trim = mAuthIdCardEt.getText().toString().trim();
                    lHoaOwnerInfoCacheBean.setAuthIdCard(trim);
                    lHoaOwnerInfoCacheBean.save();
                }
            }
        });
        mAuthTelEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mAuthOtherCb.isChecked()) {
                    checkSubmitBtnStatus();
                    String trim = mAuthTelEt.getText().toString().trim();
                    lHoaOwnerInfoCacheBean.setAuthTel(trim);
                    lHoaOwnerInfoCacheBean.save();
                }
            }
        });
        mAuthEmailEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The authorised person's email and vehicle number are not passed to isDataValid,
                // so this watcher does not re-check the submit button.
                if (mAuthOtherCb.isChecked()) {
                    String trim = mAuthEmailEt.getText().toString().trim();
                    lHoaOwnerInfoCacheBean.setAuthEmail(trim);
                    lHoaOwnerInfoCacheBean.save();
                }
            }
        });
        mAuthVehicleRegNoEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mAuthOtherCb.isChecked()) {
                    String trim = mAuthVehicleRegNoEt.getText().toString().trim();
                    lHoaOwnerInfoCacheBean.setAuthVehicleRegNo(trim);
                    lHoaOwnerInfoCacheBean.save();
                }
            }
        });
        mCommentEt.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int byteLength) {
                //字节的长度
                int lengthDouble = byteLength / 2;
                String limitLengthText = lengthDouble + "/" + 500;
                mCommentLimitCntTv.setText(limitLengthText);
                String trim = mCommentEt.getText().toString().trim();
                lHoaOwnerInfoCacheBean.setComment(trim);
                lHoaOwnerInfoCacheBean.save();
            }
        });
        mAuthOtherCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Unchecking empties the five auth values in both the bean and the views. The
                // views' watchers see the box unchecked and save nothing, so the single save at
                // the end stores the cleared values together with the flag.
                SysRes.setVisibleOrGone(mAuthOtherInfoLy, isChecked);
                if (!isChecked) {
                    lHoaOwnerInfoCacheBean.setAuthName("");
                    lHoaOwnerInfoCacheBean.setAuthIdCard("");
                    lHoaOwnerInfoCacheBean.setAuthTel("");
                    lHoaOwnerInfoCacheBean.setAuthEmail("");
                    lHoaOwnerInfoCacheBean.setAuthVehicleRegNo("");
                    mAuthNameEt.setText("");
                    mAuthIdCardEt.setText("");
                    mAuthTelEt.setText("");
                    mAuthEmailEt.setText("");
                    mAuthVehicleRegNoEt.setText("");
                }
                checkSubmitBtnStatus();
                lHoaOwnerInfoCacheBean.setAuthOther(isChecked);
                lHoaOwnerInfoCacheBean.save();
            }
        });
        mAuthOtherLy.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Tapping anywhere on the row toggles the box, which runs the listener above.
                mAuthOtherCb.toggle();
            }
        });
        mFreeParkCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Free park and shuttle bus exclude each other. Checking free park unchecks the
                // shuttle box; if that box was checked, its listener runs with false and also
                // nulls the people count. Unchecking free park nulls the cached car numbers but
                // leaves the rows in the list.
                SysRes.setVisibleOrGone(mFreeCarNoRv, isChecked);
                checkSubmitBtnStatus();
                lHoaOwnerInfoCacheBean.setNeedFreePark(isChecked);
                lHoaOwnerInfoCacheBean.save();
                if (isChecked) {
                    mShuttleBusCb.setChecked(false);
                    mShuttleBusInfoLy.setVisibility(View.GONE);
                    lHoaOwnerInfoCacheBean.setNeedShuttleBus(false);
                    lHoaOwnerInfoCacheBean.setShuttleBusPeopleCnt(null);
                    lHoaOwnerInfoCacheBean.save();
                } else {
                    lHoaOwnerInfoCacheBean.setFreeParkCarNo(null);
                    lHoaOwnerInfoCacheBean.save();
                }
            }
        });
        mFreeParkLy.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                mFreeParkCb.toggle();
            }
        });
        mShuttleBusCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Checking the shuttle bus unchecks free park, whose listener then nulls the car
                // numbers. It also requests the house setting again, so showHouseSettingUi fills
                // the bus address, pickup time and spinner now that the box is checked.
                SysRes.setVisibleOrGone(mShuttleBusInfoLy, isChecked);
                lHoaOwnerInfoCacheBean.setNeedShuttleBus(isChecked);
                lHoaOwnerInfoCacheBean.save();
                checkSubmitBtnStatus();
                if (isChecked) {
                    mFreeParkCb.setChecked(false);
                    mFreeCarNoRv.setVisibility(View.GONE);
                    lHoaOwnerInfoCacheBean.setNeedFreePark(false);
                    lHoaOwnerInfoCacheBean.setFreeParkCarNo(null);
                    lHoaOwnerInfoCacheBean.save();
                    //根据部屋名称和部屋日期查询巴士服务数数据
                    getHoaUser().subscribe(new Action1<HoaUserInterface>() {
                        @Override
                        public void call(HoaUserInterface lHoaUserInterface) {
                            // The same house setting request as in onViewCreated; errors are
                            // dropped.
                            String date = mHoaResultRecordInfoPresenter.getHandoverHouseDateTime().toString();
                            presenter.getHoaHouseSettingPresenter().getHouseSetting(lHoaUserInterface, date);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
                } else {
                    // Unchecking only nulls the cached count; the spinner position and
                    // mShuttleBusPeopleCntStr are left as they are.
                    lHoaOwnerInfoCacheBean.setShuttleBusPeopleCnt(null);
                    lHoaOwnerInfoCacheBean.save();
                }
            }
        });
        mShuttleBusLy.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                mShuttleBusCb.toggle();
            }
        });
    }

    /**
     * Maps the checked radio button to 1, 2 or 3. With no button checked it returns null, which
     * checkSubmitBtnStatus treats as not submittable.
     */
    private Integer getSalutation() {
        Integer salutation = null;
        int checkedViewId = mSalutationRadioGroup.getCheckedRadioButtonId();
        if (checkedViewId == R.id.MrRadioButton_hoa_fragment_owner_information) {
            salutation = 1;
        } else if (checkedViewId == R.id.MrsRadioButton_hoa_fragment_owner_information) {
            salutation = 2;
        } else if (checkedViewId == R.id.MsRadioButton_hoa_fragment_owner_information) {
            salutation = 3;
        }
        return salutation;
    }

    private void updateUI() {
        //之前有预约的情况
        HandoverAppointmentRecord lHandoverAppointmentRecord4Init = (HandoverAppointmentRecord) getArguments().getSerializable(ARG_HandoverAppointmentRecord4Init);
        HoaOwnerInfoCacheBean lHoaOwnerInfoCacheBean
                = DataSupport.findFirst(HoaOwnerInfoCacheBean.class);
        // A passed record takes priority over the cache row; both are read through
        // HoaOwnerInfoCacheObjInterface.
        final HoaOwnerInfoCacheObjInterface lHoaOwnerInfoCacheObjInterface = lHandoverAppointmentRecord4Init != null
                ? lHandoverAppointmentRecord4Init : lHoaOwnerInfoCacheBean;
        //update for new data or restored data;
        getHoaUser().subscribe(new Action1<HoaUserInterface>() {
            @Override
            public void call(HoaUserInterface lHoaUserInterface) {
                try {
                    Integer salutation = lHoaOwnerInfoCacheObjInterface.getSalutation();
                    int[] viewIds = {
                            R.id.MrRadioButton_hoa_fragment_owner_information
                            , R.id.MrsRadioButton_hoa_fragment_owner_information
                            , R.id.MsRadioButton_hoa_fragment_owner_information};
                    // Salutations 1 to 3 select indexes 0 to 2. A null salutation fails on
                    // unboxing and a value such as 0 or 4 fails on the index; the catch then
                    // leaves the group unchecked.
                    int checkedRadioButtonId = viewIds[salutation - 1];
                    mSalutationRadioGroup.check(checkedRadioButtonId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //业主姓名
                String ownerName = lHoaOwnerInfoCacheObjInterface.getOwnerName();
                // A non-empty value from the record or cache always wins. Only when it is empty
                // does the user object fill the field, here with the name for the current language
                // mode.
                if (!TextUtils.isEmpty(ownerName)) {
                    mOwnerNameEt.setText(ownerName);
                } else if (lHoaUserInterface != null) {
                    String userName = lHoaUserInterface
                            .getUserName8LanguageMode(HoaModule.getInstance().getLanguageMode());
                    mOwnerNameEt.setText(userName);
                }
                //联系方式
                String contactTel1 = lHoaOwnerInfoCacheObjInterface.getTel1();
                if (!TextUtils.isEmpty(contactTel1)) {
                    mTel1Et.setText(contactTel1);
                } else if (lHoaUserInterface != null) {
                    String mobilePhoneStr = lHoaUserInterface.getMobilePhone();
                    // The profile phone is used only when it passes SysRes.isNotNAstring; email1
                    // and email2 take the profile values without that test.
                    if (SysRes.isNotNAstring(mobilePhoneStr)) {
                        mTel1Et.setText(mobilePhoneStr);
                    }
                }
                //联系邮箱
                String contactEmail1 = lHoaOwnerInfoCacheObjInterface.getEmail1();
                if (!TextUtils.isEmpty(contactEmail1)) {
                    mEmail1Et.setText(contactEmail1);
                } else if (lHoaUserInterface != null) {
                    String email = lHoaUserInterface.getEmail();
                    mEmail1Et.setText(email);
                }
                //备用邮箱
                String contactEmail2 = lHoaOwnerInfoCacheObjInterface.getEmail2();
                if (!TextUtils.isEmpty(contactEmail2)) {
                    mEmail2Et.setText(contactEmail2);
                } else if (lHoaUserInterface != null) {
                    String email2 = lHoaUserInterface.getEmail2();
                    mEmail2Et.setText(email2);
                }
                //车牌
                String vehicleRegNo = lHoaOwnerInfoCacheObjInterface.getVehicleRegNo();
                if (!TextUtils.isEmpty(vehicleRegNo)) {
                    mVehicleRegNoEt.setText(vehicleRegNo);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
        //替代联系方式
        String contactTel2 = lHoaOwnerInfoCacheObjInterface.getTel2();
        // Tel2 has no profile fallback and is skipped when it fails SysRes.isNotNAstring.
        if (!TextUtils.isEmpty(contactTel2) && SysRes.isNotNAstring(contactTel2)) {
            mTel2Et.setText(contactTel2);
        }
        //备用邮箱
        String email2 = lHoaOwnerInfoCacheObjInterface.getEmail2();
        if (!TextUtils.isEmpty(email2)) {
            mEmail2Et.setText(email2);
        }
        //车牌
        String vehicleRegNo = lHoaOwnerInfoCacheObjInterface.getVehicleRegNo();
        if (!TextUtils.isEmpty(vehicleRegNo)) {
            mVehicleRegNoEt.setText(vehicleRegNo);
        }
        //其他授权人模块是否展开
        boolean authOther = lHoaOwnerInfoCacheObjInterface.isAuthOther();
        SysRes.setVisibleOrGone(mAuthOtherInfoLy, authOther);
        // The box is checked before the auth texts are set, so their watchers see it checked and
        // store the texts in the cache.
        mAuthOtherCb.setChecked(authOther);
        if (authOther) {
            //全套其他授权人信息
            String authName = lHoaOwnerInfoCacheObjInterface.getAuthName();
            if (!TextUtils.isEmpty(authName)) {
                mAuthNameEt.setText(authName);
            }
            String authIdCard = lHoaOwnerInfoCacheObjInterface.getAuthIdCard();
            if (!TextUtils.isEmpty(authIdCard)) {
                mAuthIdCardEt.setText(authIdCard);
            }
            String authTel = lHoaOwnerInfoCacheObjInterface.getAuthTel();
            if (!TextUtils.isEmpty(authTel)) {
                mAuthTelEt.setText(authTel);
            }
            String authEmail = lHoaOwnerInfoCacheObjInterface.getAuthEmail();
            if (!TextUtils.isEmpty(authEmail)) {
                mAuthEmailEt.setText(authEmail);
            }
            String authVehicleRegNo = lHoaOwnerInfoCacheObjInterface.getAuthVehicleRegNo();
            if (!TextUtils.isEmpty(authVehicleRegNo)) {
                mAuthVehicleRegNoEt.setText(authVehicleRegNo);
            }
        }
        //还原车位与巴士预约信息
        Runnable restoreRunnable = new Runnable() {
            @Override
            public void run() {
                //车位预约信息
                boolean needFreePark = lHoaOwnerInfoCacheObjInterface.isNeedFreePark();
                mFreeParkCb.setChecked(needFreePark);
                SysRes.setVisibleOrGone(mFreeCarNoRv, needFreePark);
                if (needFreePark) {
                    String carNoStr = lHoaOwnerInfoCacheObjInterface.getFreeParkCarNo();
                    if (!TextUtils.isEmpty(carNoStr)) {
                        ArrayList<FreeCarNoBean> freeCarNoBeen = new ArrayList<>();
                        // Cached car numbers are comma-joined, so "AB1,CD2" becomes two rows. The
                        // watcher in FreeCarNoListAdapter strips a comma typed at the end of a
                        // row.
                        String[] carNos = carNoStr.split(",");
                        for (String carNo : carNos) {
                            freeCarNoBeen.add(new FreeCarNoBean(carNo));
                        }
                        showFreeCarNoList(freeCarNoBeen);
                    }
                }
                //巴士预约信息
                boolean needShuttleBus = lHoaOwnerInfoCacheObjInterface.isNeedShuttleBus();
                // A source flagged for both options keeps only free park, which matches the rule
                // that the two exclude each other.
                boolean needShuttleBus2RealCheck = !needFreePark && needShuttleBus;
                mShuttleBusCb.setChecked(needShuttleBus2RealCheck);
                SysRes.setVisibleOrGone(mShuttleBusInfoLy, needShuttleBus2RealCheck);
                if (needShuttleBus2RealCheck) {
                    // A stored count of 3 gives position 2. This same position is what
                    // showShuttleBusPeopleCntListUi reselects when it rebuilds the spinner.
                    mShuttleBusPeoplePosition = (int) (lHoaOwnerInfoCacheObjInterface.getShuttleBusPeopleCnt() - 1);
                    // The spinner, shown just now, reports its first selection on its first
                    // layout; it must be the restored one, or that report resets the count to 1.
                    mShuttleBusPeopleCntSpinner.setSelection(mShuttleBusPeoplePosition);
                }
                checkSubmitBtnStatus();
            }
        };
        // new Handler() binds to the looper of the calling thread, here the main thread during
        // onViewCreated.
        new Handler().postDelayed(restoreRunnable, 1000);
        //备注
        String comment = lHoaOwnerInfoCacheObjInterface.getComment();
        // Setting the comment runs its listener, which refreshes the byte counter and caches the
        // text.
        if (!TextUtils.isEmpty(comment)) {
            mCommentEt.setText(comment);
        }
        mAuthOtherNoticeTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Info code 5. showOtherInfoUi chooses its title from the same code: 5 for the
                // auth notice, 6 and 7 for the service intro.
                presenter.getGetOtherInfoPresenter().getOtherInfo(5);
            }
        });
        mFreeParkNoticeTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                presenter.getGetOtherInfoPresenter().getOtherInfo(6);
            }
        });
        mShuttleBusNoticeTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                presenter.getGetOtherInfoPresenter().getOtherInfo(7);
            }
        });
    }

    /**
     * Enables submit only when a salutation is chosen and the presenter accepts the fields the
     * checked options require. The eight branches cover each combination of shuttle bus, free park
     * and auth other. Each branch passes owner name and tel, plus auth name and tel, car numbers
     * and people count as the options need. Emails, tel2, the auth ID and vehicle numbers are not
     * checked here.
     */
    private void checkSubmitBtnStatus() {
        Integer salutation = getSalutation();
        boolean needSubmitAble = salutation != null;
        String ownerName = mOwnerNameEt.getText().toString();
        String tel = mTel1Et.getText().toString();
        String authName = mAuthNameEt.getText().toString().trim();
        String authTel = mAuthTelEt.getText().toString().trim();
        String freeCarNoStr = getFreeParkFreeCarNoStr();
        String shuttleBusPeopleCnt = getShuttleBusPeopleCntStr();
        boolean needFreeCarSpace = mFreeParkCb.isChecked();
        boolean needAuthOther = mAuthOtherCb.isChecked();
        boolean needShuttleBus = mShuttleBusCb.isChecked();
        //检查数据
        boolean dataValid;
        if (needShuttleBus) {
            if (needFreeCarSpace) {
                if (needAuthOther) {
                    dataValid = presenter.isDataValid(ownerName, tel, authName, authTel, freeCarNoStr, shuttleBusPeopleCnt);
                } else {
                    dataValid = presenter.isDataValid(ownerName, tel, freeCarNoStr, shuttleBusPeopleCnt);
                }
            } else {
                if (needAuthOther) {
                    dataValid = presenter.isDataValid(ownerName, tel, authName, authTel, shuttleBusPeopleCnt);
                } else {
                    dataValid = presenter.isDataValid(ownerName, tel, shuttleBusPeopleCnt);
                }
            }
        } else {
            if (needFreeCarSpace) {
                if (needAuthOther) {
                    dataValid = presenter.isDataValid(ownerName, tel, authName, authTel, freeCarNoStr);
                } else {
                    dataValid = presenter.isDataValid(ownerName, tel, freeCarNoStr);
                }
            } else {
                if (needAuthOther) {
                    dataValid = presenter.isDataValid(ownerName, tel, authName, authTel);
                } else {
                    dataValid = presenter.isDataValid(ownerName, tel);
                }
            }
        }
        // Both conditions must hold: a salutation is chosen and the presenter accepts the data.
        needSubmitAble &= dataValid;
        mSubmitBtn.setEnabled(needSubmitAble);
    }

    @Override
    public void go2HoaResultRecordUi() {
        // Success callback of the commit view; it starts the dialog chain.
        showSubmitSuccDialog();
    }

    //显示没车位的提示
    @Override
    public void showNotCarSpaceUi() {
        // Zero parking places and zero free spaces take the last branch of showFreeCarNoListUi,
        // which disables the free park option.
        showFreeCarNoListUi(0, 0);
    }

    //显示基本的记录信息
    @Override
    public void setHoaRecordInfoUi(String date, String period, String houseName, String estate, String startTime, String endTime) {
        // Only the date, period and house name are shown on this page.
        mHoaDateTv.setText(date);
        mHoaTimeTv.setText(period);
        mUnitAddTv.setText(houseName);
    }

    @Override
    public void onResume() {

        super.onResume();
        String PageName = "业主资料";
        // onResume and onPause pair the analytics page start and end calls under the same page
        // name.
        MobclickAgent.onPageStart(PageName);
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        String PageName = "业主资料";
        MobclickAgent.onPageEnd(PageName);
        MobclickAgent.onPause(getActivity());
        // Hides the soft keyboard for these inputs when the page pauses.
        SysRes.showSoftInputOrNot(mEmail1Et, false);
        SysRes.showSoftInputOrNot(mTel1Et, false);
        SysRes.showSoftInputOrNot(mOwnerNameEt, false);
        SysRes.showSoftInputOrNot(mVehicleRegNoEt, false);
        SysRes.showSoftInputOrNot(mAuthEmailEt, false);
        SysRes.showSoftInputOrNot(mAuthTelEt, false);
        SysRes.showSoftInputOrNot(mAuthNameEt, false);
        SysRes.showSoftInputOrNot(mAuthVehicleRegNoEt, false);
    }

    @Override
    public void setHoaDateTimeUi(String dateTime) {

    }

    @Override
    public void showEmptyHouseSettingUi() {

    }

    @Override
    public void showFailHouseSettingUi() {

    }

    //显示NDA
    @Override
    public void showHouseSettingUi() {
        // Reads the selected slot from HoaDataManager.sCache for the bus time below. Returns early
        // when no setting bean has arrived, leaving the sections as they were.
        HoaSlotBean lSelectedHoaSlotBean =
                HoaDataManager.sCache.getSelectedHoaSlotBean();
        HandoverHouseSettingBean lHandoverHouseSettingBean = presenter.getHoaHouseSettingPresenter()
                .getHandoverHouseSettingBean();
        if (lHandoverHouseSettingBean == null) {
            return;
        }
        //显示NDA
        String ndaText = lHandoverHouseSettingBean.getPersonalDPS();
        String HTML_MIME_TYPE = "text/html";
        String UTF8_CHARSET = "utf-8";
        // The personal-data text is HTML, loaded with a null base URL and the utf-8 charset.
        mNDAWebView.loadDataWithBaseURL(null, ndaText, HTML_MIME_TYPE, UTF8_CHARSET, null);
        DateTime houseSettingSlotBeginTime = lSelectedHoaSlotBean.getStartTime();
        // Pickup time is the slot start minus the feeder vehicle minutes; for example, a 10:00
        // start with 30 minutes gives 09:30.
        int busServiceTime = lHandoverHouseSettingBean.getFeederVehicleMins();
        //在开始时间上减去巴士服务时间
        DateTime busServiceDateTime = houseSettingSlotBeginTime.minusMinutes(busServiceTime);
        //显示巴士预约部分的信息
        boolean needShuttleBus = mShuttleBusCb.isChecked();
        // The bus address and time are shown and passed to the presenter only while the box is
        // checked. Checking it later re-requests the setting, so control comes back here with the
        // box checked.
        if (needShuttleBus) {
            //巴士地址\巴士去的时间
            String address = lHandoverHouseSettingBean.getAdd();
            mShuttleBusAddTv.setText(address);
            presenter.setShuttleBusAdd(address);
            String arriveTime = busServiceDateTime.toString();
            presenter.setShuttleBusArriveTime(arriveTime);
            mShuttleBusTimeTv.setText(Helper_Date.Date_Transform_ToSlashDateTime(arriveTime));
        }
        //去接的时候人数
        long maxCount = lHandoverHouseSettingBean.getMaxFeederVehicleQty();
        // The spinner is rebuilt with 1 to maxCount on every setting reply, whether or not the box
        // is checked.
        showShuttleBusPeopleCntListUi(maxCount);
        //获取车位的相关信息
        getHoaUser().subscribe(new Action1<HoaUserInterface>() {
            @Override
            public void call(HoaUserInterface lHoaUserInterface) {
                // The parking place list replaces the field on each reply; the free car number
                // rows built below are index-aligned with it.
                mHoaParkingPlaceBeen = lHoaUserInterface.getParkingPlaceList();
                //显示车位号码
                showCarParkingSpaceInfoListUi(mHoaParkingPlaceBeen);
                String lFloorPlan = lHoaUserInterface.getFloorPlan();
                // A floor plan counts only when it is non-empty and passes isNotNAstring. In that
                // case the icon shows, and tapping the address row opens the image in the preview
                // at index 0.
                boolean hasFloorPlan = SysRes.isNotNAstring(lFloorPlan) && !TextUtils.isEmpty(lFloorPlan);
                SysRes.setVisibleOrGone(mUnitAddIv, hasFloorPlan);
                if (hasFloorPlan) {
                    mUnitAddLl.setOnClickListener(new OnDebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            ArrayList<String> strings = new ArrayList<>();
                            strings.add(lFloorPlan);
                            ImageModule.getInstance()
                                    .setShowOriginalImage(true)
                                    .showMultiImagePreviewPage(getActivity(), strings, 0);
                        }
                    });
                }
                //显示免费车位的个数
                showFreeCarNoListUi(mHoaParkingPlaceBeen == null ? 0 : mHoaParkingPlaceBeen.size(), lHandoverHouseSettingBean.getFreeCarParkingSpaceQty());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
        //已经有预约记录的情况,或者是从服务端回显
        // Only on the first load: the reload on checking the shuttle bus keeps the user's edits.
        boolean booked = lHandoverHouseSettingBean.isBooked();
        if (booked && !mShuttleBusCb.isChecked()) {
            HandoverAppointmentRecord lHandoverHouseRecord = lHandoverHouseSettingBean.getHandoverHouseRecord();
            if (lHandoverHouseRecord != null) {
                String nameOfOwner = lHandoverHouseRecord.getNameOfOwner();
                mOwnerNameEt.setText(nameOfOwner);
                String contactTel1 = lHandoverHouseRecord.getContactTel1();
                mTel1Et.setText(contactTel1);
                String contactTel2 = lHandoverHouseRecord.getContactTel2();
                mTel2Et.setText(contactTel2);
                String contactEmail1 = lHandoverHouseRecord.getContactEmail1();
                mEmail1Et.setText(contactEmail1);
                String contactEmail2 = lHandoverHouseRecord.getContactEmail2();
                mEmail2Et.setText(contactEmail2);
                String vehicleRegNo = lHandoverHouseRecord.getVehicleRegNo();
                mVehicleRegNoEt.setText(vehicleRegNo);
                boolean empowerOthers = lHandoverHouseRecord.isEmpowerOthers();
                mAuthOtherCb.setChecked(empowerOthers);
                if (empowerOthers) {
                    String empowerName = lHandoverHouseRecord.getEmpowerName();
                    mAuthNameEt.setText(empowerName);
                    String empowerID = lHandoverHouseRecord.getEmpowerID();
                    mAuthIdCardEt.setText(empowerID);
                    String empowerTel = lHandoverHouseRecord.getEmpowerTel();
                    mAuthTelEt.setText(empowerTel);
                    String empowerEmail = lHandoverHouseRecord.getEmpowerEmail();
                    mAuthEmailEt.setText(empowerEmail);
                    String authVehicleRegNo = lHandoverHouseRecord.getAuthVehicleRegNo();
                    mAuthVehicleRegNoEt.setText(authVehicleRegNo);
                }
            }
        }
        // Each optional section is shown only when the house setting offers it, whatever its
        // checkbox state.
        boolean provideEmpowerOthers = lHandoverHouseSettingBean.isProvideEmpowerOthers();
        SysRes.setVisibleOrGone(mAuthOtherLy, provideEmpowerOthers);
        boolean provideFreeParkingSpace = lHandoverHouseSettingBean.isProvideFreeParkingSpace();
        SysRes.setVisibleOrGone(mFreeParkLy, provideFreeParkingSpace);
        boolean provideFeederVehicle = lHandoverHouseSettingBean.isProvideFeederVehicle();
        SysRes.setVisibleOrGone(mShuttleBusLy, provideFeederVehicle);
    }

    @Override
    public void updateSpeUI1() {

    }

    /**
     * Builds the comma-joined parking place IDs for rows that have a car number, pairing row i
     * with parking place i. Rows ["AB1", "", "CD2"] with places p0, p1, p2 give "p0,p2". Returns
     * "N/A" when there is no adapter or no places, and "" when no row has text.
     */
    private String getCarParkingSpaceInfoIdListId() {
        if (mFreeCarNoListAdapter == null || mHoaParkingPlaceBeen == null) {
            return "N/A";
        }
        StringBuilder sb = new StringBuilder();
        boolean parkingPlaceInfoBeenNull = mHoaParkingPlaceBeen == null || mHoaParkingPlaceBeen.size() == 0;
        if (parkingPlaceInfoBeenNull) {
            return "N/A";
        }
        ArrayList<FreeCarNoBean> freeCarNoBeen = mFreeCarNoListAdapter.mFreeCarNoBeen;
        for (int i = 0; i < freeCarNoBeen.size(); i++) {
            FreeCarNoBean freeCarNoBean = freeCarNoBeen.get(i);
            String carNo = freeCarNoBean.getFreeCarNo();
            if (!TextUtils.isEmpty(carNo)) {
                // Expects the row count not to exceed the place count; rows built by
                // showFreeCarNoListUi have exactly one per place.
                String carParkingSpaceInfoId = mHoaParkingPlaceBeen.get(i).getCarParkingSpaceInfoId();
                sb.append(carParkingSpaceInfoId).append(",");
            }
        }
        String result = sb.toString();
        // Drops the trailing comma left by the loop.
        result = TextUtils.isEmpty(result) ? "" : result.substring(0, result.length() - 1);
        return result;
    }

    //显示其他信息
    @Override
    public void showOtherInfoUi(int infoTypeCode) {
        OtherInfoBean lOtherInfoBean
                = presenter.getGetOtherInfoPresenter().getOtherInfoBean();
        // Codes other than 5, 6 and 7 keep the empty title; the content always comes from the
        // presenter's last OtherInfoBean.
        String title = "";
        switch (infoTypeCode) {
            case 5:
                title = getResources().getString(R.string.hoa_material_auth_other_notice_string);
                break;
            case 6:
            case 7:
                //都是提示注意事项
                title = getResources().getString(R.string.hoa_material_service_intro_string);
                break;
        }
        HoaTipFragment.Builder builder = new HoaTipFragment.Builder(getActivity()
                , title, lOtherInfoBean.getContent());
        builder.display();
    }

    @Override
    public void showEmptyOtherInfoUi(int infoTypeCode) {

    }

    @Override
    public void showFailOtherInfoUi(int infoTypeCode) {

    }

    @Override
    public void showLoadingHouseSettingUi() {

    }

    @Override
    public void showLoadingOtherInfoUi(int infoTypeCode) {

    }

    //显示提交成功的弹窗的信息
    private void showSubmitSuccDialog() {
        // The success dialog needs the record ID and the selected slot from the shared cache, and
        // returns when the cache is gone.
        HoaDataManager.HandoverAppointmentCache sCache = HoaDataManager.sCache;
        if (sCache == null) {
            return;
        }
        String handoverHouseRecordId = sCache.getHandoverHouseRecord().getHandoverHouseRecordId();
        HoaSlotBean lSelectedHoaSlotBean = sCache.getSelectedHoaSlotBean();
        DateTime startTime = lSelectedHoaSlotBean.getStartTime();
        // Takes the current instant in a fixed UTC+8 offset and overwrites its date and time with
        // the slot start's local values. The start is therefore the slot's wall-clock time in that
        // offset, while the end is used as stored.
        DateTime lStartDateTime = DateTime.now().withZone(DateTimeZone.forOffsetHours(8)).withTime(startTime.toLocalTime()).withDate(startTime.toLocalDate());
        DateTime lEndDateTime = lSelectedHoaSlotBean.getEndTime();
        String startEndTimePeriod = lSelectedHoaSlotBean.getStartEndTimePeriod();
        String succDateTimeMessage = String.format(getString(R.string.hoa_material_submit_succ_date_time_message),
                Helper_Date.Date_Transform_SlashDate(lStartDateTime.toString()), startEndTimePeriod);
        // The dialog cannot be cancelled, so only OK closes it, which leads to the calendar
        // question. show() returns at once, so the cache rows are deleted below while the dialog
        // is still open.
        new AlertDialog.Builder(getActivity())
                .setMessage(succDateTimeMessage)
                .setPositiveButton(R.string.hoa_material_submit_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        showAddToCalenderDialog(lStartDateTime, lEndDateTime, handoverHouseRecordId);
                    }
                })
                .setCancelable(false)
                .create()
                .show();
        //清除数据库缓存
        DataSupport.deleteAll(HoaOwnerInfoCacheBean.class);
    }

    //展示添加到Calender的对话框
    private void showAddToCalenderDialog(final DateTime lStartDateTime, final DateTime lEndDateTime, final String handoverHouseRecordId) {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.hoa_material_submit_succ_add_to_calendar_message)
                .setPositiveButton(R.string.util_text_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        String eventTitle = getString(R.string.hoa_material_submit_succ_add_to_calendar_title);
                        // The event is inserted into the calendar ID "primary". If an account must
                        // be chosen, the presenter's request comes back through
                        // showChooseAccountUi and onActivityResult.
                        String CALENDAR_ID = "primary";
                        mCalendarEditionPresenter.startInsertOrUpdateEvent(eventTitle, CALENDAR_ID, lStartDateTime, lEndDateTime);
                    }
                })
                .setNegativeButton(R.string.util_text_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Declining skips the calendar and leaves straight away.
                        jumpToRecordDetail();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    public void jumpToRecordDetail() {
        // Clears the shared handover cache before exiting the module, then shows the selection
        // page.
        HoaDataManager.destroyAllCache();
        getContainerView().exitHoaModule();
        getContainerView().showHoaSelection(getActivity(), this);
    }

    /**
     * Hides the parking section when there are no places. Otherwise an attached adapter only
     * receives notifyDataSetChanged and is not handed the new list; the first call creates the
     * adapter with this list.
     */
    public void showCarParkingSpaceInfoListUi(ArrayList<HoaParkingPlaceBean> hoaParkingPlaceBeen) {
        if (hoaParkingPlaceBeen == null || hoaParkingPlaceBeen.size() == 0) {
            SysRes.setVisibleOrGone(mParkingPlaceLy, false);
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mParkingPlaceList.setLayoutManager(layoutManager);
        if (mCarParkingSpaceInfoListAdapter != null && mParkingPlaceList.getAdapter() != null) {
            mCarParkingSpaceInfoListAdapter.notifyDataSetChanged();
        } else {
            mCarParkingSpaceInfoListAdapter = new CarParkingSpaceInfoListAdapter(getActivity(), mLayoutInflater, hoaParkingPlaceBeen);
            mParkingPlaceList.setAdapter(mCarParkingSpaceInfoListAdapter);
        }
    }

    /**
     * Comma-joins the non-empty car numbers, so ["AB1", "", "CD2"] gives "AB1,CD2". An empty first
     * row returns "" even when later rows have text, which makes the first row, the one with the
     * red point, the one checkSubmitBtnStatus depends on.
     */
    private String getFreeParkFreeCarNoStr() {
        if (mFreeCarNoListAdapter == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        ArrayList<FreeCarNoBean> freeCarNoBeen = mFreeCarNoListAdapter.mFreeCarNoBeen;
        if (freeCarNoBeen.size() == 0) {
            return "";
        }
        boolean noInputData = TextUtils.isEmpty(freeCarNoBeen.get(0).getFreeCarNo());
        if (noInputData) {
            return "";
        }
        for (FreeCarNoBean freeCarNoBean : freeCarNoBeen) {
            String carNo = freeCarNoBean.getFreeCarNo();
            if (!TextUtils.isEmpty(carNo)) {
                sb.append(carNo).append(",");
            }
        }
        String result = sb.toString();
        result = TextUtils.isEmpty(result) ? "" : result.substring(0, result.length() - 1);
        return result;
    }

    /**
     * For example, 2 parking places give two empty rows, and 0 places with 3 free spaces give one
     * row. 0 and 0 disable both the box and its row and show the full notice.
     */
    public void showFreeCarNoListUi(int carParkingSpaceListSize, long houseSettingFreeCarParkingSpaceSize) {
        ArrayList<FreeCarNoBean> freeCarNoBeen = new ArrayList<>();
        boolean carNoListMoreThan0 = carParkingSpaceListSize > 0;
        boolean houseSettingFreeCarMoreThan0 = houseSettingFreeCarParkingSpaceSize > 0;
        if (carNoListMoreThan0) {
            for (int i = 0; i < carParkingSpaceListSize; i++) {
                freeCarNoBeen.add(new FreeCarNoBean());
            }
            showFreeCarNoList(freeCarNoBeen);
        } else if (houseSettingFreeCarMoreThan0) {
            freeCarNoBeen.add(new FreeCarNoBean());
            showFreeCarNoList(freeCarNoBeen);
        } else {
            //没有可用的免费车位,禁用该选项
            mFreeParkCb.setEnabled(false);
            // Unchecking here runs the free park listener, which nulls the cached car numbers if
            // the box was checked.
            mFreeParkCb.setChecked(false);
            mFreeParkLy.setEnabled(false);
            SysRes.setVisibleOrGone(mFreeParkFullTv, true);
        }
    }

    /**
     * A new layout manager is set on each call. An attached adapter has the new list swapped in;
     * otherwise a new adapter is created and attached.
     */
    private void showFreeCarNoList(ArrayList<FreeCarNoBean> freeCarNoBeen) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mFreeCarNoRv.setLayoutManager(layoutManager);
        if (mFreeCarNoListAdapter != null && mFreeCarNoRv.getAdapter() != null) {
            mFreeCarNoListAdapter.mFreeCarNoBeen = freeCarNoBeen;
            mFreeCarNoListAdapter.notifyDataSetChanged();
        } else {
            mFreeCarNoListAdapter = new FreeCarNoListAdapter(freeCarNoBeen);
            mFreeCarNoRv.setAdapter(mFreeCarNoListAdapter);
        }
    }

    private String getShuttleBusPeopleCntStr() {
        return mShuttleBusPeopleCntStr;
    }

    /**
     * Fills the list with "1" to maxCount, so 4 gives "1", "2", "3", "4". Zero or less gives an
     * empty spinner.
     */
    public void showShuttleBusPeopleCntListUi(long maxCount) {
        List<String> list = new ArrayList<>();
        int count = 0;
        while (true) {
            if (count >= maxCount) {
                break;
            }
            count++;
            list.add(count + "");
        }
        SimpleArrayAdapter<String> adapter = new SimpleArrayAdapter<String>(getActivity(),
                R.layout.ful_item_position2,
                R.layout.ful_item_position3) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.tv_ful_item_position2, s);
            }

            @Override
            protected void convert4DropDown(ViewHolder holder, String s, int position) {
                holder.setText(R.id.tv_ful_item_position3, s);
            }
        };
        adapter.addAll(list);
        mShuttleBusPeopleCntSpinner.setAdapter(adapter);
        // Reapplies the stored position only if it fits the new list; for example, position 3 with
        // maxCount 3 is skipped.
        if (mShuttleBusPeoplePosition < maxCount && mShuttleBusPeoplePosition >= 0) {
            mShuttleBusPeopleCntSpinner.setSelection(mShuttleBusPeoplePosition);
        }
        mShuttleBusPeopleCntSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Every selection stores the position. The count string and cache are updated only
                // while the shuttle box is checked, so a pick made with it unchecked is kept only
                // as a position.
                mShuttleBusPeoplePosition = i;
                if (mShuttleBusCb.isChecked()) {
                    mShuttleBusPeopleCntStr = (i + 1) + "";
                    checkSubmitBtnStatus();
                    HoaOwnerInfoCacheBean lHoaOwnerInfoCacheBean = mHoaOwnerInfoCacheBean;
                    lHoaOwnerInfoCacheBean.setShuttleBusPeopleCnt(mShuttleBusPeopleCntStr);
                    lHoaOwnerInfoCacheBean.save();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void showGooglePlayServicesAvailabilityErrorDialog(int connectionStatusCode) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results, such as the account chooser started in showChooseAccountUi, to the
        // calendar presenter.
        mCalendarEditionPresenter.dealActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showOperationLoadingView() {
        showLoadingDialog(false);
    }

    @Override
    public void dismissOperationLoadingView() {
        dismissLoadingDialog();
    }

    @Override
    public void showOperationSuccView() {
        // Success and failure of the calendar operation both leave through jumpToRecordDetail.
        jumpToRecordDetail();
    }

    @Override
    public void showOperationFailView(int result) {
        jumpToRecordDetail();
    }

    @Override
    public void showChooseAccountUi(Intent NewChooseAccountIntent, int requestCode) {
        startActivityForResult(NewChooseAccountIntent, requestCode);
    }

    @Override
    public SharedPreferences getPreferences(int mode) {
        // Returns the host activity's own preferences, as requested through CalendarEditionView.
        return getActivity().getPreferences(mode);
    }

    private void reqDatas() {

    }

    @Override
    public void showEmptyUI() {

    }

    /**
     * Holder for one car number row: a byte-limited input and a marker view.
     */
    public static class FreeCarNoVh extends RecyclerView.ViewHolder {
        EditTextByBytes mFreeCarNoEt;
        View mRedPoint;

        public FreeCarNoVh(View itemView) {
            super(itemView);
            mFreeCarNoEt = (EditTextByBytes) itemView.findViewById(R.id.hoa_owner_info_layout_car_no_et);
            mRedPoint = itemView.findViewById(R.id.hoa_owner_info_layout_red_point);
        }

        private static FreeCarNoVh newHolder(LayoutInflater lLayoutInflater, ViewGroup parent) {
            View view
                    = lLayoutInflater.inflate(R.layout.hoa_owner_info_layout_car_no, parent, false);
            return new FreeCarNoVh(view);
        }

        public void bindTo(FreeCarNoBean lFreeCarNoBean) {
        }
    }

    /**
     * A non-static inner class, so it can reach mLayoutInflater, mHoaOwnerInfoCacheBean and the
     * fragment's helper methods.
     */
    public class FreeCarNoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Replaced by showFreeCarNoList and read directly by the fragment's two string builders.
         */
        private ArrayList<FreeCarNoBean> mFreeCarNoBeen;

        public FreeCarNoListAdapter(ArrayList<FreeCarNoBean> freeCarNoBeen) {
            mFreeCarNoBeen = freeCarNoBeen;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return FreeCarNoVh.newHolder(mLayoutInflater, parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final FreeCarNoVh lHolder = (FreeCarNoVh) holder;
            FreeCarNoBean lFreeCarNoBean = mFreeCarNoBeen.get(position);
            // Each car number is limited to 30 bytes, and the marker shows only on row 0.
            lHolder.mFreeCarNoEt.setBytesLimit(30);
            // The text is set before the watcher is added, so binding itself does not write to the
            // cache.
            lHolder.mFreeCarNoEt.setText(lFreeCarNoBean.getFreeCarNo());
            SysRes.setVisibleOrGone(lHolder.mRedPoint, position == 0);
            lHolder.mFreeCarNoEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String trim = editable.toString();
                    //车牌号以逗号分隔保存,不允许输入逗号
                    if (trim.endsWith(",")) {
                        // Removing the trailing comma re-enters this watcher with the shorter
                        // text, which then takes the else branch and is saved.
                        lHolder.mFreeCarNoEt.setText(trim.substring(0, trim.length() - 1));
                        lHolder.mFreeCarNoEt.setSelection(lHolder.mFreeCarNoEt.getText().length());
                    } else {
                        // getAdapterPosition gives the holder's current row rather than the
                        // position captured at binding.
                        int adapterPosition = lHolder.getAdapterPosition();
                        FreeCarNoBean freeCarNoBean = mFreeCarNoBeen.get(adapterPosition);
                        freeCarNoBean.setFreeCarNo(trim);
                        HoaOwnerInfoCacheBean lHoaOwnerInfoCacheBean = mHoaOwnerInfoCacheBean;
                        // After every keystroke, the whole list is re-joined through
                        // getFreeParkFreeCarNoStr and stored as one string.
                        lHoaOwnerInfoCacheBean.setFreeParkCarNo(getFreeParkFreeCarNoStr());
                        lHoaOwnerInfoCacheBean.save();
                        checkSubmitBtnStatus();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mFreeCarNoBeen.size();
        }
    }

    /**
     * Mutable holder for one row's car number; it is null until typed or restored.
     */
    private static class FreeCarNoBean {
        private String mFreeCarNo;

        public FreeCarNoBean() {
        }

        public FreeCarNoBean(String freeCarNo) {
            mFreeCarNo = freeCarNo;
        }

        public String getFreeCarNo() {
            return mFreeCarNo;
        }

        public void setFreeCarNo(String freeCarNo) {
            mFreeCarNo = freeCarNo;
        }
    }

    /**
     * Parcelable builder that carries the record used to prefill the form; create puts it,
     * possibly null, into the fragment's arguments.
     */
    public static class Builder extends HoaFragmentBuilder<HoaOwnerInformationFragment>
            implements Parcelable {
        private HandoverAppointmentRecord mHandoverAppointmentRecord4Init;

        public Builder(Context context) {
            super(context);
        }

        public Builder(Context context, HandoverAppointmentRecord mHandoverAppointmentRecord4Init) {
            super(context);
            this.mHandoverAppointmentRecord4Init = mHandoverAppointmentRecord4Init;
        }

        @Override
        public HoaOwnerInformationFragment create() {
            HoaOwnerInformationFragment fragment = new HoaOwnerInformationFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable(ARG_HandoverAppointmentRecord4Init, mHandoverAppointmentRecord4Init);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only the record is written, and the Parcel constructor reads back that same single
            // field; the two must stay in step.
            dest.writeSerializable(this.mHandoverAppointmentRecord4Init);
        }

        protected Builder(Parcel in) {
            this.mHandoverAppointmentRecord4Init = (HandoverAppointmentRecord) in.readSerializable();
        }

        public static final Creator<Builder> CREATOR = new Creator<Builder>() {
            @Override
            public HoaOwnerInformationFragment.Builder createFromParcel(Parcel source) {
                return new HoaOwnerInformationFragment.Builder(source);
            }

            @Override
            public HoaOwnerInformationFragment.Builder[] newArray(int size) {
                return new HoaOwnerInformationFragment.Builder[size];
            }
        };
    }
}
