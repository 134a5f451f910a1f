package com.welbelia.fun.easyMeeting;

import android.content.Context;

import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

/**
 * The easy meeting module: the app starts it with its settings, which the module's pages here
 * do not need.
 */
public class EmModule {

    private static final EmModule sInstance = new EmModule();

    public static EmModule getInstance() {
        return sInstance;
    }

    public void init(Context context, ServerOption serverOption, Locale languageMode) {
    }
}
