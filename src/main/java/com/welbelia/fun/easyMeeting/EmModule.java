package com.welbelia.fun.easyMeeting;

import android.content.Context;

import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

/**
 * The easy meeting module: what the app gives it at start, kept for the module's pages.
 */
public class EmModule {

    private static final EmModule sInstance = new EmModule();

    private Context mContext;
    private ServerOption mServerOption;
    private Locale mLanguageMode;

    public static EmModule getInstance() {
        return sInstance;
    }

    public void init(Context context, ServerOption serverOption, Locale languageMode) {
        mContext = context;
        mServerOption = serverOption;
        mLanguageMode = languageMode;
    }
}
