package com.welbelia.pay.other;

import android.content.Context;

import com.welbelia.basic.pub.model.bean.EstateBean;
import com.welbelia.utils.serverrequest.ServerOption;

/**
 * The other payments module: the app starts it with its settings, which the module's pages here
 * do not need.
 */
public class OtherModule {

    private static final OtherModule sInstance = new OtherModule();

    public static OtherModule getInstance() {
        return sInstance;
    }

    public void init(Context context, ServerOption serverOption, EstateBean estate, boolean isOwnerSide) {
    }
}
