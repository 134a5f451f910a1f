/*
 * Holds the context, server option and estate handed over at start. The settings request reads
 * them from here.
 */
package com.welbelia.basic.fun.settinginfo;

import android.content.Context;

import com.welbelia.basic.pub.model.bean.EstateBean;
import com.welbelia.utils.serverrequest.ServerOption;

/**
 * The system setting module: what the app gives it at start, kept for the module's pages.
 */
public class SettingInfoModule {

    /**
     * There is a single shared instance, so what init stores is seen by every caller of
     * getInstance.
     */
    private static final SettingInfoModule sInstance = new SettingInfoModule();

    private Context mContext;
    private ServerOption mServerOption;
    private EstateBean mEstate;

    public static SettingInfoModule getInstance() {
        return sInstance;
    }

    /**
     * Must run before any settings request. Until then, each of the three getters returns null.
     */
    public void init(Context context, ServerOption serverOption, EstateBean estate, boolean isOwnerSide) {
        mContext = context;
        mServerOption = serverOption;
        mEstate = estate;
    }

    public Context getContext() {
        return mContext;
    }

    public ServerOption getServerOption() {
        return mServerOption;
    }

    public EstateBean getEstate() {
        return mEstate;
    }
}
