package com.welbelia.fun.ecard;

import android.content.Context;

import com.welbelia.basic.pub.model.bean.EstateBean;
import com.welbelia.utils.serverrequest.ServerOption;

/**
 * The e-card module: what the app gives it at start, kept for the module's pages.
 */
public class ECardModule {

    private static final ECardModule sInstance = new ECardModule();

    private Context mContext;
    private ServerOption mServerOption;
    private EstateBean mEstate;
    private boolean mIsOwnerSide;

    public static ECardModule getInstance() {
        return sInstance;
    }

    public void init(Context context, ServerOption serverOption, EstateBean estate, boolean isOwnerSide) {
        mContext = context;
        mServerOption = serverOption;
        mEstate = estate;
        mIsOwnerSide = isOwnerSide;
    }
}
