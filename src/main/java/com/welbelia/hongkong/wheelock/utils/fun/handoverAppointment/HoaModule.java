/*
 * A lazily created single instance holds the module's settings: init stores the application
 * context, server option, language and estate, and setDeviceInfo stores the device info apart from
 * them. The request code reads them through the getters, which return null until init and
 * setDeviceInfo have run.
 */
package com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment;

import android.content.Context;

import com.welbelia.basic.pub.model.bean.EstateBean;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

/**
 * Settings of the handover appointment module, as the application hands them over at start.
 */
public class HoaModule {

    private static HoaModule sHoaModule;

    private Context mContext;
    private ServerOption mServerOption;
    private Locale mLanguageMode;
    private EstateBean mEstate;
    private String mDeviceInfo;

    /**
     * synchronized so two threads calling first at the same time cannot create two instances.
     */
    public static synchronized HoaModule getInstance() {
        if (sHoaModule == null) {
            sHoaModule = new HoaModule();
        }
        return sHoaModule;
    }

    public void init(Context context, ServerOption serverOption, Locale languageMode, EstateBean estate) {
        // Keeping the application context stops the instance from holding on to an activity; a
        // null context throws here.
        mContext = context.getApplicationContext();
        mServerOption = serverOption;
        mLanguageMode = languageMode;
        mEstate = estate;
    }

    public void setDeviceInfo(String deviceInfo) {
        // Set apart from init, so it can be given before or after it.
        mDeviceInfo = deviceInfo;
    }

    public Context getContext() {
        return mContext;
    }

    public ServerOption getServerOption() {
        return mServerOption;
    }

    public Locale getLanguageMode() {
        return mLanguageMode;
    }

    public EstateBean getEstate() {
        return mEstate;
    }

    public String getDeviceInfo() {
        return mDeviceInfo;
    }
}
