package com.welbelia.fun.cbMerchant;

import android.content.Context;

import com.welbelia.basic.pub.model.bean.EstateBean;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

/**
 * The CB merchant module: the app starts it with its settings, which the module's pages here
 * do not need.
 */
public class CbMerchantModule {

    private static final CbMerchantModule sInstance = new CbMerchantModule();

    public static CbMerchantModule getInstance() {
        return sInstance;
    }

    public void init(Context context, ServerOption serverOption, Locale languageMode, EstateBean estate, boolean isOwnerSide) {
    }
}
