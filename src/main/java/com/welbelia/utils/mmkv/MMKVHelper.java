/*
 * Static getters and setters share one private SharedPreferences file named "mmkv". Every call
 * reaches it through BaseAppConfiguration's context, which must be available before the first
 * call. Setters write with apply, so a value can be read back at once while the disk write
 * finishes later. Objects are stored as Gson JSON. The estate also stores its concrete class name,
 * so the getter can rebuild the right implementation of the interface.
 */
package com.welbelia.utils.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.welbelia.Module.bean.AppMerchantEstateInterface;
import com.welbelia.Module.moduleImpl.model.BaseAppConfiguration;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

/**
 * The values the modules share: the server, the language, the estate, the side and the
 * logged-in user. Kept in SharedPreferences, since MMKV's native library does not load on
 * every host.
 */
public class MMKVHelper {

    private static final String KEY_IS_OWNER_SIDE = "IsOwnerSide";
    private static final String KEY_JPUSH_REGISTRATION_ID = "JPushRegistrationID";
    private static final String KEY_USER_BEAN = "UserBean";
    private static final String KEY_BG_SERVER_OPTION = "BgServerOption";
    private static final String KEY_CURRENT_LANGUAGE = "CurrentLanguage";
    private static final String KEY_ESTATE = "AppMerchantEstate";
    private static final String KEY_ESTATE_CLASS = "AppMerchantEstateClass";

    private static SharedPreferences prefs() {
        return BaseAppConfiguration.getContext().getSharedPreferences("mmkv", Context.MODE_PRIVATE);
    }

    public static void initObjs4IsOwnerSide(boolean isOwnerSide) {
        prefs().edit().putBoolean(KEY_IS_OWNER_SIDE, isOwnerSide).apply();
    }

    public static boolean getIsOwnerSide() {
        // When the side was never stored, the answer is true.
        return prefs().getBoolean(KEY_IS_OWNER_SIDE, true);
    }

    public static void initObjs4JPushRegistrationID(String registrationID) {
        prefs().edit().putString(KEY_JPUSH_REGISTRATION_ID, registrationID).apply();
    }

    /**
     * @param userJson the user as JSON; null when nobody is logged in
     */
    public static void initObjs4UserBean(String userJson) {
        prefs().edit().putString(KEY_USER_BEAN, userJson).apply();
    }

    /**
     * @return the stored user read as the given class, or null when nobody is logged in
     */
    public static <T> T getUserBean(Class<T> cls) {
        String json = prefs().getString(KEY_USER_BEAN, null);
        // The stored JSON is read into whatever class the caller passes, so the caller must use a
        // class that matches the stored user.
        return json == null ? null : new Gson().fromJson(json, cls);
    }

    public static void initObjs4BgServerOption(ServerOption serverOption) {
        prefs().edit().putString(KEY_BG_SERVER_OPTION, new Gson().toJson(serverOption)).apply();
    }

    public static ServerOption getBgServerOption() {
        return new Gson().fromJson(prefs().getString(KEY_BG_SERVER_OPTION, null), ServerOption.class);
    }

    /**
     * This app is built for release only.
     */
    public static int getBuildType() {
        return 0;
    }

    public static void initObjs4CurrentLanguage(Locale locale) {
        // The locale is stored as a language tag and read back with forLanguageTag. For example,
        // Locale("zh", "HK") is stored as "zh-HK" and rebuilt as the same locale.
        prefs().edit().putString(KEY_CURRENT_LANGUAGE, locale.toLanguageTag()).apply();
    }

    public static Locale getCurrentLanguage() {
        // Before any language is stored, the answer is English ("en").
        return Locale.forLanguageTag(prefs().getString(KEY_CURRENT_LANGUAGE, Locale.ENGLISH.toLanguageTag()));
    }

    public static void initObjs4AppMerchantEstate(AppMerchantEstateInterface estate) {
        // The class name is kept next to the JSON because the interface type alone cannot tell
        // Gson what to build.
        prefs().edit().putString(KEY_ESTATE, new Gson().toJson(estate))
                .putString(KEY_ESTATE_CLASS, estate.getClass().getName()).apply();
    }

    public static AppMerchantEstateInterface getAppMerchantEstate() {
        String json = prefs().getString(KEY_ESTATE, null);
        // No estate stored yet gives null.
        if (json == null) {
            return null;
        }
        try {
            // The stored class is loaded by name. If that class cannot be found, the checked
            // exception becomes an unchecked IllegalStateException.
            return (AppMerchantEstateInterface) new Gson().fromJson(json, Class.forName(prefs().getString(KEY_ESTATE_CLASS, null)));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
