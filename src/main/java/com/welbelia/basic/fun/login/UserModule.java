package com.welbelia.basic.fun.login;

import android.content.Context;

import com.welbelia.basic.pub.model.bean.EstateBean;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

/**
 * The user (login) module: what the app gives it at start, kept for the module's pages.
 */
public class UserModule {

    private static final UserModule sInstance = new UserModule();

    private Context mContext;
    private ServerOption mServerOption;
    private Locale mLanguageMode;
    private EstateBean mEstate;
    private boolean mIsOwnerSide;

    public static UserModule getInstance() {
        return sInstance;
    }

    public void init(Context context, ServerOption serverOption, Locale languageMode, EstateBean estate, boolean isOwnerSide) {
        mContext = context;
        mServerOption = serverOption;
        mLanguageMode = languageMode;
        mEstate = estate;
        mIsOwnerSide = isOwnerSide;
    }
}
