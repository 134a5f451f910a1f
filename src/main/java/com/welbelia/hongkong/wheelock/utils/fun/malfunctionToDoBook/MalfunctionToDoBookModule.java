package com.welbelia.hongkong.wheelock.utils.fun.malfunctionToDoBook;

import android.content.Context;

import com.welbelia.basic.pub.model.bean.EstateBean;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

/**
 * The malfunction to-do book module: the app starts it with its settings, which the module's pages here
 * do not need.
 */
public class MalfunctionToDoBookModule {

    private static final MalfunctionToDoBookModule sInstance = new MalfunctionToDoBookModule();

    public static MalfunctionToDoBookModule getInstance() {
        return sInstance;
    }

    public void init(Context context, ServerOption serverOption, Locale languageMode, EstateBean estate, boolean isOwnerSide) {
    }
}
