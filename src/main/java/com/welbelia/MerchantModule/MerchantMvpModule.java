/*
 * A singleton that the app calls at start-up with its settings. The only value it keeps is a
 * static GoogleAnalyticsView, which is set per process rather than per instance.
 */
package com.welbelia.MerchantModule;

import android.content.Context;

import com.welbelia.basic.pub.model.bean.EstateBean;
import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.userDataTracker.view.GoogleAnalyticsView;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

/**
 * The merchant module: the app starts it with its settings, which the module's pages here
 * do not need.
 */
public class MerchantMvpModule {

    /**
     * Created when the class loads, so getInstance needs no lock.
     */
    private static final MerchantMvpModule sInstance = new MerchantMvpModule();

    /**
     * Static, so it can be set without getInstance and is shared by the whole process.
     */
    private static GoogleAnalyticsView sGoogleAnalyticsView;

    public static MerchantMvpModule getInstance() {
        return sInstance;
    }

    public void init(Context context, ServerOption merchantServerOption, ServerOption goShopServerOption, EstateBean estate, UserBean user, Locale languageMode, String deviceInfo, boolean isOwnerSide, int uiType, String appKey) {
    }

    public static void setGoogleAnalyticsView(GoogleAnalyticsView googleAnalyticsView) {
        sGoogleAnalyticsView = googleAnalyticsView;
    }

    public void setContainerAppView(MerchantContainerAppView containerAppView) {
    }
}
