package com.welbelia.ecommerce.pub.view.inter;

import android.app.Activity;

import com.welbelia.Module.bean.AppMerchantEstateInterface;
import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.view.base.CaBaseActivity;
import com.welbelia.fun.appPage.view.inter.AppPageContainerAppView;
import com.welbelia.utils.serverrequest.ServerOption;

import rx.Observable;

/**
 * The app that holds the e-commerce module: its server and estate, the login, app pages and the
 * map.
 */
public interface EcommerceContainerApp extends AppPageContainerAppView {

    ServerOption getBgServerOption();

    AppMerchantEstateInterface getAppMerchantEstate();

    boolean isRelease();

    /**
     * Emits the logged-in user, asking for a login first when nobody is logged in.
     */
    Observable<UserInterface> showUserLoginUiAction(CaBaseActivity activity);

    void openMap(Activity activity, String lookupStr, double lat, double lng, String title);
}
