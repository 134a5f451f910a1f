package com.welbelia.utils.resource;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

/**
 * Resource and device helpers.
 */
public class SysRes {

    /**
     * Picks the content for the language: English, traditional Chinese, or simplified Chinese.
     */
    public static <T> T chooseContentAccordingToLanguageMode(Locale languageMode, T english, T traditionalChinese, T simplifiedChinese) {
        if (languageMode == null || !Locale.CHINESE.getLanguage().equals(languageMode.getLanguage())) {
            return english;
        }
        if ("CN".equals(languageMode.getCountry()) || "Hans".equals(languageMode.getScript())) {
            return simplifiedChinese;
        }
        return traditionalChinese;
    }

    /**
     * The device and system the request comes from, for the server's records.
     */
    public static String getDeviceInfo(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL + "; Android " + Build.VERSION.RELEASE;
    }
}
