package com.welbelia.fun.trademoudle.trade;

import android.content.Context;

import com.welbelia.basic.pub.model.bean.EstateBean;
import com.welbelia.utils.serverrequest.ServerOption;

/**
 * The trade module: the app starts it with its settings, which the module's pages here
 * do not need.
 */
public class TradeModule {

    private static final TradeModule sInstance = new TradeModule();

    public static TradeModule getInstance() {
        return sInstance;
    }

    public void init(Context context, ServerOption serverOption, EstateBean estate, boolean isOwnerSide) {
    }
}
