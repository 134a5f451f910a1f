package com.welbelia.basic.fun.login;

import android.content.Context;

import com.welbelia.basic.pub.model.bean.EstateBean;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

/**
 * The user (login) module: the app starts it with its settings, which the module's pages here
 * do not need.
 */
public class UserModule {

    private static final UserModule sInstance = new UserModule();

    public static UserModule getInstance() {
        return sInstance;
    }

    public void init(Context context, ServerOption serverOption, Locale languageMode, EstateBean estate, boolean isOwnerSide) {
    }
}
