/*
 * Drives the app's left slide menu: it shows the logged-in user's name and avatar or a login
 * prompt, and wires each menu row to a screen, a tracking call or a presenter request. Presenters
 * are built in two phases: the tracking and setting-info ones in onAttach, released in onDetach,
 * and the two URL ones in onViewCreated, released in onDestroyView. The mOrderCenterRl,
 * mMyIntegralRl and mVoucherRl rows ask GetEasyLifeUrlPresenterV3 for a URL by numeric type. The
 * answer returns through showGetWebUrlSuccUi(long), which opens either a web page or a native
 * page. The booking row goes through SettingInfoDetailPresenter and comes back in
 * showSettingInfoDetailUi.
 */
package com.welbelia.basic.fun.main.view.page;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.fun.contactUs.view.base.ContactUsActivity;
import com.welbelia.basic.fun.login.view.base.LoginActivity;
import com.welbelia.basic.fun.main.view.base.MainActivity;
import com.welbelia.basic.fun.main.view.base.MainBaseFragment;
import com.welbelia.basic.fun.main.view.base.MainFragmentBuilder;
import com.welbelia.basic.fun.personalCenter.view.base.PersonalCenterActivity;
import com.welbelia.basic.fun.pushMsg.model.AppJpushManager;
import com.welbelia.basic.fun.qrScanner.view.page.QrCodeResultActivity;
import com.welbelia.basic.fun.settinginfo.model.bean.SettingInfoBean;
import com.welbelia.basic.fun.settinginfo.presenter.SettingInfoDetailPresenter;
import com.welbelia.basic.fun.settinginfo.view.inter.SettingInfoDetailView;
import com.welbelia.basic.fun.settings.view.base.SettingsActivity;
import com.welbelia.basic.fun.webUrl.bean.WebUrlBean;
import com.welbelia.basic.fun.webUrl.presenter.WebUrlFwPresenter;
import com.welbelia.basic.fun.webUrl.view.inter.WebUrlFwView;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.basic.pub.view.page.activity.WebViewActivity;
import com.welbelia.fun.appPage.model.AppPageUrls;
import com.welbelia.fun.appPage.presenter.AppPageStarterPresenter;
import com.welbelia.fun.appPage.router.RouterManger;
import com.welbelia.fun.ciccoin.impl.CICCoinStartActivity;
import com.welbelia.fun.feedback.FeedbackActivity;
import com.welbelia.fun.inboxMsg.view.inter.InboxMsgGetUnReadMsgCountView;
import com.welbelia.hkUtils.easyLife.model.bean.EasyLifeUrlBean;
import com.welbelia.hkUtils.easyLife.presenter.GetEasyLifeUrlPresenterV3;
import com.welbelia.hkUtils.easyLife.view.inter.GetEasyLifeUrlViewV3;
import com.welbelia.hongkong.wheelock.utils.fun.followUpList.model.FulDataManager;
import com.welbelia.userDataTracker.presenter.SidePullGAPresenter;
import com.welbelia.utils.imageUtils.ImageBuilder;
import com.welbelia.utils.mmkv.MMKVHelper;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.welbelia.wheelock.theparkside.R;
import com.jakewharton.rxbinding.view.RxView;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class MenuLeftFragment extends MainBaseFragment implements
        InboxMsgGetUnReadMsgCountView,
        WebUrlFwView, SettingInfoDetailView, GetEasyLifeUrlViewV3 {

    /**
     * The simple class name, returned by Builder.getPageTag to identify this page.
     */
    public static final String PAGE_TAG = MenuLeftFragment.class.getSimpleName();

    /**
     * These fields are filled by MenuLeftFragment$$ViewBinder when ButterKnife.bind runs and
     * nulled by ButterKnife.unbind in onDestroyView. They are package-visible so the binder can
     * assign them directly.
     */
    @Bind(R.id.userAvatarIv_main_fragment_left_menu)
    ImageView mUserAvatarIv;

    @Bind(R.id.EnquiryRL_main_fragment_home_4_the_icon)
    RelativeLayout EnquiryRL;

    @Bind(R.id.uriRl_main_fragment_left_menu)
    RelativeLayout mUriRl;

    @Bind(R.id.qrScanRl_main_fragment_left_menu)
    RelativeLayout mQrScanRl;

    @Bind(R.id.shoppingCartRl_main_fragment_left_menu)
    RelativeLayout mShoppingCartRl;

    @Bind(R.id.orderCenterRl_main_fragment_left_menu)
    RelativeLayout mOrderCenterRl;

    @Bind(R.id.MyIntegralRl_main_fragment_left_menu)
    RelativeLayout mMyIntegralRl;

    @Bind(R.id.voucherRl_main_fragment_left_menu)
    RelativeLayout mVoucherRl;

    @Bind(R.id.booking_record_main_fragment_left_menu)
    RelativeLayout mBookingRecord;

    @Bind(R.id.contact_us_main_fragment_left_menu)
    RelativeLayout mContactUs;

    @Bind(R.id.setting_main_fragment_left_menu)
    TextView mSetting;

    @Bind(R.id.logoutTv_main_fragment_left_menu)
    TextView mLogout;

    @Bind(R.id.userNameTv_main_fragment_left_menu)
    TextView mUserNameTv;

    /**
     * Created in onAttach and detached in onDetach, so these two presenters are already set before
     * any click listener can call them.
     */
    private SidePullGAPresenter mSidePullGAPresenter;

    private SettingInfoDetailPresenter mSettingInfoDetailPresenter;

    /**
     * Created in onViewCreated and detached in onDestroyView, so these presenters live only as
     * long as the view.
     */
    private GetEasyLifeUrlPresenterV3 mGetEasyLifeUrlPresenter;

    private WebUrlFwPresenter mWebUrlFwPresenter;

    /**
     * Receives the type that a click handler passed to getWebUrl; the URL is read from the
     * presenter afterwards. For example, tapping mOrderCenterRl while logged in calls
     * getWebUrl(17L). Type 17 then opens the returned URL in WebViewActivity or, when the URL is
     * empty, starts the local order-center list page.
     */
    @Override
    public void showGetWebUrlSuccUi(long type) {
        // Read from MMKV storage rather than AppConfiguration. A null value sends the user to
        // login; otherwise the identity-invalidation message is shown.
        final UserBean userLoginBean = MMKVHelper.getUserBean(UserBean.class);
        // 1006: the user has to log in (again)
        if (type == EasyLifeUrlBean.RESULT_TYPE_NEED_LOGIN) {
            if (userLoginBean == null) {
                LoginActivity.start(getActivity());
            }else {
                showIdentityInvalidationUiAction(getResourceString(com.welbelia.basic.fun.R.string.utils_User_tips_1006));
            }
        }
        // Reached even after the need-login handling above. With no bean held by the presenter,
        // nothing opens whatever the type.
        final EasyLifeUrlBean webUrlBean = mGetEasyLifeUrlPresenter.getWebUrlString();
        if (webUrlBean == null) return;
        if (type == 10L) {
            if (webUrlBean == null || TextUtils.isEmpty(webUrlBean.getWebUrl())) {
                // Set before each native fallback, for types 10, 16 and 17 alike, so the page that
                // follows uses this default placeholder image.
                ImageBuilder.setGlobalDefaultImgRes(com.welbelia.fun.goShop.R.drawable.ec_loading_bg_cn_1_1);
                CICCoinStartActivity.start(getActivity());
            } else {
                WebViewActivity.start(getActivity(), webUrlBean.getWebUrl());
            }
        }
        if (type == 17L) {
            if (webUrlBean == null || TextUtils.isEmpty(webUrlBean.getWebUrl())) {
                ImageBuilder.setGlobalDefaultImgRes(com.welbelia.fun.goShop.R.drawable.ec_loading_bg_cn_1_1);
                String url = AppPageUrls.GoShopEcommerce.EcOrderCenterList.newAppLocalInstance();
                getAppPageStarterPresenter().startAppPage(url);
            } else {
                WebViewActivity.start(getActivity(), webUrlBean.getWebUrl());
            }
        }

        if (type == 16L) {
            if (webUrlBean == null || TextUtils.isEmpty(webUrlBean.getWebUrl())) {
                ImageBuilder.setGlobalDefaultImgRes(com.welbelia.fun.goShop.R.drawable.ec_loading_bg_cn_1_1);
                String url = AppPageUrls.GoShopEcommerce.EcMyVoucherList.newAppLocalInstance();
                getAppPageStarterPresenter().startAppPage(url);
            } else {
                WebViewActivity.start(getActivity(), webUrlBean.getWebUrl());
            }
        }
    }

    @Override
    public void showGetWebUrlSuccUi() {

    }

    @Override
    public void showEmptyGetWebUrlUi() {

    }

    @Override
    public void showFailGetWebUrlUi() {

    }

    @Override
    public void showLoadingGetWebUrlUi() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mSidePullGAPresenter = new SidePullGAPresenter(AppConfiguration.getInstance()
                .getCurrentSelectedEstate().getEstateCode4Old());
        mSettingInfoDetailPresenter = new SettingInfoDetailPresenter("");
        mSettingInfoDetailPresenter.attachView(this);
        mSidePullGAPresenter.attachView(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mSidePullGAPresenter.detachView(false);
        mSettingInfoDetailPresenter.detachView(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is added to the container by the
        // fragment manager.
        final View view = inflater.inflate(R.layout.main_fragment_left_menu, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mWebUrlFwPresenter = new WebUrlFwPresenter(1);
        mWebUrlFwPresenter.attachView(this);

        mGetEasyLifeUrlPresenter = new GetEasyLifeUrlPresenterV3();
        mGetEasyLifeUrlPresenter.attachView(this);
        ButterKnife.bind(this, view);
        // initView needs the bound fields and initUi needs the presenters, so both calls come
        // after binding and presenter setup.
        initView();
        initUi();
    }

    /**
     * Shows the logged-in user's avatar cropped to a circle, with the default icon as placeholder.
     * When getUserLoginBean throws UserNotLoginException, the default icon itself is shown, still
     * rounded.
     */
    public void setUserImage(ImageView img) {

        try {
            final UserBean userLoginBean = AppConfiguration.getInstance().getUserLoginBean();
            new ImageBuilder()
                    .setDefaultImageRes(R.drawable.pull_left_user_ic)
                    .setRoundedCircle()
                    .display(img, userLoginBean.getAvatar());
        } catch (UserNotLoginException e) {
            new ImageBuilder()
                    .setRoundedCircle()
                    .display(img, R.drawable.pull_left_user_ic);
        }
    }

    /**
     * Also rerun from onResume, so the header reflects a login or logout done on another screen.
     * Logged in, it shows the user name and the logout label. Logged out, it puts the login label
     * in both the name and the action text.
     */
    private void initView() {
        try {
            final UserBean userLoginBean = AppConfiguration.getInstance().getUserLoginBean();
            mUserNameTv.setText(userLoginBean.getUserName());
            mLogout.setVisibility(View.VISIBLE);
            mLogout.setText(getResources().getString(com.welbelia.basic.R.string.hkUtils_home_title_logout));
        } catch (UserNotLoginException e) {
            mLogout.setText(getResources().getString(com.welbelia.basic.R.string.hkUtils_home_title_login));
            mUserNameTv.setText(com.welbelia.basic.R.string.hkUtils_home_title_login);
        }
        setUserImage(mUserAvatarIv);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start here and page end in onPause pair up, so analytics counts the menu as one
        // page named SlideMenu.
        MobclickAgent.onPageStart("SlideMenu");
        MobclickAgent.onResume(getActivity());
        initView();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SlideMenu");
        MobclickAgent.onPause(getActivity());
    }

    /**
     * Each row's listener checks login state on its own; most rows that open a screen also close
     * the drawer through mActivity.closeLeftMenu.
     */
    private void initUi() {
        mBookingRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result comes back in showSettingInfoDetailUi, which chooses between the
                // booking list and a web page.
                mSettingInfoDetailPresenter.updateSettingInfoDetail();
            }
        });
        mContactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSidePullGAPresenter.sendSidePullTracker_ContactusSidePullEnter();
                ContactUsActivity.start(getActivity());
                mActivity.closeLeftMenu();
            }
        });
        mSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSidePullGAPresenter.sendSidePullTracker_SettingSidePullEnter();
                SettingsActivity.start(getActivity());
                mActivity.closeLeftMenu();
            }
        });
        mLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged in, the row asks for confirmation before logging out. Logged out, the
                // same row acts as login, matching the label initView gave it.
                final boolean ifLogin = AppConfiguration.getInstance().ifIsLogin();
                if (ifLogin) {
                    showDialog4Logout(getActivity());
                } else {
                    LoginActivity.start(getActivity());
                    mActivity.closeLeftMenu();
                }
            }
        });
        mUserAvatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The personal center opens when a user is emitted, and errors are only printed.
                // The drawer is closed right away without waiting for an emission.
                showUserLoginUiAction()
                        .subscribe(new Action1<UserInterface>() {
                            @Override
                            public void call(UserInterface userInterface) {
                                PersonalCenterActivity.startPersonalCenterHome(getActivity());
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        });
                mActivity.closeLeftMenu();
            }
        });
        EnquiryRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUserLoginUiAction()
                        .subscribe(new Action1<UserInterface>() {
                            @Override
                            public void call(UserInterface userInterface) {
                                // Guards against a null emission; only a non-null user opens the
                                // editor. This row does not close the drawer.
                                if (userInterface != null) {
                                    FeedbackActivity.startMalfunctionEditor(getActivity());
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        });
            }
        });
        mUriRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.start(getActivity(), "file:///android_asset/appPageDemo_IdealGroupTheIcon.html");
            }
        });

        // throttleFirst passes the first click and drops the rest for 5 seconds. For example, taps
        // at 0 s, 2 s and 6 s open the scanner at 0 s and 6 s only.
        RxView.clicks(mQrScanRl)
                .throttleFirst(5, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {

                    @Override
                    public void call(Void aVoid) {
                        QrCodeResultActivity.startQrScanner(getActivity());
                    }
                });

        mShoppingCartRl.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Logged in, this navigates through RouterManger; otherwise it opens login. The
                // drawer closes in both cases.
                boolean ifLogin = AppConfiguration.getInstance().ifIsLogin();
                if (ifLogin) {
                    RouterManger
                            .TakeoutModuleAppPage
                            .OrderMgt
                            .routerNavigation();
                    mActivity.closeLeftMenu();
                } else {
                    LoginActivity.start(getActivity());
                }
                mActivity.closeLeftMenu();
            }
        });

        mOrderCenterRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean ifLogin = AppConfiguration.getInstance().ifIsLogin();
                if (ifLogin) {
                    // Nothing opens directly here: the page is opened later by
                    // showGetWebUrlSuccUi, which handles type 17. The same pattern applies to
                    // types 10 and 16 below.
                    mGetEasyLifeUrlPresenter.getWebUrl(17L);
                } else {
                    LoginActivity.start(getActivity());
                }
                mActivity.closeLeftMenu();
            }
        });

        mMyIntegralRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean ifLogin = AppConfiguration.getInstance().ifIsLogin();
                if (ifLogin) {
                    mGetEasyLifeUrlPresenter.getWebUrl(10L);
                } else {
                    LoginActivity.start(getActivity());
                }
                mActivity.closeLeftMenu();
            }
        });

        mVoucherRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean ifLogin = AppConfiguration.getInstance().ifIsLogin();
                if (ifLogin) {
                    mGetEasyLifeUrlPresenter.getWebUrl(16L);
                } else {
                    LoginActivity.start(getActivity());
                }
                mActivity.closeLeftMenu();
            }
        });

        // mUriRl is hidden after its listener is set, so its tap only works if the row is made
        // visible again.
        SysRes.setVisibleOrGone(mUriRl, false);
    }

    /**
     * Casts the host to MainActivity, so calling this from any other host throws
     * ClassCastException.
     */
    private AppPageStarterPresenter getAppPageStarterPresenter() {
        return ((MainActivity) getActivity()).getAppPageStarterPresenter();
    }

    /**
     * Built on the first logout request and reused afterwards. It keeps the Context passed in on
     * that first call.
     */
    private AlertDialog mLogoutDialog;

    private void showDialog4Logout(final Context context) {

        if (mLogoutDialog == null) {

            mLogoutDialog = new AlertDialog.Builder(context)
                    .setTitle(com.welbelia.basic.R.string.personCenter_Confirm_Logout)
                    .setPositiveButton(com.welbelia.basic.fun.R.string.util_text_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            confirmLogout();
                        }
                    }).setNegativeButton(com.welbelia.basic.fun.R.string.util_text_cancel, null)
                    .create();
        }
        mLogoutDialog.show();
    }

    private void confirmLogout() {
        // The order matters: tracking is sent first, then the login bean is set to null and saved,
        // push registration is redone, and FulDataManager's cache is cleared. Finally MainActivity
        // restarts and the current activity finishes, so the app reloads logged out.
        mSidePullGAPresenter.sendSidePullTracker_LogoutSidePullEnter();
        AppConfiguration.getInstance().setUserLoginBean(null).commitSave();
        AppJpushManager.registerJpushManager();

        FulDataManager.sCache.clearLocalFulMatter();

        MainActivity.start(getActivity());
        mActivity.finish();
    }

    /**
     * Detaches only the presenters created in onViewCreated; the other two stay attached until
     * onDetach.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mWebUrlFwPresenter.detachView(false);
        mGetEasyLifeUrlPresenter.detachView(false);
        ButterKnife.unbind(this);
    }

    /**
     * Opens the returned URL as an app page through the container view's starter presenter.
     * webUrlBean must be non-null, since getWebUrl() is called on it.
     */
    @Override
    public void showWebUrlDetailUi(WebUrlBean webUrlBean) {
        getContainerView()
                .getAppPageStarterPresenter()
                .startAppPage(webUrlBean.getWebUrl());
    }

    @Override
    public void showEmptyWebUrlDetailUi() {

    }

    @Override
    public void showFailWebUrlDetailUi() {

    }

    @Override
    public void showLoadingWebUrlDetailUi() {

    }

    /**
     * If the clubhouse is open, the native booking-record list opens and the drawer closes.
     * Otherwise the coming-soon URL opens in a web view and the drawer stays open. A null bean
     * does nothing.
     */
    @Override
    public void showSettingInfoDetailUi() {
        SettingInfoBean settingInfoBean = mSettingInfoDetailPresenter.getSettingInfoBean();
        if (settingInfoBean != null) {
            if (settingInfoBean.isClubhouseIsOpening()) {
                String url = AppPageUrls.ClubBooking.CbRecordList.newAppLocalInstance();
                getAppPageStarterPresenter()
                        .startAppPage(url);
                mActivity.closeLeftMenu();
            } else {
                WebViewActivity.start(getContext(), settingInfoBean.getClubhouseComingSoon());
            }
        }
    }

    @Override
    public void showEmptySettingInfoDetailUi() {

    }

    @Override
    public void showFailSettingInfoDetailUi() {

    }

    @Override
    public void showLoadingSettingInfoDetailUi() {

    }

    /**
     * Creates a new fragment with an empty argument bundle; getPageTag gives PAGE_TAG to identify
     * it.
     */
    public static class Builder extends MainFragmentBuilder<MenuLeftFragment> {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public MenuLeftFragment create() {
            MenuLeftFragment fragment =  new MenuLeftFragment();
            Bundle argument = new Bundle();
            fragment.setArguments(argument);
            return fragment;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }
    }
}
