package com.welbelia.fun.goShop.ecPersonalCenter;

import android.content.Context;

/**
 * The e-commerce personal centre: the app starts it with its settings, which its pages here
 * do not need.
 */
public class EcPersonalCenter {

    /**
     * The personal centre's settings; the app keeps the defaults.
     */
    public static class PcConfiguration {
    }

    private static final EcPersonalCenter sInstance = new EcPersonalCenter();

    public static EcPersonalCenter getInstance() {
        return sInstance;
    }

    public void init(Context context, PcConfiguration pcConfiguration) {
    }
}
