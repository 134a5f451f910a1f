/*
 * Shows the club-house home page: a toolbar title, a 4:3 background image and four entry buttons
 * for facility booking, interest classes, the exchange board and borrow-and-return. Every tap
 * stores a choice code in mType and asks the shared settings presenter for fresh settings. When
 * the reply arrives, showSettingInfoDetailUi reloads the background image and reads mType to
 * decide what to open: the feature's own page, or a coming-soon web page when that feature's open
 * flag is false. The presenter is set up in onCreateView, and view lookup and click wiring follow
 * in onViewCreated. The nested Builder creates the fragment and can travel inside an Intent as a
 * Parcelable.
 */
package com.welbelia.fun.clubhouseBooking;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.fun.settinginfo.model.bean.SettingInfoBean;
import com.welbelia.basic.fun.settinginfo.presenter.SettingInfoDetailPresenter;
import com.welbelia.basic.fun.settinginfo.view.inter.SettingInfoDetailView;
import com.welbelia.basic.pub.view.page.activity.WebViewActivity;
import com.welbelia.clubhousebookingmodule.clubhousebooking.presenter.ClubHouseFacilityPresenter;
import com.welbelia.clubhousebookingmodule.clubhousebooking.view.base.ChbBaseFragment;
import com.welbelia.clubhousebookingmodule.clubhousebooking.view.base.ChbFragmentBuilder;
import com.welbelia.clubhousebookingmodule.clubhousebooking.view.inter.ClubHouseFacilityListView;
import com.welbelia.fun.interestclass.course.impl.CourseActivity;
import com.welbelia.fun.lease.leaseproduct.impl.LeaseProductActivity;
import com.welbelia.fun.trademoudle.trade.impl.TradeActivity;
import com.welbelia.utils.imageUtils.ImageBuilder;
import com.welbelia.wheelock.theparkside.R;

import rx.Observable;

/**
 * ClubHouse 首页
 */

public class  ChbHomeFragment
        extends ChbBaseFragment<ClubHouseFacilityListView, ClubHouseFacilityPresenter>
        implements SettingInfoDetailView {


    /**
     * Tag equal to the simple class name. The Builder reports it, and ClubHouseBookingActivity
     * compares it with the page tag in its launch Intent to pick this page.
     */
    public static final String PAGE_TAG = ChbHomeFragment.class.getSimpleName();

    /**
     * Tells the next settings reply which entry to open. 0 opens nothing, and 1 to 4 match the
     * four buttons in setOnInteractListener. It keeps the last tapped value until another tap or a
     * new onCreateView.
     */
    private int mType = 0;

    TextView mFacilityBooking;
    TextView mInterestClass;
    TextView mExchangeBoard;
    TextView mBorrowReturn;
    /**
     * Background image. initViews sets its height, and each settings reply loads its picture.
     */
    ImageView ImageBg;


    /**
     * One presenter serves both the first load and every button tap, so showSettingInfoDetailUi
     * always reads the bean from the latest reply.
     */
    private SettingInfoDetailPresenter mSettingInfoDetailPresenter;

    /**
     * Looks up the four entries and the image by id in the inflated layout. uiAction runs it on
     * getView(), which is the view returned from onCreateView.
     */
    private void findViews(View view) {
        mFacilityBooking = (TextView) view.findViewById(R.id.Facility_Booking_chb_fragment_home);
        mInterestClass = (TextView) view.findViewById(R.id.Interest_Class_chb_fragment_home);
        mExchangeBoard = (TextView) view.findViewById(R.id.Exchange_Board_chb_fragment_home);
        mBorrowReturn = (TextView) view.findViewById(R.id.Borrow_Return_chb_fragment_home);
        ImageBg = (ImageView) view.findViewById(R.id.ImageBg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.chb_fragment_home, container, false);

        ButterKnife.bind(this, view);

        // The first settings fetch starts with mType back at 0. Its reply only loads the
        // background image and opens no page.
        mType = 0;
        // The view is attached before the fetch so that the reply's callbacks reach this fragment.
        mSettingInfoDetailPresenter = new SettingInfoDetailPresenter("");
        mSettingInfoDetailPresenter.attachView(this);
        mSettingInfoDetailPresenter.updateSettingInfoDetail();

        return view;
    }

    @Override
    public ClubHouseFacilityPresenter createPresenter() {
        return new ClubHouseFacilityPresenter();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        dataAction();
    }

    /**
     * Argument step of the lifecycle, run from onAttach before onCreateView. initArgs has no body,
     * and create() passes an empty Bundle.
     */
    void dataAction() {
        initArgs();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        uiAction();
    }

    /**
     * Runs after onCreateView returns, so getView() holds the inflated layout. Views must be found
     * before initUI wires listeners to them.
     */
    void uiAction() {
        findViews(getView());
        initUI();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void initUI() {
        initViews();

        setOnInteractListener();

    }

    private void initViews() {
        getToolBarManager().setTitle(R.string.home_Clubhouse);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The height is three quarters of the screen width, a 4:3 frame matching the default
        // loading image. A screen 1080 pixels wide gives 1080 * 3 / 4 = 810 pixels; integer
        // division drops any remainder.
        int facilityImgHeight = screenWidth * 3 / 4;
        ImageBg.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                facilityImgHeight));
    }

    private void setOnInteractListener() {

        // Each tap records its entry code and triggers a new fetch. The page opens later, in
        // showSettingInfoDetailUi, so the open flags come from the fresh reply and not from the
        // one fetched in onCreateView.
        mFacilityBooking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType = 1;
                mSettingInfoDetailPresenter.updateSettingInfoDetail();
            }
        });

        mInterestClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType = 2;
                mSettingInfoDetailPresenter.updateSettingInfoDetail();
            }
        });

        mExchangeBoard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType = 3;
                mSettingInfoDetailPresenter.updateSettingInfoDetail();
            }
        });

        mBorrowReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType = 4;
                mSettingInfoDetailPresenter.updateSettingInfoDetail();
            }
        });

    }

    private void initArgs() {

    }

    /**
     * Session callbacks of SettingInfoDetailView; this fragment shows nothing for them.
     */
    @Override
    public void showIdentityInvalidationUiAction(String msg) {

    }

    @Override
    public void showPermissionRejectUiAction(String msg) {

    }

    @Override
    public void showKickOutUiAction(String msg) {

    }

    @Override
    public UserInterface getLoginUser() throws UserNotLoginException {
        return null;
    }

    @Override
    public Observable<UserInterface> showUserLoginUiAction() {
        return null;
    }

    @Override
    public void showUserNoExistUiAction() {

    }


    /**
     * Loading, failure and empty replies get no UI. In those cases no background is loaded and no
     * page opens for a tapped entry.
     */
    @Override
    public void showLoadingSettingInfoDetailUi() {

    }

    @Override
    public void showFailSettingInfoDetailUi() {

    }

    @Override
    public void showEmptySettingInfoDetailUi() {

    }

    @Override
    public void showSettingInfoDetailUi() {

        // Reads the bean the presenter has just filled. The background is reloaded on every reply,
        // including replies to taps, and the 4:3 loading drawable shows until the URL loads.
        SettingInfoBean settingInfoBean = mSettingInfoDetailPresenter.getSettingInfoBean();
        String facilityBgImageUrl = settingInfoBean.getFacilityBgImageUrl();
        new ImageBuilder()
                .setDefaultImageRes(com.welbelia.pay.R.drawable.loading_bg_cn_4_3)
                .display(ImageBg, facilityBgImageUrl);

        // Example: after a tap on the exchange board, mType is 3. If isIsOpen_TradePlatform() is
        // false, the trade-platform coming-soon URL opens in WebViewActivity. Case 0, the first
        // load, falls to default, and only the image changes.
        switch (mType) {
            case 1:
                //设施预定
                if (settingInfoBean.isClubhouseIsOpening()) {
                    // The fully qualified name targets the booking module's
                    // ClubHouseBookingActivity, not the class of the same name in this package.
                    com.welbelia.clubhousebookingmodule.clubhousebooking.view.base.ClubHouseBookingActivity.startChbFacility(getActivity());
                } else {
                    WebViewActivity.start(getContext(), settingInfoBean.getClubhouseComingSoon());//即将推出
                }
                break;
            case 2:
                if (settingInfoBean.isIsOpen_Course()) {
                    //休闲课程
                    CourseActivity.startCourseListPage(getContext());
                } else {
                    WebViewActivity.start(getContext(), settingInfoBean.getCourseComingSoon());
                }
                break;
            case 3:
                //交易平台
                if (settingInfoBean.isIsOpen_TradePlatform()) {
                    TradeActivity.startTradeListPage(getActivity());
                } else {

                    WebViewActivity.start(getContext(), settingInfoBean.getTradePlatformComingSoon());
                }
                break;
            case 4:
                if (settingInfoBean.isIsOpen_BorrowAndReturn()) {
                    //共享设施
                    LeaseProductActivity.startLeaseProductListPage(getActivity());
                } else {
                    WebViewActivity.start(getContext(), settingInfoBean.getBorrowAndReturnComingSoon());
                }
                break;
            default:

        }
    }

    /**
     * Creates this fragment for ClubHouseBookingActivity and rides in its launch Intent as a
     * Parcelable. It holds no fields, so writeToParcel writes nothing and the Parcel constructor
     * reads nothing. Both must change together if fields are added.
     */
    public static class Builder
            extends ChbFragmentBuilder<ChbHomeFragment>
            implements Parcelable {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public ChbHomeFragment create() {
            // The arguments are an empty Bundle, and the fragment reads no arguments.
            ChbHomeFragment fragment = new ChbHomeFragment();
            Bundle bundle = new Bundle();
            fragment.setArguments(bundle);
            return fragment;
        }


        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }

        ///////////////////////////////////////////////////////////////////////////
        // Parcelable Implement
        ///////////////////////////////////////////////////////////////////////////

        protected Builder(Parcel in) {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }

        /**
         * Android uses CREATOR to rebuild the Builder when the activity reads it back with
         * getParcelableExtra.
         */
        public static final Creator<Builder> CREATOR = new Creator<Builder>() {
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
