package com.welbelia.pay.sicpay.sicprepay;

import android.content.Context;

import com.welbelia.basic.pub.model.bean.EstateBean;
import com.welbelia.utils.serverrequest.ServerOption;

/**
 * The SIC prepay module: what the app gives it at start, kept for the module's pages.
 */
public class SicPrePayModule {

    private static final SicPrePayModule sInstance = new SicPrePayModule();

    private Context mContext;
    private ServerOption mServerOption;
    private EstateBean mEstate;
    private boolean mIsOwnerSide;
    private boolean mIsRelease;

    public static SicPrePayModule getInstance() {
        return sInstance;
    }

    public void init(Context context, ServerOption serverOption, EstateBean estate, boolean isOwnerSide, boolean isRelease) {
        mContext = context;
        mServerOption = serverOption;
        mEstate = estate;
        mIsOwnerSide = isOwnerSide;
        mIsRelease = isRelease;
    }
}
