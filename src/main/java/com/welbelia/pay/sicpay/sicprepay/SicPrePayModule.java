package com.welbelia.pay.sicpay.sicprepay;

import android.content.Context;

import com.welbelia.basic.pub.model.bean.EstateBean;
import com.welbelia.utils.serverrequest.ServerOption;

/**
 * The SIC prepay module: the app starts it with its settings, which the module's pages here
 * do not need.
 */
public class SicPrePayModule {

    private static final SicPrePayModule sInstance = new SicPrePayModule();

    public static SicPrePayModule getInstance() {
        return sInstance;
    }

    public void init(Context context, ServerOption serverOption, EstateBean estate, boolean isOwnerSide, boolean isRelease) {
    }
}
