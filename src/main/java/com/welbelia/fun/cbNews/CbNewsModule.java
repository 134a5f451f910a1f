package com.welbelia.fun.cbNews;

import android.content.Context;

import com.welbelia.basic.pub.model.bean.EstateBean;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

/**
 * The CB news module: the app starts it with its settings, which the module's pages here
 * do not need.
 */
public class CbNewsModule {

    private static final CbNewsModule sInstance = new CbNewsModule();

    public static CbNewsModule getInstance() {
        return sInstance;
    }

    public void init(Context context, ServerOption serverOption, Locale languageMode, EstateBean estate, boolean isOwnerSide) {
    }
}
