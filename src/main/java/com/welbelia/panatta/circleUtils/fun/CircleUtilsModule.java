package com.welbelia.panatta.circleUtils.fun;

import android.content.Context;

import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

/**
 * The circle utilities module: the app starts it with its settings, which the module's pages here
 * do not need.
 */
public class CircleUtilsModule {

    private static final CircleUtilsModule sInstance = new CircleUtilsModule();

    public static CircleUtilsModule getInstance() {
        return sInstance;
    }

    public void init(Context context, ServerOption serverOption, Locale languageMode) {
    }
}
