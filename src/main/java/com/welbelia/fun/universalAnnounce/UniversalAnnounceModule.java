package com.welbelia.fun.universalAnnounce;

import android.content.Context;

import com.welbelia.basic.pub.model.bean.EstateBean;
import com.welbelia.fun.universalAnnounce.model.AnnounceConfigurator;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

/**
 * The universal announcement module: the app starts it with its settings, which the module's pages here
 * do not need.
 */
public class UniversalAnnounceModule {

    private static final UniversalAnnounceModule sInstance = new UniversalAnnounceModule();

    public static UniversalAnnounceModule getInstance() {
        return sInstance;
    }

    public void init(Context context, ServerOption serverOption, EstateBean estate, Locale languageMode, AnnounceConfigurator configurator) {
    }
}
