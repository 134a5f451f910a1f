package com.welbelia.fun.goShop.ecPersonalCenter;

import android.content.Context;

/**
 * The e-commerce personal centre: what the app gives it at start, kept for its pages.
 */
public class EcPersonalCenter {

    /**
     * The personal centre's settings; the app keeps the defaults.
     */
    public static class PcConfiguration {
    }

    private static final EcPersonalCenter sInstance = new EcPersonalCenter();

    private Context mContext;
    private PcConfiguration mPcConfiguration;

    public static EcPersonalCenter getInstance() {
        return sInstance;
    }

    public void init(Context context, PcConfiguration pcConfiguration) {
        mContext = context;
        mPcConfiguration = pcConfiguration;
    }
}
