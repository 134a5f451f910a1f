package com.welbelia.fun.interestclass;

import android.content.Context;

import com.welbelia.basic.pub.model.bean.EstateBean;
import com.welbelia.utils.serverrequest.ServerOption;

/**
 * The interest class module: the app starts it with its settings, which the module's pages here
 * do not need.
 */
public class InterestClassModule {

    private static final InterestClassModule sInstance = new InterestClassModule();

    public static InterestClassModule getInstance() {
        return sInstance;
    }

    public void init(Context context, ServerOption serverOption, EstateBean estate, boolean isOwnerSide) {
    }
}
