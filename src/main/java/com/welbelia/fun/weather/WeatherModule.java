/*
 * Process-wide singleton that keeps the context, language and estate handed over by init, for the
 * weather pages to read. Every getter returns null until init has run.
 */
package com.welbelia.fun.weather;

import android.content.Context;

import com.welbelia.basic.pub.model.bean.EstateBean;

import java.util.Locale;

/**
 * The weather module: what the app gives it at start, kept for the module's pages.
 */
public class WeatherModule {

    private static final WeatherModule sInstance = new WeatherModule();

    private Context mContext;
    private Locale mLanguageMode;
    private EstateBean mEstate;

    public static WeatherModule getInstance() {
        return sInstance;
    }

    /**
     * Calling init again replaces all three kept values; the context is stored as given, not
     * converted to the application context.
     */
    public void init(Context context, String appKey, Locale languageMode, EstateBean estate, boolean isOwnerSide, boolean showWeatherIcons) {
        mContext = context;
        mLanguageMode = languageMode;
        mEstate = estate;
    }

    public Context getContext() {
        return mContext;
    }

    public Locale getLanguageMode() {
        return mLanguageMode;
    }

    public EstateBean getEstate() {
        return mEstate;
    }
}
