package com.welbelia.basic;

import android.app.Application;
import android.content.Context;

import com.welbelia.basic.fun.skin.loader.CaSkinPrefixBuildInLoader;
import com.welbelia.userDataTracker.view.GoogleAnalyticsView;

import skin.support.SkinCompatManager;

/**
 * Base of the app's Application: keeps the application context for static use and registers the
 * app's own skin loader when the subclass asks for it.
 */
public abstract class AppBaseApplication extends Application implements GoogleAnalyticsView {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        if (isAddCaSkinPrefixBuildInLoader2SkinCompatManager()) {
            SkinCompatManager.withoutActivity(this).addStrategy(new CaSkinPrefixBuildInLoader());
        }
    }

    public static Context getContext() {
        return sContext;
    }

    protected boolean isAddCaSkinPrefixBuildInLoader2SkinCompatManager() {
        return false;
    }

    /**
     * 0 release, 1 debug, 2 test (as ServerOptionConstants.getObj8BuildType reads it).
     */
    protected int getGlobalBuildType() {
        return 0;
    }
}
