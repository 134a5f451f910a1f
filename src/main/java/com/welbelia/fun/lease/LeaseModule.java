package com.welbelia.fun.lease;

import android.content.Context;

import com.welbelia.basic.pub.model.bean.EstateBean;
import com.welbelia.utils.serverrequest.ServerOption;

/**
 * The lease module: the app starts it with its settings, which the module's pages here
 * do not need.
 */
public class LeaseModule {

    private static final LeaseModule sInstance = new LeaseModule();

    public static LeaseModule getInstance() {
        return sInstance;
    }

    public void init(Context context, ServerOption serverOption, EstateBean estate, boolean isOwnerSide) {
    }
}
