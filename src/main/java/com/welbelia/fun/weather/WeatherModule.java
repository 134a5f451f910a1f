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
    private String mAppKey;
    private Locale mLanguageMode;
    private EstateBean mEstate;
    private boolean mIsOwnerSide;
    private boolean mShowWeatherIcons;

    public static WeatherModule getInstance() {
        return sInstance;
    }

    public void init(Context context, String appKey, Locale languageMode, EstateBean estate, boolean isOwnerSide, boolean showWeatherIcons) {
        mContext = context;
        mAppKey = appKey;
        mLanguageMode = languageMode;
        mEstate = estate;
        mIsOwnerSide = isOwnerSide;
        mShowWeatherIcons = showWeatherIcons;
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
