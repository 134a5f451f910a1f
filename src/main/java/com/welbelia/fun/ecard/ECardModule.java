package com.welbelia.fun.ecard;

import android.content.Context;

import com.welbelia.basic.pub.model.bean.EstateBean;
import com.welbelia.utils.serverrequest.ServerOption;

/**
 * The e-card module: the app starts it with its settings, which the module's pages here
 * do not need.
 */
public class ECardModule {

    private static final ECardModule sInstance = new ECardModule();

    public static ECardModule getInstance() {
        return sInstance;
    }

    public void init(Context context, ServerOption serverOption, EstateBean estate, boolean isOwnerSide) {
    }
}
