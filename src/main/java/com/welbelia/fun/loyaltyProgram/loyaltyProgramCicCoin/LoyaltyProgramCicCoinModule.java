package com.welbelia.fun.loyaltyProgram.loyaltyProgramCicCoin;

import com.welbelia.fun.appPage.view.inter.AppPageContainerAppView;

/**
 * The CIC coin loyalty programme module: what the app gives it at start, kept for the module's pages.
 */
public class LoyaltyProgramCicCoinModule {

    private static final LoyaltyProgramCicCoinModule sInstance = new LoyaltyProgramCicCoinModule();

    private AppPageContainerAppView mAppPageContainerApp;

    public static LoyaltyProgramCicCoinModule getInstance() {
        return sInstance;
    }

    public void setAppPageContainerApp(AppPageContainerAppView appPageContainerApp) {
        mAppPageContainerApp = appPageContainerApp;
    }
}
