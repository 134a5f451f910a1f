package com.welbelia.basic.fun.qrScanner;

import android.content.Context;

import com.welbelia.basic.pub.model.bean.EstateBean;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

/**
 * The QR code module: the app starts it with its settings, which the module's pages here
 * do not need.
 */
public class QrCodeModule {

    private static final QrCodeModule sInstance = new QrCodeModule();

    public static QrCodeModule getInstance() {
        return sInstance;
    }

    public void init(Context context, ServerOption serverOption, Locale languageMode, EstateBean estate, boolean isOwnerSide) {
    }
}
