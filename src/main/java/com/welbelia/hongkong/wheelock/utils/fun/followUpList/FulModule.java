/*
 * Keeps one instance, made when the class loads, whose init stores the context, server option,
 * language and estate for the module's getters. The getters return null until init runs, and a
 * later init replaces the earlier values.
 */
package com.welbelia.hongkong.wheelock.utils.fun.followUpList;

import android.content.Context;

import com.welbelia.basic.pub.model.bean.EstateBean;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

/**
 * The follow-up list module: what the app gives it at start, kept for the module's pages.
 */
public class FulModule {

    /**
     * Created during class loading, so getInstance needs no lock and always returns this same
     * object.
     */
    private static final FulModule sInstance = new FulModule();

    private Context mContext;
    private ServerOption mServerOption;
    private Locale mLanguageMode;
    private EstateBean mEstate;

    public static FulModule getInstance() {
        return sInstance;
    }

    public void init(Context context, ServerOption serverOption, Locale languageMode, EstateBean estate, boolean isOwnerSide) {
        mContext = context;
        mServerOption = serverOption;
        mLanguageMode = languageMode;
        mEstate = estate;
    }

    public Context getContext() {
        return mContext;
    }

    public ServerOption getServerOption() {
        return mServerOption;
    }

    public Locale getLanguageMode() {
        return mLanguageMode;
    }

    public EstateBean getEstate() {
        return mEstate;
    }
}
