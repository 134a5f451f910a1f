package com.welbelia.panatta.circleUtils.fun;

import android.content.Context;

import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

/**
 * The circle utilities module: what the app gives it at start, kept for the module's pages.
 */
public class CircleUtilsModule {

    private static final CircleUtilsModule sInstance = new CircleUtilsModule();

    private Context mContext;
    private ServerOption mServerOption;
    private Locale mLanguageMode;

    public static CircleUtilsModule getInstance() {
        return sInstance;
    }

    public void init(Context context, ServerOption serverOption, Locale languageMode) {
        mContext = context;
        mServerOption = serverOption;
        mLanguageMode = languageMode;
    }
}
