package com.welbelia.MerchantModule;

import android.content.Context;

import com.welbelia.basic.pub.model.bean.EstateBean;
import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.userDataTracker.view.GoogleAnalyticsView;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

/**
 * The merchant module: what the app gives it at start, kept for the module's pages.
 */
public class MerchantMvpModule {

    private static final MerchantMvpModule sInstance = new MerchantMvpModule();

    private static GoogleAnalyticsView sGoogleAnalyticsView;
    private Context mContext;
    private ServerOption mMerchantServerOption;
    private ServerOption mGoShopServerOption;
    private EstateBean mEstate;
    private UserBean mUser;
    private Locale mLanguageMode;
    private String mDeviceInfo;
    private boolean mIsOwnerSide;
    private int mUiType;
    private String mAppKey;
    private MerchantContainerAppView mContainerAppView;

    public static MerchantMvpModule getInstance() {
        return sInstance;
    }

    public void init(Context context, ServerOption merchantServerOption, ServerOption goShopServerOption, EstateBean estate, UserBean user, Locale languageMode, String deviceInfo, boolean isOwnerSide, int uiType, String appKey) {
        mContext = context;
        mMerchantServerOption = merchantServerOption;
        mGoShopServerOption = goShopServerOption;
        mEstate = estate;
        mUser = user;
        mLanguageMode = languageMode;
        mDeviceInfo = deviceInfo;
        mIsOwnerSide = isOwnerSide;
        mUiType = uiType;
        mAppKey = appKey;
    }

    public static void setGoogleAnalyticsView(GoogleAnalyticsView googleAnalyticsView) {
        sGoogleAnalyticsView = googleAnalyticsView;
    }

    public void setContainerAppView(MerchantContainerAppView containerAppView) {
        mContainerAppView = containerAppView;
    }
}
