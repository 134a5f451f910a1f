package com.welbelia.utils.resource;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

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

    public static String getDeviceUniqueID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void setVisibleOrGone(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows or hides the soft keyboard for the view.
     */
    public static void showSoftInputOrNot(View view, boolean show) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * True for a real value: neither empty nor the server's "N/A".
     */
    public static boolean isNotNAstring(String value) {
        return value != null && !value.isEmpty() && !"N/A".equals(value);
    }

    public static int getDpDimen(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Opens the mail app with the message filled in; {@code chooserTitle} titles the app chooser.
     */
    public static void sendEmail(Context context, String toAddress, String subject, String body, String chooserTitle) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (toAddress == null ? "" : toAddress)));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(Intent.createChooser(intent, chooserTitle));
    }

    /**
     * Opens the installed app, or its store page when it is not installed.
     */
    public static void openAppByPackageName(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
