package com.welbelia.fun.l_register_activity;

import android.content.Context;

import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

/**
 * The activity registration module: the app starts it with its settings, which the module's pages here
 * do not need.
 */
public class ActivityRegisterModule {

    private static final ActivityRegisterModule sInstance = new ActivityRegisterModule();

    public static ActivityRegisterModule getInstance() {
        return sInstance;
    }

    public void init(Context context, ServerOption serverOption, Locale languageMode, boolean isOwnerSide) {
    }

    public void setUser(UserBean user) {
    }
}
