package com.welbelia.hongkong.wheelock.utils.fun.workTrayIssue;

import android.content.Context;

import com.welbelia.basic.pub.model.bean.EstateBean;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

/**
 * The work tray issue module: the app starts it with its settings, which the module's pages here
 * do not need.
 */
public class WorkTrayIssueModule {

    private static final WorkTrayIssueModule sInstance = new WorkTrayIssueModule();

    public static WorkTrayIssueModule getInstance() {
        return sInstance;
    }

    public void init(Context context, ServerOption serverOption, EstateBean estate, Locale languageMode, boolean isOwnerSide) {
    }
}
