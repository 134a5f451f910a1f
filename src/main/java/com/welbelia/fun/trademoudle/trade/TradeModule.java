package com.welbelia.fun.trademoudle.trade;

import android.content.Context;

import com.welbelia.basic.pub.model.bean.EstateBean;
import com.welbelia.utils.serverrequest.ServerOption;

/**
 * The trade module: what the app gives it at start, kept for the module's pages.
 */
public class TradeModule {

    private static final TradeModule sInstance = new TradeModule();

    private Context mContext;
    private ServerOption mServerOption;
    private EstateBean mEstate;
    private boolean mIsOwnerSide;

    public static TradeModule getInstance() {
        return sInstance;
    }

    public void init(Context context, ServerOption serverOption, EstateBean estate, boolean isOwnerSide) {
        mContext = context;
        mServerOption = serverOption;
        mEstate = estate;
        mIsOwnerSide = isOwnerSide;
    }
}
