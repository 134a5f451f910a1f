/*
 * Drives the home screen: it inflates and binds the layout, wires click handlers that open feature
 * pages, and reacts to presenter callbacks for marketing icons, web URLs, disclaimers, user info
 * and settings. The lifecycle order matters. onCreateView binds views and sets the menu clicks.
 * onViewCreated creates and attaches seven presenters, then binds again against the activity's
 * home layout and sets the remaining clicks. onResume fires the requests, and onDestroyView
 * detaches the presenters and unbinds. Many entries pass through showUserLoginUiAction and open
 * their page only on success, while four menu entries ask the easy-life URL presenter for a
 * function ID that showGetWebUrlSuccUi routes to a web view or an in-app page.
 */
package com.welbelia.basic.fun.main.view.page;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welbelia.Module.bean.UserInterface;
import com.welbelia.basic.fun.login.view.base.LoginActivity;
import com.welbelia.basic.fun.main.other.model.bean.GetMarketingSetResultBean;
import com.welbelia.basic.fun.main.other.presenter.GetMarketingSetPresenter;
import com.welbelia.basic.fun.main.other.view.inter.GetMarketingSetView;
import com.welbelia.basic.fun.main.view.base.MainActivity;
import com.welbelia.basic.fun.main.view.base.MainBaseFragment;
import com.welbelia.basic.fun.main.view.base.MainFragmentBuilder;
import com.welbelia.basic.fun.personalCenter.view.base.PersonalCenterActivity;
import com.welbelia.basic.fun.pushMsg.model.AppJpushManager;
import com.welbelia.basic.fun.settinginfo.model.bean.SettingInfoBean;
import com.welbelia.basic.fun.settinginfo.presenter.SettingInfoDetailPresenter;
import com.welbelia.basic.fun.settinginfo.view.inter.SettingInfoDetailView;
import com.welbelia.basic.pc_hk.inter.UpdateUserInfoView;
import com.welbelia.basic.pc_hk.presenter.UpdateUserInfoPresenter;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.basic.pub.view.page.activity.WebViewActivity;
import com.welbelia.basic.setting.modle.bean.SettingInfo;
import com.welbelia.basic.setting.presenter.GetUserSettingInfoPresenter;
import com.welbelia.basic.setting.view.inter.UserSettingInfoView;
import com.welbelia.ecommerce.function.e_commerce.ECommerce;
import com.welbelia.fun.appPage.model.AppPageUrls;
import com.welbelia.fun.appPage.presenter.AppPageStarterPresenter;
import com.welbelia.fun.clubhouseBooking.ClubHouseBookingActivity;
import com.welbelia.fun.ecard.impl.ECardActivity;
import com.welbelia.fun.feedback.FeedbackActivity;
import com.welbelia.fun.goShop.disclaimer.EcommerceDisclaimerDialog;
import com.welbelia.fun.goShop.disclaimer.EcommerceDisclaimerPresenter;
import com.welbelia.fun.goShop.disclaimer.EcommerceDisclaimerView;
import com.welbelia.fun.lease.leaseproduct.impl.LeaseProductActivity;
import com.welbelia.fun.oldAnnounce.AnnounceActivity;
import com.welbelia.fun.smallPackage.view.act.SmallPackageTabAct;
import com.welbelia.fun.trademoudle.trade.impl.TradeActivity;
import com.welbelia.fun.visitorregister.registerrecord.impl.RegisterRecordActivity;
import com.welbelia.fun.weather.view.page.WeatherWrapperCv;
import com.welbelia.hkUtils.easyLife.model.bean.EasyLifeUrlBean;
import com.welbelia.hkUtils.easyLife.presenter.GetEasyLifeUrlPresenterV3;
import com.welbelia.hkUtils.easyLife.view.inter.GetEasyLifeUrlViewV3;
import com.welbelia.hongkong.wheelock.utils.fun.followUpList.model.FulDataManager;
import com.welbelia.userDataTracker.presenter.GoogleAnalyticsPresenter;
import com.welbelia.userDataTracker.view.GoogleAnalyticsView;
import com.welbelia.utils.imageUtils.ImageBuilder;
import com.welbelia.utils.mmkv.MMKVHelper;
import com.welbelia.wheelock.theparkside.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import rx.functions.Action1;

public class HomeFragment4TM extends MainBaseFragment
        implements UserSettingInfoView<UserInterface>,
        EcommerceDisclaimerView,
        GoogleAnalyticsView,
        GetEasyLifeUrlViewV3,
        UpdateUserInfoView,
        SettingInfoDetailView,
        GetMarketingSetView {

    // Views below are bound by HomeFragment4TM$$ViewBinder
    LinearLayout mVisitorRegistration;

    ImageView mCicMemberDetailBtn;

    LinearLayout EcardLl;

    LinearLayout ExchangeBoardLl;

    WeatherWrapperCv mWeatherWrapperCv;

    /**
     * Marketing icons, each made visible with a loaded image or hidden in
     * showGetMarketingSetSuccUi.
     */
    ImageView ivIconEasyLiving;
    ImageView ivIconService;
    ImageView ivIconGoShop;
    ImageView ivIconD1Shop;

    /**
     * Evaluates to "HomeFragment4TM" and is returned by Builder.getPageTag.
     */
    public static final String PAGE_TAG = HomeFragment4TM.class.getSimpleName();

    /**
     * These presenters are created and attached in onViewCreated and detached in onDestroyView.
     * They are null until the first onViewCreated, so onResume and the click handlers depend on it
     * having run.
     */
    private EcommerceDisclaimerPresenter mEcommerceDisclaimerPresenter;
    private GoogleAnalyticsPresenter<GoogleAnalyticsView> mGoogleAnalyticsPresenter;
    private GetUserSettingInfoPresenter<UserInterface> mGetSettingInfoPresenter;
    private GetEasyLifeUrlPresenterV3 mGetEasyLifeUrlPresenter;
    private UpdateUserInfoPresenter<UpdateUserInfoView> mUpdateUserInfoPresenter;
    private SettingInfoDetailPresenter mSettingInfoDetailPresenter;
    private GetMarketingSetPresenter getMarketingSetPresenter;


    /**
     * Looks up eight menu layouts that the binder does not cover and gives them one shared
     * listener, which tells them apart by view id. If an id is absent from root, findViewById
     * returns null and the matching setOnClickListener call throws.
     */
    private void findHomeViews(View root) {
        final LinearLayout
                d1ShopLl = (LinearLayout) root.findViewById(R.id.d1ShopLl_main_fragment_menu_item_list),
                goShopLl = (LinearLayout) root.findViewById(R.id.goShopLl_main_fragment_menu_item_list),
                serviceLl = (LinearLayout) root.findViewById(R.id.serviceLl_main_fragment_menu_item_list),
                packageLl = (LinearLayout) root.findViewById(R.id.PackageLl_main_fragment_menu_item_list),
                estatesInfoLl = (LinearLayout) root.findViewById(R.id.estatesInfoLl_main_fragment_menu_item_list),
                clubhouseBookingLl = (LinearLayout) root.findViewById(R.id.clubhouseBookingLl_main_fragment_menu_item_list),
                CHB_BorrowLl = (LinearLayout) root.findViewById(R.id.Borrow_ReturnLL_chb_fragment_home),
                easyLivingLl = (LinearLayout) root.findViewById(R.id.easyLivingLl_main_fragment_menu_item_list);

        OnClickListener onMenuItemClick = getMenuItemOnClickListener();

        estatesInfoLl.setOnClickListener(onMenuItemClick);
        clubhouseBookingLl.setOnClickListener(onMenuItemClick);
        CHB_BorrowLl.setOnClickListener(onMenuItemClick);
        goShopLl.setOnClickListener(onMenuItemClick);
        d1ShopLl.setOnClickListener(onMenuItemClick);
        serviceLl.setOnClickListener(onMenuItemClick);
        easyLivingLl.setOnClickListener(onMenuItemClick);
        packageLl.setOnClickListener(onMenuItemClick);
    }

    /**
     * Parses the JSON into a UserBean with Gson, sets it as the login bean on AppConfiguration and
     * then calls commitSave. Malformed JSON makes Gson throw JsonSyntaxException, which is not
     * caught here.
     */
    @Override
    public void doAfterGetUserInfo(String userInfoObjJson) {
        Gson gson = new Gson();
        UserBean userBean = gson.fromJson(userInfoObjJson, new TypeToken<UserBean>() {
        }.getType());
        AppConfiguration.getInstance().setUserLoginBean(userBean).commitSave();
    }

    /**
     * Shows the password-changed notice and clears the stored login bean. It then calls the push
     * registration and clears the local follow-up cache. Finally it restarts the main page,
     * finishes this activity and opens login. getActivity() still works after finish() because
     * finish only schedules the close.
     */
    @Override
    public void doPasswordChanged() {
        showInfo(com.welbelia.basic.fun.R.string.password_changed);
        AppConfiguration.getInstance().setUserLoginBean(null).commitSave();
        AppJpushManager.registerJpushManager();
        FulDataManager.sCache.clearLocalFulMatter();
        MainActivity.start(getActivity());
        getActivity().finish();
        LoginActivity.start(getActivity());
    }

    /**
     * create returns a fresh instance with an empty argument Bundle, so fragments made here start
     * with non-null arguments.
     */
    public static class Builder extends MainFragmentBuilder<HomeFragment4TM> {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public HomeFragment4TM create() {
            HomeFragment4TM fragment = new HomeFragment4TM();
            fragment.setArguments(new Bundle());
            return fragment;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }
    }

    /**
     * Runs before onCreateView. dataAction leads only to initArgs, which has no body, so no views
     * exist yet at this point.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        dataAction();
    }

    private void dataAction() {
        initArgs();
    }

    /**
     * The layout is inflated without attaching it to container, because the fragment manager adds
     * the returned view. Binding must come before findHomeViews and initWeatherIconListViews,
     * since mWeatherWrapperCv stays null until bind assigns it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.main_fragment_home_4_tm, container, false);

        ButterKnife.bind(this, rootView);
        findHomeViews(rootView);
        mWeatherWrapperCv.initWeatherIconListViews();
        return rootView;
    }


    /**
     * Runs after onCreateView and before onResume, so every presenter exists by the time onResume
     * first calls them. Each presenter is attached to this fragment, which implements its view
     * interface and receives its callbacks.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mEcommerceDisclaimerPresenter = new EcommerceDisclaimerPresenter();
        mEcommerceDisclaimerPresenter.attachView(this);

        mGoogleAnalyticsPresenter = new GoogleAnalyticsPresenter<>();
        mGoogleAnalyticsPresenter.attachView(this);

        mGetSettingInfoPresenter = new GetUserSettingInfoPresenter<>();
        mGetSettingInfoPresenter.attachView(this);

        mGetEasyLifeUrlPresenter = new GetEasyLifeUrlPresenterV3();
        mGetEasyLifeUrlPresenter.attachView(this);

        mUpdateUserInfoPresenter = new UpdateUserInfoPresenter<>();
        mUpdateUserInfoPresenter.attachView(this);

        mSettingInfoDetailPresenter = new SettingInfoDetailPresenter("");
        mSettingInfoDetailPresenter.attachView(this);

        getMarketingSetPresenter = new GetMarketingSetPresenter();
        getMarketingSetPresenter.attachView(this);

        // Binds views again under the activity's home layout and sets the remaining click
        // handlers; it reads mActivity.
        uiAction();
    }

    @Override
    public void onDestroyView() {
        // Unbinding sets all bound views to null, so every presenter whose callback touches the
        // views or the activity is detached here too.
        super.onDestroyView();
        getMarketingSetPresenter.detachView(false);
        mEcommerceDisclaimerPresenter.detachView(false);
        mGetSettingInfoPresenter.detachView(false);
        mGoogleAnalyticsPresenter.detachView(false);
        mGetEasyLifeUrlPresenter.detachView(false);
        mUpdateUserInfoPresenter.detachView(false);
        mSettingInfoDetailPresenter.detachView(false);
        ButterKnife.unbind(this);
    }

    /**
     * Runs on every resume and requests the marketing set, the current user info and the user
     * settings, whose results come back through the callbacks below. It also resets the global
     * default image to the basic loading drawable, replacing the e-commerce drawable that
     * showGetWebUrlSuccUi may have set, and refreshes the weather view.
     */
    @Override
    public void onResume() {
        super.onResume();
        getMarketingSetPresenter.GetMarketingSet();
        mUpdateUserInfoPresenter.updateCurrentUserInfoV3();
        ImageBuilder.setGlobalDefaultImgRes(com.welbelia.basic.fun.R.drawable.loading_bg_cn_1_1);
        mGetSettingInfoPresenter.reqSettingInfo();
        // The same page name goes to onPageStart here and to onPageEnd in onPause, so the two
        // analytics calls pair up.
        MobclickAgent.onPageStart("主页");
        MobclickAgent.onResume(getActivity());
        mWeatherWrapperCv.updateWeatherDetail();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("主页");
        MobclickAgent.onPause(getActivity());
    }

    void uiAction() {
        initUI();
    }

    /**
     * Binding runs first so that the fields used by setOnInteractListener are assigned. This
     * second bind replaces the views found in onCreateView with those under mActivity.getHomeRl(),
     * and it throws if that root lacks any bound id.
     */
    private void initUI() {
        findViews(mActivity.getHomeRl());
        initViews();
        setOnInteractListener();

    }

    private void findViews(View root) {
        ButterKnife.bind(this, root);
    }

    /**
     * Each of the three bound entries calls showUserLoginUiAction and opens its page in the
     * success callback; an error is only printed.
     */
    private void setOnInteractListener() {
        EcardLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                showUserLoginUiAction().subscribe(new Action1<UserInterface>() {
                    @Override
                    public void call(UserInterface userInterface) {
                        ECardActivity.startECardDetailPage(getActivity());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });


            }
        });

        ExchangeBoardLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                showUserLoginUiAction().subscribe(new Action1<UserInterface>() {
                    @Override
                    public void call(UserInterface userInterface) {
                        TradeActivity.startTradeListPage(getActivity());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });


            }
        });

        mVisitorRegistration.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                showUserLoginUiAction().subscribe(new Action1<UserInterface>() {
                    @Override
                    public void call(UserInterface userInterface) {
                        RegisterRecordActivity.startRegisterRecordHomePage(getActivity(), null);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

                // The left menu closes at once on click, without waiting for the login check to
                // emit.
                mActivity.closeLeftMenu();
            }
        });

    }

    private void initViews() {

    }

    private void initArgs() {

    }

    @Override
    public void showEmptyGetWebUrlUi() {

    }

    /**
     * Casts the host to MainActivity, so the fragment must be attached to a MainActivity or this
     * throws ClassCastException.
     */
    private AppPageStarterPresenter getAppPageStarterPresenter() {
        return ((MainActivity) getActivity()).getAppPageStarterPresenter();
    }

    /**
     * Dispatches on the clicked view's id. Login-gated entries open their page only when the
     * emitted user is non-null. The d1Shop, goShop, service and easyLiving entries skip the login
     * check and request function IDs 8, 7, 9 and 1, which are the values showGetWebUrlSuccUi
     * branches on. Any id not listed falls to the default case and does nothing.
     */
    private OnClickListener getMenuItemOnClickListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {

                    case R.id.PackageLl_main_fragment_menu_item_list://包裹
                        showUserLoginUiAction().subscribe(new Action1<UserInterface>() {
                            @Override
                            public void call(UserInterface userInterface) {
                                if (userInterface != null) {
                                    SmallPackageTabAct.start(getActivity());
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        });
                        break;

                    case R.id.d1ShopLl_main_fragment_menu_item_list://一点通
                        mGetEasyLifeUrlPresenter.getWebUrl(8L);
                        break;
                    case R.id.goShopLl_main_fragment_menu_item_list://GoShop
                        mGetEasyLifeUrlPresenter.getWebUrl(7L);
                        break;
                    case R.id.serviceLl_main_fragment_menu_item_list://云商

                        mGetEasyLifeUrlPresenter.getWebUrl(9L);
                        break;

                    case R.id.easyLivingLl_main_fragment_menu_item_list://EasyLife(EasyWay)
                        mGetEasyLifeUrlPresenter.getWebUrl(1L);
                        break;


                    case R.id.EnquiryRl_main_fragment_home_4_the_icon://报修

                        showUserLoginUiAction().subscribe(new Action1<UserInterface>() {
                            @Override
                            public void call(UserInterface userInterface) {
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

                        break;
                    case R.id.clubhouseBookingLl_main_fragment_menu_item_list://会所预约


                        showUserLoginUiAction().subscribe(new Action1<UserInterface>() {
                            @Override
                            public void call(UserInterface userInterface) {
                                if (userInterface != null) {
                                    ClubHouseBookingActivity.startChbHome(getActivity());
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        });

                        break;
                    case R.id.Borrow_ReturnLL_chb_fragment_home://租借
                        showUserLoginUiAction().subscribe(new Action1<UserInterface>() {
                            @Override
                            public void call(UserInterface userInterface) {
                                if (userInterface != null) {
                                    LeaseProductActivity.startLeaseProductListPage(getActivity());
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        });
                        break;
                    case R.id.estatesInfoLl_main_fragment_menu_item_list://屋苑资讯

                        showUserLoginUiAction().subscribe(new Action1<UserInterface>() {
                            @Override
                            public void call(UserInterface userInterface) {
                                if (userInterface != null) {
                                    AnnounceActivity.startClassList(getActivity());
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        });
                        break;

                    default:
                        break;
                }
            }
        };
    }


    /**
     * Builds the in-app merchant list address by appending hkOldMerchant and merchantList to a new
     * AppPageStarterPresenter's base builder. This is the same path that the ID 9 branch of
     * showGetWebUrlSuccUi compares against. The address is then opened through the activity's
     * presenter.
     */
    @Override
    public void showServerUiAction() {
        Uri.Builder appUriBuilder = new AppPageStarterPresenter().getAppUriBuilder();
        String url = appUriBuilder.appendPath("hkOldMerchant").appendPath("merchantList")
                .build().toString();

        getAppPageStarterPresenter().startAppPage(url);
    }

    /**
     * This method, showFlashSaleUiAction and showServerUiAction are EcommerceDisclaimerView
     * callbacks that open in-app pages through the activity's page starter.
     */
    @Override
    public void showEcommerceHomeUiAction() {
        String appPage = AppPageUrls.GoShopEcommerce.EcHome.newAppLocalInstance();

        getAppPageStarterPresenter().startAppPage(appPage);
    }

    @Override
    public void showFlashSaleUiAction() {

        String appPage = AppPageUrls.GoShopEcommerce.EcFlashSale.newAppLocalInstance();
        getAppPageStarterPresenter().startAppPage(appPage);
    }

    @Override
    public void showFullDisclaimerUiAction() {
        mActivity.showDisclaimer();
    }

    /**
     * The dialog gets the presenter's listener, and its text is chosen by gotoPageId: 1 uses the
     * Service text, 2 the Go Shop text and 3 the One shop text. Any other value shows the dialog
     * without setting its text here.
     */
    @Override
    public void showEcommerceDisclaimerUi(EcommerceDisclaimerView.ViewLister viewLister, int gotoPageId) {
        EcommerceDisclaimerDialog disclaimerDialog = new EcommerceDisclaimerDialog(mActivity, viewLister);
        switch (gotoPageId) {
            case 1:
                disclaimerDialog.setContentTv(getResourceString(com.welbelia.ecommerce.R.string.ec_disclaimer_content_Service));
                break;
            case 2:
                disclaimerDialog.setContentTv(getResourceString(com.welbelia.ecommerce.R.string.ec_disclaimer_content_Go_Shop));
                break;
            case 3:
                disclaimerDialog.setContentTv(getResourceString(com.welbelia.ecommerce.R.string.ec_disclaimer_content_One_shop));
                break;
        }

        disclaimerDialog.show();
    }

    @Override
    public void sendTracker(String category, String action, String label, int value) {

    }

    @Override
    public void showLoadingGetWebUrlUi() {

    }

    @Override
    public void showFailGetWebUrlUi() {

    }

    /**
     * Each of the four icons is handled on its own. A true flag makes the icon visible and loads
     * its URL with Glide, while a false flag sets GONE so the icon takes no layout space. For
     * example, a result with only the Go Shop flag true leaves ivIconGoShop visible and the other
     * three gone.
     */
    @Override
    public void showGetMarketingSetSuccUi(GetMarketingSetResultBean getMarketingSetResultBean) {
        if (getMarketingSetResultBean.isEasyLivingAttachiCon()) {
            ivIconEasyLiving.setVisibility(View.VISIBLE);
            Glide
                    .with(getActivity())
                    .load(getMarketingSetResultBean.getEasyLivingAttachiConURL())
                    .into(ivIconEasyLiving);
        } else
            ivIconEasyLiving.setVisibility(View.GONE);

        if (getMarketingSetResultBean.isServiceAttachiCon()) {
            ivIconService.setVisibility(View.VISIBLE);
            Glide
                    .with(getActivity())
                    .load(getMarketingSetResultBean.getServiceAttachiConURL())
                    .into(ivIconService);
        } else ivIconService.setVisibility(View.GONE);

        if (getMarketingSetResultBean.isGOSHOPAttachiCon()) {
            ivIconGoShop.setVisibility(View.VISIBLE);
            Glide
                    .with(getActivity())
                    .load(getMarketingSetResultBean.getGOSHOPAttachiConURL())
                    .into(ivIconGoShop);
        } else ivIconGoShop.setVisibility(View.GONE);

        if (getMarketingSetResultBean.isOneSHOPAttachiCon()) {
            ivIconD1Shop.setVisibility(View.VISIBLE);
            Glide
                    .with(getActivity())
                    .load(getMarketingSetResultBean.getOneSHOPAttachiConURL())
                    .into(ivIconD1Shop);
        } else ivIconD1Shop.setVisibility(View.GONE);

    }

    /**
     * For the need-login ID, this opens login when MMKV holds no user bean and shows the identity
     * message otherwise. It then does not return but carries on to the ID checks below. ID 1 opens
     * a non-empty URL in the web view.
     */
    @Override
    public void showGetWebUrlSuccUi(long functionID) {
        UserBean userBean = MMKVHelper.getUserBean(UserBean.class);

        if (functionID == EasyLifeUrlBean.RESULT_TYPE_NEED_LOGIN) {
            if (userBean == null) {

                LoginActivity.start(getActivity());
            } else showIdentityInvalidationUiAction(getResourceString(com.welbelia.basic.fun.R.string.utils_User_tips_1006));
        }

        EasyLifeUrlBean urlBean = mGetEasyLifeUrlPresenter.getWebUrlString();
        // Every later branch reads urlBean, so a null bean ends the call after any login handling.
        if (urlBean == null) return;

        if (functionID == 1 && !TextUtils.isEmpty(urlBean.getWebUrl()))
            WebViewActivity.start(getActivity(), urlBean.getWebUrl());

        // IDs 7 and 8 open a non-empty URL in the web view. With an empty URL they switch the
        // default image to the e-commerce drawable, set the selected estate on ECommerce and enter
        // the shop home or the flash sale through the disclaimer presenter. For example, ID 7 with
        // an empty URL calls enterEcommerceHomeWithDisclaimer; any exception there is printed and
        // no page opens.
        if (functionID == 7) {
            if (urlBean == null || TextUtils.isEmpty(urlBean.getWebUrl())) {
                ImageBuilder.setGlobalDefaultImgRes(com.welbelia.fun.goShop.R.drawable.ec_loading_bg_cn_1_1);
                try {
                    ECommerce.getConfiguration().setEstate(AppConfiguration.getInstance().getCurrentSelectedEstate());
                    mEcommerceDisclaimerPresenter.enterEcommerceHomeWithDisclaimer();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else WebViewActivity.start(getActivity(), urlBean.getWebUrl());
        }

        if (functionID == 8) {
            if (urlBean == null || TextUtils.isEmpty(urlBean.getWebUrl())) {
                ImageBuilder.setGlobalDefaultImgRes(com.welbelia.fun.goShop.R.drawable.ec_loading_bg_cn_1_1);
                try {
                    ECommerce.getConfiguration().setEstate(AppConfiguration.getInstance().getCurrentSelectedEstate());
                    mEcommerceDisclaimerPresenter.enterFlashSaleWithDisclaimer();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else WebViewActivity.start(getActivity(), urlBean.getWebUrl());
        }

        if (functionID == 9) {

            String webUrl = urlBean.getWebUrl();

            // An empty URL or this exact string goes to the in-app merchant list behind the
            // disclaimer. Any other URL opens in the web view.
            if (TextUtils.isEmpty(webUrl) || webUrl.equals("App://com.welbelia.local/hkOldMerchant/merchantList")) {
                ImageBuilder.setGlobalDefaultImgRes(com.welbelia.fun.goShop.R.drawable.ec_loading_bg_cn_1_1);
                mEcommerceDisclaimerPresenter.enterServerWithDisclaimer();
            } else
                WebViewActivity.start(getActivity(), webUrl);
        }

    }

    @Override
    public void showGetWebUrlSuccUi() {

    }

    /**
     * Opens the member detail page when the bean's IsOpen_EleResidence flag is true; otherwise it
     * opens the bean's coming-soon URL in the web view.
     */
    @Override
    public void showSettingInfoDetailUi() {
        SettingInfoBean settingInfoBean = mSettingInfoDetailPresenter.getSettingInfoBean();
        if (settingInfoBean.isIsOpen_EleResidence())
            PersonalCenterActivity.startCicMemberDetail(getActivity());
        else WebViewActivity.start(getContext(), settingInfoBean.getEleResidenceComingSoon());
    }

    @Override
    public void showLoadingSettingInfoDetailUi() {

    }

    @Override
    public void showEmptySettingInfoDetailUi() {

    }

    @Override
    public void showFailSettingInfoDetailUi() {

    }


    /**
     * Passes the setting's Android app logo to a new ImageBuilder whose default image is
     * transparent.
     */
    @Override
    public void showSettingUiAction(SettingInfo setting) {
        ImageBuilder imageBuilder = new ImageBuilder();
        imageBuilder.setDefaultImageRes(android.R.color.transparent).
                display(null, setting.getAndroidAppLogo());
    }

    @Override
    public void showFailSettingUiAction() {

    }

}
