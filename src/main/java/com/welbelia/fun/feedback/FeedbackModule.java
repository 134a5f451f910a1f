package com.welbelia.fun.feedback;

import android.content.Context;

import com.welbelia.basic.pub.model.bean.EstateBean;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

/**
 * The feedback module: what the app gives it at start, kept for the module's pages.
 */
public class FeedbackModule {

    private static final FeedbackModule sInstance = new FeedbackModule();

    private Context mContext;
    private ServerOption mServerOption;
    private Locale mLanguageMode;
    private EstateBean mEstate;
    private boolean mIsOwnerSide;

    public static FeedbackModule getInstance() {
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
