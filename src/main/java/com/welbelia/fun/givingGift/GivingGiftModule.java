package com.welbelia.fun.givingGift;

/**
 * The giving gift module: the app starts it with its settings, which the module's pages here
 * do not need.
 */
public class GivingGiftModule {

    private static final GivingGiftModule sInstance = new GivingGiftModule();

    public static GivingGiftModule getInstance() {
        return sInstance;
    }

    public void init(String appType) {
    }
}
