package com.welbelia.NecessityModule;

import com.welbelia.userDataTracker.view.GoogleAnalyticsView;

/**
 * The life necessity module: what the app gives it at start, kept for the module's pages.
 */
public class LifeModule {

    private static final LifeModule sInstance = new LifeModule();

    private static GoogleAnalyticsView sGoogleAnalyticsView;

    public static LifeModule getInstance() {
        return sInstance;
    }

    public static void setGoogleAnalyticsView(GoogleAnalyticsView googleAnalyticsView) {
        sGoogleAnalyticsView = googleAnalyticsView;
    }
}
