package com.welbelia.fun.reportRepair;

import android.content.Context;

import com.welbelia.basic.pub.model.bean.EstateBean;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

/**
 * The repair report module: the app starts it with its settings, which the module's pages here
 * do not need.
 */
public class ReportRepairModule {

    private static final ReportRepairModule sInstance = new ReportRepairModule();

    public static ReportRepairModule getInstance() {
        return sInstance;
    }

    public void init(Context context, ServerOption serverOption, Locale languageMode, EstateBean estate, boolean isOwnerSide) {
    }
}
