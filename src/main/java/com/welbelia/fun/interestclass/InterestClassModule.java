package com.welbelia.fun.interestclass;

import android.content.Context;

import com.welbelia.basic.pub.model.bean.EstateBean;
import com.welbelia.utils.serverrequest.ServerOption;

/**
 * The interest class module: what the app gives it at start, kept for the module's pages.
 */
public class InterestClassModule {

    private static final InterestClassModule sInstance = new InterestClassModule();

    private Context mContext;
    private ServerOption mServerOption;
    private EstateBean mEstate;
    private boolean mIsOwnerSide;

    public static InterestClassModule getInstance() {
        return sInstance;
    }

    public void init(Context context, ServerOption serverOption, EstateBean estate, boolean isOwnerSide) {
        mContext = context;
        mServerOption = serverOption;
        mEstate = estate;
        mIsOwnerSide = isOwnerSide;
    }
}
