package com.welbelia.fun.companyList;

import android.content.Context;

import com.welbelia.basic.pub.model.bean.EstateBean;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

/**
 * The company list module: what the app gives it at start, kept for the module's pages.
 */
public class CompanyListModule {

    private static final CompanyListModule sInstance = new CompanyListModule();

    private Context mContext;
    private ServerOption mServerOption;
    private Locale mLanguageMode;
    private EstateBean mEstate;
    private boolean mIsOwnerSide;

    public static CompanyListModule getInstance() {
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
