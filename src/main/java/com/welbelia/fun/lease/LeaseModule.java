package com.welbelia.fun.lease;

import android.content.Context;

import com.welbelia.basic.pub.model.bean.EstateBean;
import com.welbelia.utils.serverrequest.ServerOption;

/**
 * The lease module: what the app gives it at start, kept for the module's pages.
 */
public class LeaseModule {

    private static final LeaseModule sInstance = new LeaseModule();

    private Context mContext;
    private ServerOption mServerOption;
    private EstateBean mEstate;
    private boolean mIsOwnerSide;

    public static LeaseModule getInstance() {
        return sInstance;
    }

    public void init(Context context, ServerOption serverOption, EstateBean estate, boolean isOwnerSide) {
        mContext = context;
        mServerOption = serverOption;
        mEstate = estate;
        mIsOwnerSide = isOwnerSide;
    }
}
