package com.welbelia.fun.feedback;

import android.content.Context;

import com.welbelia.basic.pub.model.bean.EstateBean;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

/**
 * The feedback module: the app starts it with its settings, which the module's pages here
 * do not need.
 */
public class FeedbackModule {

    private static final FeedbackModule sInstance = new FeedbackModule();

    public static FeedbackModule getInstance() {
        return sInstance;
    }

    public void init(Context context, ServerOption serverOption, Locale languageMode, EstateBean estate, boolean isOwnerSide) {
    }
}
