package com.welbelia.fun.universalAnnounce;

import android.content.Context;

import com.welbelia.basic.pub.model.bean.EstateBean;
import com.welbelia.fun.universalAnnounce.model.AnnounceConfigurator;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

/**
 * The universal announcement module: what the app gives it at start, kept for the module's pages.
 */
public class UniversalAnnounceModule {

    private static final UniversalAnnounceModule sInstance = new UniversalAnnounceModule();

    private Context mContext;
    private ServerOption mServerOption;
    private EstateBean mEstate;
    private Locale mLanguageMode;
    private AnnounceConfigurator mConfigurator;

    public static UniversalAnnounceModule getInstance() {
        return sInstance;
    }

    public void init(Context context, ServerOption serverOption, EstateBean estate, Locale languageMode, AnnounceConfigurator configurator) {
        mContext = context;
        mServerOption = serverOption;
        mEstate = estate;
        mLanguageMode = languageMode;
        mConfigurator = configurator;
    }
}
