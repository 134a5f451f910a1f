package com.welbelia.fun.appPage.presenter;

import android.net.Uri;
import android.text.TextUtils;

import com.welbelia.fun.appPage.view.inter.AppPageStarterView;
import com.welbelia.utils.mvp.BasePresenter;

import java.util.List;

/**
 * Opens the page an app link names. App links look like
 * {@code App://com.welbelia.local/<module>/<page>?<arguments>}; web links (http, https) open in the
 * web page. The app's own modules are asked first, then the module named by the first path
 * segment takes the link. Links of any other kind open nothing.
 */
public class AppPageStarterPresenter extends BasePresenter<AppPageStarterView> {

    public static final String APP_SCHEME = "App";
    public static final String APP_AUTHORITY = "com.welbelia.local";

    public static final String MODULE_COMMON = "common";
    public static final String MODULE_HONGKONG_COMMON = "hongkongCommon";
    public static final String MODULE_MAINLAND_COMMON = "mainlandCommon";
    public static final String MODULE_GO_SHOP_ECOMMERCE = "goShopEcommerce";
    public static final String MODULE_HK_OLD_MERCHANT = "hkOldMerchant";
    public static final String MODULE_CLUB_BOOKING = "clubBooking";
    public static final String MODULE_ANNOUNCE = "announce";
    public static final String MODULE_UNIVERSAL_ANNOUNCE = "universalAnnounce";
    public static final String MODULE_EASY_LIFE = "easyLife";
    public static final String MODULE_PATROL_TASK = "patrolTask";
    public static final String MODULE_EASY_ACTIVITY = "easyActivity";
    public static final String MODULE_EASY_MEETING = "easyMeeting";

    /**
     * A builder of app links, scheme and authority set; append the module and the page.
     */
    public Uri.Builder getAppUriBuilder() {
        return new Uri.Builder().scheme(APP_SCHEME).authority(APP_AUTHORITY);
    }

    public void startAppPage(String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        startAppPage(Uri.parse(pageName), null);
    }

    /**
     * @param source where the link comes from ("appLocal" for links the app builds itself); the
     *               page opens the same whatever it is
     */
    public void startAppPage(Uri uri, String source) {
        if (!isViewAttached()) {
            return;
        }
        AppPageStarterView view = getView();
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            view.startWebPage(uri);
            return;
        }
        if (!APP_SCHEME.equalsIgnoreCase(scheme) || !APP_AUTHORITY.equalsIgnoreCase(uri.getAuthority())) {
            return;
        }
        if (view.startAppModule3_projectCustom(uri)) {
            return;
        }
        List<String> segments = uri.getPathSegments();
        if (segments.isEmpty()) {
            return;
        }
        switch (segments.get(0)) {
            case MODULE_COMMON:
                view.startAppModule1_0Common(uri);
                break;
            case MODULE_HONGKONG_COMMON:
                view.startAppModule1_1HongkongCommon(uri);
                break;
            case MODULE_MAINLAND_COMMON:
                view.startAppModule1_2MainlandCommon(uri);
                break;
            case MODULE_GO_SHOP_ECOMMERCE:
                view.startAppModule2_1GoShopEcommerce(uri);
                break;
            case MODULE_HK_OLD_MERCHANT:
                view.startAppModule2_2hkOldMerchant(uri);
                break;
            case MODULE_CLUB_BOOKING:
                view.startAppModule2_3ClubBooking(uri);
                break;
            case MODULE_ANNOUNCE:
                view.startAppModule2_4Announce(uri);
                break;
            case MODULE_UNIVERSAL_ANNOUNCE:
                view.startAppModule2_5UniversalAnnounce(uri);
                break;
            case MODULE_EASY_LIFE:
                view.startAppModule2_6EasyLife(uri);
                break;
            case MODULE_PATROL_TASK:
                view.startAppModule2_7PatrolTask(uri);
                break;
            case MODULE_EASY_ACTIVITY:
                view.startAppModule2_8EasyActivity(uri);
                break;
            case MODULE_EASY_MEETING:
                view.startAppModule2_9EasyMeeting(uri);
                break;
        }
    }
}
