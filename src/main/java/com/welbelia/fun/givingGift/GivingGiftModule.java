package com.welbelia.fun.givingGift;

/**
 * The giving gift module: what the app gives it at start, kept for the module's pages.
 */
public class GivingGiftModule {

    private static final GivingGiftModule sInstance = new GivingGiftModule();

    private String mAppType;

    public static GivingGiftModule getInstance() {
        return sInstance;
    }

    public void init(String appType) {
        mAppType = appType;
    }
}
