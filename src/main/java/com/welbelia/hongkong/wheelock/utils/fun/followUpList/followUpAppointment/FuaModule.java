package com.welbelia.hongkong.wheelock.utils.fun.followUpList.followUpAppointment;

import android.content.Context;

import com.welbelia.basic.pub.model.bean.EstateBean;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

/**
 * The follow-up appointment module: the app starts it with its settings, which the module's pages here
 * do not need.
 */
public class FuaModule {

    private static final FuaModule sInstance = new FuaModule();

    public static FuaModule getInstance() {
        return sInstance;
    }

    public void init(Context context, ServerOption serverOption, Locale languageMode, EstateBean estate) {
    }

    public void setDeviceInfo(String deviceInfo) {
    }
}
