package com.welbelia.fun.l_register_activity;

import android.content.Context;

import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

/**
 * The activity registration module: what the app gives it at start, kept for the module's pages.
 */
public class ActivityRegisterModule {

    private static final ActivityRegisterModule sInstance = new ActivityRegisterModule();

    private Context mContext;
    private ServerOption mServerOption;
    private Locale mLanguageMode;
    private boolean mIsOwnerSide;
    private UserBean mUser;

    public static ActivityRegisterModule getInstance() {
        return sInstance;
    }

    public void init(Context context, ServerOption serverOption, Locale languageMode, boolean isOwnerSide) {
        mContext = context;
        mServerOption = serverOption;
        mLanguageMode = languageMode;
        mIsOwnerSide = isOwnerSide;
    }

    public void setUser(UserBean user) {
        mUser = user;
    }
}
