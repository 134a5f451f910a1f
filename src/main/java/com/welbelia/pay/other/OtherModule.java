package com.welbelia.pay.other;

import android.content.Context;

import com.welbelia.basic.pub.model.bean.EstateBean;
import com.welbelia.utils.serverrequest.ServerOption;

/**
 * The other payments module: what the app gives it at start, kept for the module's pages.
 */
public class OtherModule {

    private static final OtherModule sInstance = new OtherModule();

    private Context mContext;
    private ServerOption mServerOption;
    private EstateBean mEstate;
    private boolean mIsOwnerSide;

    public static OtherModule getInstance() {
        return sInstance;
    }

    public void init(Context context, ServerOption serverOption, EstateBean estate, boolean isOwnerSide) {
        mContext = context;
        mServerOption = serverOption;
        mEstate = estate;
        mIsOwnerSide = isOwnerSide;
    }
}
