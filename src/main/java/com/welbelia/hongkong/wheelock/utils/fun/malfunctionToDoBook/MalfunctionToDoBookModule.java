package com.welbelia.hongkong.wheelock.utils.fun.malfunctionToDoBook;

import android.content.Context;

import com.welbelia.basic.pub.model.bean.EstateBean;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

/**
 * The malfunction to-do book module: what the app gives it at start, kept for the module's pages.
 */
public class MalfunctionToDoBookModule {

    private static final MalfunctionToDoBookModule sInstance = new MalfunctionToDoBookModule();

    private Context mContext;
    private ServerOption mServerOption;
    private Locale mLanguageMode;
    private EstateBean mEstate;
    private boolean mIsOwnerSide;

    public static MalfunctionToDoBookModule getInstance() {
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
