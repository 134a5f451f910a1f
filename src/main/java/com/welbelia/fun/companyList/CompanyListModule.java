package com.welbelia.fun.companyList;

import android.content.Context;

import com.welbelia.basic.pub.model.bean.EstateBean;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

/**
 * The company list module: the app starts it with its settings, which the module's pages here
 * do not need.
 */
public class CompanyListModule {

    private static final CompanyListModule sInstance = new CompanyListModule();

    public static CompanyListModule getInstance() {
        return sInstance;
    }

    public void init(Context context, ServerOption serverOption, Locale languageMode, EstateBean estate, boolean isOwnerSide) {
    }
}
