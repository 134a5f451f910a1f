/*
 * Configures the whole app at process start: the skin engine first, then config singletons, the
 * router, the key-value store, server requests, image loading, push, analytics and a long run of
 * feature modules. Most modules get the same background server option, language and selected
 * estate, read once in init(). The class also acts as the container for the e-commerce and
 * merchant modules, handing them server options, the selected estate, a login flow, map and page
 * launching. A static activity list supports jumping back to the main screen. A started-activity
 * counter detects when the app goes to the background and then uploads visit records.
 */
package com.welbelia.basic;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.util.Log;

import cn.jiguang.api.JCoreManager;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welbelia.AnnounceModule.AnnounceMvpModule;
import com.welbelia.InboxModule.InboxMvpModule;
import com.welbelia.MerchantModule.MerchantContainerAppView;
import com.welbelia.MerchantModule.MerchantMvpModule;
import com.welbelia.Module.HkProject.serverRequestUtils.ServerOptionConstants;
import com.welbelia.Module.bean.AppMerchantEstateInterface;
import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.Module.moduleImpl.view.base.CaBaseActivity;
import com.welbelia.NecessityModule.LifeModule;
import com.welbelia.basic.fun.login.UserModule;
import com.welbelia.basic.fun.login.view.base.LoginActivity;
import com.welbelia.basic.fun.main.view.base.MainActivity;
import com.welbelia.basic.fun.pushMsg.model.AppJpushManager;
import com.welbelia.basic.fun.pushMsg.view.page.AppPushMsgActivity;
import com.welbelia.basic.fun.qrScanner.QrCodeModule;
import com.welbelia.basic.fun.settinginfo.SettingInfoModule;
import com.welbelia.basic.fun.skin.loader.CaSkinPrefixBuildInLoader;
import com.welbelia.basic.pc_hk.model.bean.UserHK;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.basic.pub.model.ServerUtil;
import com.welbelia.basic.pub.model.bean.EstateBean;
import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.basic.pub.view.base.AppBaseActivity;
import com.welbelia.basic.pub.view.page.activity.MapActivity;
import com.welbelia.clubhousebookingmodule.billpayment.ChbPaymentModule;
import com.welbelia.clubhousebookingmodule.clubhousebooking.ClubHouseMvpModule;
import com.welbelia.do_visit.save_upload.model.VisitRecordDataManager;
import com.welbelia.ecommerce.function.e_commerce.ECommerce;
import com.welbelia.ecommerce.function.e_commerce.ads.model.AdsDataManager;
import com.welbelia.ecommerce.pub.view.inter.EcommerceContainerApp;
import com.welbelia.fun.cbMerchant.CbMerchantModule;
import com.welbelia.fun.cbNews.CbNewsModule;
import com.welbelia.fun.companyList.CompanyListModule;
import com.welbelia.fun.easyMeeting.EmModule;
import com.welbelia.fun.ecard.ECardModule;
import com.welbelia.fun.feedback.FeedbackModule;
import com.welbelia.fun.givingGift.GivingGiftModule;
import com.welbelia.fun.goShop.ecPersonalCenter.EcPersonalCenter;
import com.welbelia.fun.inboxMsg.InboxMsgModule;
import com.welbelia.fun.interestclass.InterestClassModule;
import com.welbelia.fun.l_register_activity.ActivityRegisterModule;
import com.welbelia.fun.lease.LeaseModule;
import com.welbelia.fun.loyaltyProgram.loyaltyProgramCicCoin.LoyaltyProgramCicCoinModule;
import com.welbelia.fun.reportRepair.ReportRepairModule;
import com.welbelia.fun.trademoudle.trade.TradeModule;
import com.welbelia.fun.universalAnnounce.UniversalAnnounceModule;
import com.welbelia.fun.universalAnnounce.model.AnnounceConfigurator;
import com.welbelia.fun.visitorregister.registerrecord.RegisterRecordModule;
import com.welbelia.fun.weather.WeatherModule;
import com.welbelia.hongkong.wheelock.utils.fun.followUpList.FulModule;
import com.welbelia.hongkong.wheelock.utils.fun.followUpList.followUpAppointment.FuaModule;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.HoaModule;
import com.welbelia.hongkong.wheelock.utils.fun.malfunctionToDoBook.MalfunctionToDoBookModule;
import com.welbelia.hongkong.wheelock.utils.fun.workTrayIssue.WorkTrayIssueModule;
import com.welbelia.panatta.circleUtils.fun.CircleUtilsModule;
import com.welbelia.pay.other.OtherModule;
import com.welbelia.pay.sicpay.sicprepay.SicPrePayModule;
import com.welbelia.utils.imageUtils.ImageBuilder;
import com.welbelia.utils.mmkv.MMKVHelper;
import com.welbelia.utils.pdfViewer.PdfViewerHelper;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.ServerOption;
import com.welbelia.utils.thirdParty.jPush.JpushManager;
import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umeng.commonsdk.UMConfigure;
import com.zhy.changeskin.SkinManager;

import java.util.ArrayList;
import java.util.Locale;

import org.litepal.LitePalApplication;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

import skin.support.SkinCompatManager;
import skin.support.app.SkinCardViewInflater;
import skin.support.constraint.app.SkinConstraintViewInflater;
import skin.support.design.app.SkinMaterialViewInflater;

public class AppApplication extends AppBaseApplication implements EcommerceContainerApp, MerchantContainerAppView {
    private static String TAG = "统计上传";
    /**
     * Public and static; uploadVisitRecord reads it as the resolution field of every upload.
     */
    public static String mResolution;
    private Context mContext;
    /**
     * Set to this instance at the start of init().
     */
    private static AppApplication sApplication;
    /**
     * Count of activities currently between onStart and onStop. Example: A starts (1), B starts
     * (2), A stops (1), B stops (0), and reaching 0 triggers the visit-record upload.
     */
    public int mActivityCnt = 0;

    /**
     * Activities in the order they were added, newest last; back2MainActivity and
     * closeAllPageBefore depend on that order when they walk it from the end.
     */
    private static ArrayList<AppBaseActivity> sActivityList = new ArrayList<>();


    @Override
    public void onCreate() {
        // The base class setup runs before any skin or module work below.
        super.onCreate();

        // Registers two drawable names for tinting with the prefix-based built-in loader before
        // the skin is loaded below.
        new CaSkinPrefixBuildInLoader()
                .addTintDrawableResId("inbox_msg_red_point")
                .addTintDrawableResId("main_shape_circle");

        // Initialises skinning on the application without an activity, adds the optional view
        // inflaters, and loads the skin named gv with loader strategy Integer.MAX_VALUE.
        SkinCompatManager.withoutActivity(this)                         // 基础控件换肤初始化
                .addInflater(new SkinMaterialViewInflater())            // material design 控件换肤初始化[可选]
                .addInflater(new SkinConstraintViewInflater())          // ConstraintLayout 控件换肤初始化[可选]
                .addInflater(new SkinCardViewInflater())                // CardView v7 控件换肤初始化　[可选]
                .setSkinStatusBarColorEnable(true)                     // 开启状态栏换肤[可选]
                .setSkinWindowBackgroundEnable(false)                   //关闭windowBackground换肤，默认打开[可选]
                .loadSkin("gv", Integer.MAX_VALUE);

        // Accent colour used when selector drawables are built from colour strings.
        CaSkinPrefixBuildInLoader.setColorStrSelectorDrawableColorAccent("#4D6D61");

        // All remaining setup runs only after the skin has been loaded.
        init();
    }


    /**
     * Part of the container interfaces; returns the same background option the modules were given,
     * straight from ServerUtil.
     */
    @Override
    public ServerOption getBgServerOption() {
        return ServerUtil.getBgServerOption();
    }

    /**
     * Estate reported to the merchant module comes from ServerUtil's default selection, not from
     * AppConfiguration's current estate.
     */
    @Override
    public AppMerchantEstateInterface getAppMerchantEstate(){
        return ServerUtil.getDefaultSelectedEstate();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // be loaded by the rest of startup.
        MultiDex.install(this);
    }

    /**
     * Order matters: AppConfiguration is created before any getInstance call, and the server
     * option, language and estate are read once and passed to every module, so each module holds
     * the values from startup.
     */
    private void init() {
        mContext = getApplicationContext();
        sApplication = this;
        // Must run before AppConfiguration.getInstance() below, which relies on this configuration
        // having been created.
        new AppConfiguration.Builder().create(getContext());
        // step 0, init router and MMKV
        ARouter.init(this);

        // Stores the owner-side flag and the push registration ID as read at this moment.
        MMKVHelper.initObjs4IsOwnerSide(true);
        MMKVHelper.initObjs4JPushRegistrationID(JPushInterface.getRegistrationID(this));
        // A UserNotLoginException means nobody is logged in; it is swallowed and no user JSON is
        // written to MMKV. A logged-in user is stored as Gson JSON.
        try {
            AppConfiguration appConfiguration = AppConfiguration.getInstance();
            if (appConfiguration.getUserLoginBean() != null) {
                MMKVHelper.initObjs4UserBean(new Gson().toJson(appConfiguration.getUserLoginBean()));
            }
        } catch (UserNotLoginException e) {

        }

        // step 1, init server request
        ServerUtil.initServerRequest();

        // step 2, init pdf viewer module
        PdfViewerHelper.init(this);

        // step 3, init image builder
        ImageBuilder.initImageBuilder(mContext);
        // Placeholder image used by ImageBuilder when a call sets no default.
        ImageBuilder.setGlobalDefaultImgRes(R.drawable.loading_bg_cn_1_1);
        // Universal Image Loader is configured separately from ImageBuilder; both are set up here.
        initImageLoader(mContext);


        // init facebook sdk
        FacebookSdk.sdkInitialize(this);

        // init litepal
        LitePalApplication.initialize(this);

        //============== 换肤模块初始化 start ==================
        SkinManager.getInstance().init(this);//设置皮肤,全局设置,在Application中
        // Uses the same skin name, gv, as the SkinCompatManager setup in onCreate.
        SkinManager.getInstance().changeSkin("gv");//设置皮肤,在加载前设置

        // Registers RxActivityResult; the Result objects from LoginActivity.start in
        // showUserLoginUiAction are of this library's type.
        RxActivityResult.register(this);
        // init other object
        AppConfiguration appConfiguration = AppConfiguration.getInstance();

        // These three values are read once and shared by all the module init calls that follow;
        // this code never pushes later changes to the modules.
        ServerOption bgServerOption = ServerUtil.getBgServerOption();
        Locale languageMode = appConfiguration.getLanguageMode();
        EstateBean currentSelectedEstate = appConfiguration.getCurrentSelectedEstate();


        // Push notifications are wired to open MainActivity.
        JpushManager.getInstance().init(getContext(), MainActivity.class);
        // 极光心跳间隔
        Bundle bundle = new Bundle();
        // Heartbeat interval value passed to JCore through the SDK config bundle.
        bundle.putInt("heartbeat_interval", 30);
        JCoreManager.setSDKConfigs(getContext(), bundle);
        JpushManager.getInstance().setDebugMode(false);
        // Resumes push so delivery is active even if push was stopped earlier.
        JPushInterface.resumePush(getContext());
        AppJpushManager.registerJpushManager();
        // Logs the registration ID at error level so it appears with default log filters.
        Log.e("jiguang_registrationID", ":"+ JPushInterface.getRegistrationID(getContext()));


        // Runs before the e-commerce setup and the remaining modules; it also registers the
        // merchant, announce, inbox and clubhouse modules.
        initHkUtilsModule(appConfiguration, bgServerOption, languageMode, currentSelectedEstate);
        initEcommerce();

        // init follow up list module
        FulModule.getInstance().init(this, bgServerOption, languageMode, currentSelectedEstate, true);

        // init inbox msg module
        InboxMsgModule.getInstance().init(this, bgServerOption, languageMode, currentSelectedEstate, true);

        // hand over appointment
        HoaModule.getInstance().init(this, bgServerOption, languageMode, currentSelectedEstate);
        FuaModule.getInstance().init(this, bgServerOption, languageMode, currentSelectedEstate);

        // init to do book module
        MalfunctionToDoBookModule.getInstance().init(this, bgServerOption, languageMode, currentSelectedEstate, true);

        // init work tray issue module
        WorkTrayIssueModule.getInstance().init(this, bgServerOption, currentSelectedEstate, languageMode, true);

        // Device info is computed once and given to both appointment modules after their init
        // calls.
        String deviceInfo = SysRes.getDeviceInfo(this);
        HoaModule.getInstance().setDeviceInfo(deviceInfo);
        FuaModule.getInstance().setDeviceInfo(deviceInfo);
        // The analytics path depends on whether the disclaimer still needs agreeing to; see
        // initUmeng.
        initUmeng(this);

        CbMerchantModule.getInstance().init(this, bgServerOption, languageMode, currentSelectedEstate, true);
        CbNewsModule.getInstance().init(this,bgServerOption,languageMode,currentSelectedEstate,true);
        // This module gets no estate; its user is set just after, and only when someone is logged
        // in.
        ActivityRegisterModule.getInstance().init(this,bgServerOption,languageMode,true);
        try {
            UserBean userLoginBean = appConfiguration.getUserLoginBean();
            ActivityRegisterModule.getInstance().setUser(userLoginBean);
        } catch (UserNotLoginException e) {

        }
        CircleUtilsModule.getInstance().init(this,bgServerOption,languageMode);

      // e会议
        EmModule.getInstance().init(this, bgServerOption, languageMode);
        CompanyListModule.getInstance().init(this,bgServerOption,languageMode,currentSelectedEstate,true);

        //报修
        ReportRepairModule.getInstance().init(this,bgServerOption,languageMode,currentSelectedEstate,true);
        UserModule.getInstance().init(this, bgServerOption, languageMode, currentSelectedEstate, true);
        //扫描二维码
        QrCodeModule.getInstance().init(this,bgServerOption,languageMode,currentSelectedEstate,true);
        //天气
        WeatherModule.getInstance().init(getApplicationContext(), "YOUR_APP_KEY", languageMode, currentSelectedEstate, true,true);
        ECardModule.getInstance().init(getApplicationContext(), ServerUtil.getBgServerOption(), currentSelectedEstate, true);
        //租售
        LeaseModule.getInstance().init(getApplicationContext(), ServerUtil.getBgServerOption(), currentSelectedEstate, true);
        //交易
        TradeModule.getInstance().init(getApplicationContext(), ServerUtil.getBgServerOption(), currentSelectedEstate, true);
        //兴趣班
        InterestClassModule.getInstance().init(getApplicationContext(), bgServerOption, currentSelectedEstate, true);
        // SystemSetting
        SettingInfoModule.getInstance().init(getApplicationContext(), bgServerOption, currentSelectedEstate, true);
        // 来访登记
        RegisterRecordModule.getInstance()
                .init(getApplicationContext(), ServerUtil.getBgServerOption(), currentSelectedEstate, true)
                .setSubmitCertificateInformation(false)
                .setShowLicensePlate(true)
                .setShowArrivalPlace(true)
                .setShowColleagueNum(true);

    }

    /**
     * Registers two HkUtilsModule variants, inbox, announce, clubhouse, merchant, universal
     * announce, feedback, gift and loyalty modules. userBean stays null and visitor stays false
     * when no user is logged in, and those values are passed on to the inbox, announce and
     * clubhouse modules.
     */
    private void initHkUtilsModule(AppConfiguration appConfiguration, ServerOption serverOption, Locale languageMode, EstateBean currentSelectedEstate) {
        UserBean userBean = null;
        boolean visitor = false;

        try {
            userBean = appConfiguration.getUserLoginBean();
            visitor = userBean.isVisitor();
        } catch (UserNotLoginException e) {
            // Not being logged in is normal at startup; the defaults above are kept and only a
            // stack trace is printed.
            e.printStackTrace();
        }

        // getUserHK reads the user fresh from AppConfiguration on each call, so a login after
        // startup is seen. setUserJsonStr saves the given JSON and commits it.
        HkUtilsModule.PcHKCallBack pcHKCallBack = new HkUtilsModule.PcHKCallBack() {
            @Override
            public UserHK getUserHK() throws UserNotLoginException {
                try {
                    return UserBean.newUserHKInstance(AppConfiguration.getInstance().getUserLoginBean());
                } catch (UserNotLoginException e) {
                    // Rethrows with a fixed message; the caught exception is not attached as the
                    // cause.
                    throw new UserNotLoginException("用户未登入");
                }
            }

            @Override
            public void setUserJsonStr(String json) {
                AppConfiguration.getInstance().setUserLoginBeanStr(json).commitSave();
            }
        };
        HkUtilsModule.getInstance().init(getContext(), serverOption, "YOUR_APP_KEY",
                currentSelectedEstate, languageMode, pcHKCallBack, true);


        // Same callback for the com.welbelia.hkUtils module, which has its own UserHK type and so
        // needs newUserHKInstanceVj.
        com.welbelia.hkUtils.HkUtilsModule.PcHKCallBack vjPcHKCallBack = new com.welbelia.hkUtils.HkUtilsModule.PcHKCallBack() {
            @Override
            public com.welbelia.hkUtils.pc_hk.model.bean.UserHK getUserHK() throws UserNotLoginException {
                try {
                    return UserBean.newUserHKInstanceVj(AppConfiguration.getInstance().getUserLoginBean());
                } catch (UserNotLoginException e) {
                    throw new UserNotLoginException("用户未登入");
                }
            }

            @Override
            public void setUserJsonStr(String json) {
                AppConfiguration.getInstance().setUserLoginBeanStr(json).commitSave();
            }
        };
        com.welbelia.hkUtils.HkUtilsModule.getInstance().init(getContext(), serverOption, "YOUR_APP_KEY",
                currentSelectedEstate, languageMode, vjPcHKCallBack, true);

        // The merchant server option is passed to the inbox and announce modules as a second
        // endpoint beside the background option.
        ServerOption vjOption = ServerUtil.getMerchantServerOption();

        // Estate code in the older format, which the inbox module takes in place of the estate
        // object.
        String estateCode4Old = currentSelectedEstate.getEstateCode4Old();

        InboxMvpModule.getInstance().init(getApplicationContext(), serverOption, vjOption, estateCode4Old,
                userBean, visitor, languageMode);

        AnnounceMvpModule.getInstance().init(getApplicationContext(), serverOption, vjOption, currentSelectedEstate, userBean,
                visitor, languageMode, SysRes.getDeviceInfo(this),2);

        ClubHouseMvpModule.getInstance().init(getApplicationContext(), serverOption, currentSelectedEstate, userBean, languageMode, 2, true, false, true);
        // Clubhouse settings are applied after its init: device info, payment on, cash payment on,
        // the max-date flag, instruction-button UI type 2, and WeChat Pay HK off.
        ClubHouseMvpModule.getInstance().setDeviceInfo(SysRes.getDeviceInfo(this));
        ClubHouseMvpModule.getInstance().setOpenPayment(true);
        ChbPaymentModule.getInstance().setCashEnable(true);
        ClubHouseMvpModule.getInstance().setMaxDate(true);
        ClubHouseMvpModule.getInstance().setUiType4InstructionBtnInPaymentPage(2);
        ChbPaymentModule.getInstance().setWXHKEnable(false);

        // Gives LifeModule this application as its analytics view.
        LifeModule.setGoogleAnalyticsView(this);

        // merchant
        MerchantMvpModule.getInstance().init(getContext(), ServerUtil.getMerchantServerOption(), null, currentSelectedEstate,
                null, languageMode, null, true, 1, "YOUR_APP_KEY");
        MerchantMvpModule.setGoogleAnalyticsView(this);
        // Registers this application as the merchant module's container view, which this class
        // implements.
        MerchantMvpModule.getInstance().setContainerAppView(this);

        // Builds the announcement list and PDF detail flags with the builder and picks the
        // non-two-stage layout.
        AnnounceConfigurator configurator = new AnnounceConfigurator.Builder()
                .setItemListConfig(false, false, true)
                .setPdfDetailConfig(false, true, true,true)
                .setTwoStageOrThree(false)
                .create();
        UniversalAnnounceModule.getInstance().init(mContext, serverOption, currentSelectedEstate,languageMode,configurator);

        FeedbackModule.getInstance().init(this, serverOption, languageMode, currentSelectedEstate, true);

        GivingGiftModule.getInstance().init("4");

        LoyaltyProgramCicCoinModule.getInstance().setAppPageContainerApp(this);
    }

    /**
     * Builds a new ServerOption from a fixed URL and interface name on every call.
     */
    public static ServerOption getFeedbackTempBgServerOption() {
        return new ServerOption("http://villa-api.example/GreenViewVillaService.svc", "IGreenViewVillaService");
    }

    private void initImageLoader(Context context) {
        // Priority is NORM_PRIORITY - 2, which is 3. Each image is kept in memory at one size
        // only, and disk files are named by MD5 of the URI. The disk cache is 200 * 1024 * 1024 =
        // 209,715,200 bytes, memory uses weak references, and LIFO order loads the newest requests
        // first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(200 * 1024 * 1024)
                .memoryCache(new WeakMemoryCache())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        ImageLoader.getInstance().init(config);
    }

    private void initEcommerce() {
        // Personal center is set up first because ECommerce.init at the end takes this instance.
        EcPersonalCenter.PcConfiguration pcConfiguration = new EcPersonalCenter.PcConfiguration();

        EcPersonalCenter.getInstance().init(this, pcConfiguration);


        AppConfiguration appConfiguration = AppConfiguration.getInstance();
        Locale languageMode = appConfiguration.getLanguageMode();

        EcPersonalCenter ecPersonalCenter = EcPersonalCenter.getInstance();
        String payPalClientId = ServerUtil.PAY_PAL_CLIENT_ID;
        EstateBean currentSelectedEstate = appConfiguration.getCurrentSelectedEstate();

        // First init uses ServerUtil's GoShop option; the module is initialised again below with
        // the HTTPS GoShop background option.
        SicPrePayModule.getInstance().init(getApplicationContext(),
                ServerUtil.getGoShopServerOption(), currentSelectedEstate, true, true);
        // Registers the lifecycle counter that uploads visit records when the app goes to the
        // background.
        initUploadVisitRecord(this);

        // The configuration carries the estate, merchant endpoint, background option, language and
        // PayPal client ID; the payment switches are set on it before it reaches ECommerce.
        ECommerce.EcConfiguration ecConfiguration = ECommerce.EcConfiguration.newWanxiaInstance(currentSelectedEstate,
                "YOUR_APP_KEY", "https://merchant-ssl.example/MerchantService.svc",
                "IMerchantService", ServerUtil.getBgServerOption(), languageMode, true, payPalClientId, true);


        // Enables Alipay Global, COD or cheque with flags true and false, both Fusion Wallet
        // options, SIC Pay and the direct Visa/Mastercard route. It disables WeChat Pay HK and
        // PayPal Visa/Mastercard.
        ecConfiguration.setAlipayGlobalEnable(true);
        ecConfiguration.setCodChequeConfig(new ECommerce.CodChequeConfig(true, false));
        ecConfiguration.setWXHKPayEnable(false);
        ecConfiguration.setmFusionWalletPayEnableSooPay(true);
        ecConfiguration.setSicPayEnable(true);
        ecConfiguration.setmFusionWalletPayEnable(true);
        ecConfiguration.setmPayPalVisaMastercardEnable(false);
        ecConfiguration.setmVisaMastercardPalEnable(true);
        // Uses ServerOptionConstants.GoShopBackground, not the nested GoShopBackground class
        // below.
        ServerOption serverOption = ServerOptionConstants.GoShopBackground.newServerOptionHttpsInstance(true);
        EstateBean estateBean = AppConfiguration.getInstance().getCurrentSelectedEstate();
        OtherModule.getInstance().init(getContext(), serverOption, estateBean, true);
        SicPrePayModule.getInstance().init(getContext(), serverOption, estateBean, true, true);
        // ECommerce.init returns the instance, so the container callback is set on the same object
        // in one chain.
        ECommerce.getInstance().init(getContext(),ecConfiguration,ecPersonalCenter).setEcommerceContainerApp(this);

    }

    @Override
    public boolean isRelease() {
        // Picks one of true, false, false according to the build type, which getGlobalBuildType
        // fixes at 0 in this class.
        return ServerOptionConstants.getObj8BuildType(getGlobalBuildType(), true, false, false);
    }

    /**
     * Chooses between release and test merchant URLs; both share the same interface name and
     * service key.
     */
    public static class GoShopBackground {
        public static final String REMOTE_INTERFACE_GO_SHOP = "IMerchantService";

        public static final String WEBSERVICE_URL_GO_SHOP = "http://merchant.example/MerchantService.svc";
        public static final String WEBSERVICE_URL_GO_SHOP_DEBUG = "http://merchant-test.example/MerchantService.svc";

        public static ServerOption newServerOptionInstance(boolean isRelease) {
            String url = isRelease ? WEBSERVICE_URL_GO_SHOP : WEBSERVICE_URL_GO_SHOP_DEBUG;
            return new ServerOption(url, REMOTE_INTERFACE_GO_SHOP, "YOUR_SERVICE_KEY");
        }
    }
    /**
     * Only onActivityStarted and onActivityStopped do work; they keep mActivityCnt as the number
     * of started activities.
     */
    private void initUploadVisitRecord(final Context appContext) {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                Log.v(TAG, activity + "onActivityStarted");
                // Logs only on the 0 to 1 transition, when the app comes to the foreground.
                if (mActivityCnt == 0) {
                    Log.v(TAG, ">>>>>>>>>>>>>>>>>>>切到前台  lifecycle");
                }
                mActivityCnt++;
            }

            @Override
            public void onActivityResumed(Activity activity) {


            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                Log.v(TAG, activity + "onActivityStopped");
                // Decrement happens before the check, so the upload fires on the stop that brings
                // the count to 0.
                mActivityCnt--;
                if (mActivityCnt == 0) {
                    Log.v(TAG, "<<<<<<<<<<<<<<<<<<<切到后台  lifecycle");
                    uploadVisitRecord(appContext);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Flushes cached visit records to the database, then starts an upload with the device ID,
     * model, resolution and GoShop server option. The subscription is kept in a static field, and
     * both success and error paths unsubscribe it.
     */
    public static void uploadVisitRecord(Context appContext) {
        String uuid = SysRes.getDeviceUniqueID(appContext);
        String model = Build.MODEL;

        // Cached records are written to the database first so the upload below includes those
        // gathered since the last save.
        AdsDataManager.getVisitRecordDataCache().saveVisitRecordsToDatabase(appContext);

        mUploadVisitRecordSubscription = VisitRecordDataManager.uploadVisitRecord(appContext, "YOUR_APP_KEY",
                uuid, model, mResolution, ServerUtil.getGoShopServerOption())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String result) {
                        // 数据上传成功
                        Log.i(TAG, "upload success result: " + result);
                        // Success and failure both end the same way, so no subscription is left
                        // open after either.
                        clearUploadVisitRecordSubscription();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // 数据上传出错
                        Log.i(TAG, "upload fail result: " + throwable.getMessage());
                        clearUploadVisitRecordSubscription();
                    }
                });
    }

    /**
     * Latest upload subscription; stays null until the first upload and is overwritten by each new
     * one.
     */
    private static Subscription mUploadVisitRecordSubscription = null;

    private static void clearUploadVisitRecordSubscription() {
        // Unsubscribes only if not already unsubscribed; the field is not reset to null
        // afterwards.
        if (mUploadVisitRecordSubscription != null && !mUploadVisitRecordSubscription.isUnsubscribed()) {
            mUploadVisitRecordSubscription.unsubscribe();
        }
    }

    public static void addActivity2List(AppBaseActivity activity) {
        // Appends, so the newest activity is always last in the list.
        sActivityList.add(activity);
    }

    public static void removeActivity4List(AppBaseActivity activity) {
        // Removes the first entry equal to the argument; nothing happens if it is absent.
        sActivityList.remove(activity);
    }

    public static void back2MainActivity() {
        // Walks from newest to oldest and finishes each activity until it reaches a MainActivity.
        // Example: [Main, A, B] finishes B, then A, then stops. With no MainActivity in the list,
        // every entry is finished. Finishing does not remove entries here.
        for (int i = sActivityList.size() - 1; i >= 0; i--) {
            AppBaseActivity activity = sActivityList.get(i);
            if (activity instanceof MainActivity) {
                return;
            } else {
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * Finishes every listed activity except the newest, the page that asks.
     */
    public static void closeAllPageBefore() {
        // Starting at size - 2 skips the newest entry. Example: size 3 finishes indices 1 and 0;
        // with size 0 or 1 the loop does not run.
        for (int i = sActivityList.size() - 2; i >= 0; i--) {
            AppBaseActivity activity = sActivityList.get(i);
            if (activity != null) {
                activity.finish();
            }
        }
    }

    private void initUmeng(Context context) {

        // While the first warning or estate disclaimer is still pending, the SDK is only
        // pre-initialised. Full init and disabling SDK logs happen only once neither applies.
        boolean showCurrentEstateDisclaimOrNot = AppConfiguration.getInstance().isShowCurrentEstateDisclaimOrNot();
        // 进入屋苑免责声明界面步骤1, 同意了政策, 才进行初始化友盟SDK
         if (AppConfiguration.getInstance().isFirstWarning() || showCurrentEstateDisclaimOrNot) {
             // The app key comes from a string resource in another package's R class.
             UMConfigure.preInit(context, getString(com.welbelia.wheelock.theparkside.R.string.UMengAppKey),"null");
         }else{
             UMConfigure.init(context,1, "null");
             UMConfigure.setLogEnabled(false);
         }

    }
    @Override
    protected boolean isAddCaSkinPrefixBuildInLoader2SkinCompatManager() {
        // Returns true so the base class is told to add the prefix built-in loader to
        // SkinCompatManager.
        return true;
    }

    @Override
    protected int getGlobalBuildType() {
        // Fixed build type used by isRelease.
        return 0;
    }

    @Override
    public void startAppPage(String pageName) {
        // Opens the push message page for the given page name from the application context.
        AppPushMsgActivity.start(getApplicationContext(), pageName);
    }

    // if using self show login
    @Override
    public Observable<UserInterface> showUserLoginUiAction(CaBaseActivity activity) {
        // A logged-in user is emitted at once. Otherwise LoginActivity is launched, and its result
        // is mapped: a non-OK code gives UserNotLoginException with an empty message. An OK code
        // re-reads the user when the inner Observable is subscribed, which errors if still not
        // logged in.
        try {
            return Observable.just(AppConfiguration.getInstance().getUserLoginBean());
        } catch (UserNotLoginException e) {
            return LoginActivity.start(activity)
                    .flatMap(new Func1<Result<CaBaseActivity>, Observable<UserInterface>>() {
                        @Override
                        public Observable<UserInterface> call(final Result<CaBaseActivity> appBaseActivityResult) {
                            return Observable.create(new Observable.OnSubscribe<UserInterface>() {
                                @Override
                                public void call(Subscriber<? super UserInterface> subscriber) {
                                    if (appBaseActivityResult.resultCode() != Activity.RESULT_OK) {
                                        subscriber.onError(new UserNotLoginException(""));
                                    } else {
                                        try {
                                            UserInterface userBean = AppConfiguration.getInstance().getUserLoginBean();
                                            subscriber.onNext(userBean);
                                            subscriber.onCompleted();
                                        } catch (UserNotLoginException e1) {
                                            subscriber.onError(e1);
                                        }
                                    }
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Empty body, so tracking calls that reach this method record nothing.
     */
    @Override
    public void sendTracker(String action, String label, String content, int value) {
    }

    @Override
    public void openMap(Activity activity, String lookupStr, double lat, double lng, String title) {
        // MapActivity.start takes latitude and longitude before the lookup string, so the
        // arguments are reordered here.
        MapActivity.start(activity, lat, lng, lookupStr, title);
    }
}
