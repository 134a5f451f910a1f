package com.welbelia.hongkong.wheelock.utils.fun.workTrayIssue;

import android.content.Context;

import com.welbelia.basic.pub.model.bean.EstateBean;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

/**
 * The work tray issue module: what the app gives it at start, kept for the module's pages.
 */
public class WorkTrayIssueModule {

    private static final WorkTrayIssueModule sInstance = new WorkTrayIssueModule();

    private Context mContext;
    private ServerOption mServerOption;
    private EstateBean mEstate;
    private Locale mLanguageMode;
    private boolean mIsOwnerSide;

    public static WorkTrayIssueModule getInstance() {
        return sInstance;
    }

    public void init(Context context, ServerOption serverOption, EstateBean estate, Locale languageMode, boolean isOwnerSide) {
        mContext = context;
        mServerOption = serverOption;
        mEstate = estate;
        mLanguageMode = languageMode;
        mIsOwnerSide = isOwnerSide;
    }
}
