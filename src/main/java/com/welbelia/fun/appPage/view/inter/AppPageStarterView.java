package com.welbelia.fun.appPage.view.inter;

import android.net.Uri;

import com.welbelia.utils.mvp.BaseView;

/**
 * The view of {@link com.welbelia.fun.appPage.presenter.AppPageStarterPresenter}: opens the page
 * an app link names. Each startAppModule method takes the links of one module (the first path
 * segment); a web link goes to startWebPage.
 */
public interface AppPageStarterView extends BaseView {

    void startAppModule1_0Common(Uri uri);

    void startAppModule1_1HongkongCommon(Uri uri);

    void startAppModule1_2MainlandCommon(Uri uri);

    void startAppModule2_1GoShopEcommerce(Uri uri);

    void startAppModule2_2hkOldMerchant(Uri uri);

    void startAppModule2_3ClubBooking(Uri uri);

    void startAppModule2_4Announce(Uri uri);

    void startAppModule2_5UniversalAnnounce(Uri uri);

    void startAppModule2_6EasyLife(Uri uri);

    void startAppModule2_7PatrolTask(Uri uri);

    void startAppModule2_8EasyActivity(Uri uri);

    void startAppModule2_9EasyMeeting(Uri uri);

    void startWebPage(Uri uri);

    /**
     * Links of this app's own modules.
     *
     * @return true when the link was taken here
     */
    boolean startAppModule3_projectCustom(Uri uri);
}
