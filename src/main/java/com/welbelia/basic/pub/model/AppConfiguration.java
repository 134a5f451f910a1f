package com.welbelia.basic.pub.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.welbelia.Module.moduleImpl.model.BaseAppConfiguration;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.pub.model.bean.EstateBean;
import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.utils.mmkv.MMKVHelper;
import com.welbelia.utils.resource.SysRes;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The app's settings: language, the first-launch flag, the logged-in user and the selected estate
 * (the shipped default estate until another is stored), with the estates whose disclaimer was
 * shown. The setters change the instance; commitSave stores it in SharedPreferences and hands
 * the user, the language and the estate to MMKVHelper, where the modules read them.
 */
public class AppConfiguration extends BaseAppConfiguration {

    private static final String PREFS_NAME = "app_configuration";
    private static final String KEY_LANGUAGE = "Language";
    private static final String KEY_FIRST_WARNING = "FirstWarning";
    private static final String KEY_USER = "UserLoginBean";
    private static final String KEY_ESTATE = "CurrentSelectedEstate";
    private static final String KEY_ESTATE_SHOWED = "EstateShowedTags";
    private static final String KEY_HOA_NOTICE_CONFIRMED = "HoaNoticeConfirmedUserIds";
    private static final String KEY_NOT_FIRST_LOGIN = "NotFirstLoginUserIds";

    private static AppConfiguration sInstance;

    private final SharedPreferences mPrefs;
    private final Gson mGson = new Gson();
    private Locale mLanguageMode;
    private boolean mFirstWarning;
    private UserBean mUserLoginBean;
    private EstateBean mCurrentSelectedEstate;
    private Set<String> mEstateShowedTags;

    private AppConfiguration(Context context) {
        super(context);
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        mLanguageMode = Locale.forLanguageTag(mPrefs.getString(KEY_LANGUAGE, Locale.ENGLISH.toLanguageTag()));
        mFirstWarning = mPrefs.getBoolean(KEY_FIRST_WARNING, true);
        mUserLoginBean = mGson.fromJson(mPrefs.getString(KEY_USER, null), UserBean.class);
        String estateJson = mPrefs.getString(KEY_ESTATE, null);
        mCurrentSelectedEstate = estateJson == null ? ServerUtil.getDefaultSelectedEstate()
                : mGson.fromJson(estateJson, EstateBean.class);
        mEstateShowedTags = new HashSet<>(mPrefs.getStringSet(KEY_ESTATE_SHOWED, new HashSet<String>()));
        syncMMKV();
    }

    public static class Builder {

        public AppConfiguration create(Context context) {
            sInstance = new AppConfiguration(context);
            return sInstance;
        }
    }

    public static AppConfiguration getInstance() {
        return sInstance;
    }

    public Locale getLanguageMode() {
        return mLanguageMode;
    }

    /**
     * One of three values by the current language, in SysRes.chooseContentAccordingToLanguageMode's
     * order.
     */
    public static <T> T chooseObj8LanguageMode(T english, T traditionalChinese, T simplifiedChinese) {
        return SysRes.chooseContentAccordingToLanguageMode(getInstance().getLanguageMode(),
                english, traditionalChinese, simplifiedChinese);
    }

    /**
     * A context whose resources are in the given language.
     */
    public static Context updateResources(Context context, Locale locale) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    /**
     * The same context with its resources switched to the configured language.
     */
    @SuppressWarnings("deprecation")
    public static Context createNewLanguageConfigurationContext(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        configuration.locale = getInstance().getLanguageMode();
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        return context;
    }

    public EstateBean getCurrentSelectedEstate() {
        return mCurrentSelectedEstate;
    }

    public boolean isFirstWarning() {
        return mFirstWarning;
    }

    public AppConfiguration setFirstWarning(boolean firstWarning) {
        mFirstWarning = firstWarning;
        return this;
    }

    /**
     * True while the disclaimer has not been shown for the selected estate.
     */
    public boolean isShowCurrentEstateDisclaimOrNot() {
        return !mEstateShowedTags.contains(mCurrentSelectedEstate.getAppEstateId());
    }

    /**
     * Marks the disclaimer as shown for the selected estate.
     */
    public AppConfiguration setEstateShowedTag() {
        mEstateShowedTags.add(mCurrentSelectedEstate.getAppEstateId());
        return this;
    }

    public boolean ifIsLogin() {
        return mUserLoginBean != null;
    }

    public UserBean getUserLoginBean() throws UserNotLoginException {
        if (mUserLoginBean == null) {
            throw new UserNotLoginException("No user logged in");
        }
        return mUserLoginBean;
    }

    /**
     * @param userBean null logs out
     */
    public AppConfiguration setUserLoginBean(UserBean userBean) {
        mUserLoginBean = userBean;
        return this;
    }

    /**
     * @param userJson the user as JSON; null or empty logs out
     */
    public AppConfiguration setUserLoginBeanStr(String userJson) {
        return setUserLoginBean(TextUtils.isEmpty(userJson) ? null : mGson.fromJson(userJson, UserBean.class));
    }

    public void commitSave() {
        mPrefs.edit()
                .putString(KEY_LANGUAGE, mLanguageMode.toLanguageTag())
                .putBoolean(KEY_FIRST_WARNING, mFirstWarning)
                .putString(KEY_USER, mUserLoginBean == null ? null : mGson.toJson(mUserLoginBean))
                .putString(KEY_ESTATE, mGson.toJson(mCurrentSelectedEstate))
                .putStringSet(KEY_ESTATE_SHOWED, new HashSet<>(mEstateShowedTags))
                .apply();
        syncMMKV();
    }

    private void syncMMKV() {
        MMKVHelper.initObjs4UserBean(mUserLoginBean == null ? null : mGson.toJson(mUserLoginBean));
        MMKVHelper.initObjs4CurrentLanguage(mLanguageMode);
        MMKVHelper.initObjs4AppMerchantEstate(mCurrentSelectedEstate);
    }

    /**
     * Whether this user has confirmed the handover reservation notice.
     */
    public boolean hasConfirmNoticeOfHandoverReservation(String userId) {
        return mPrefs.getStringSet(KEY_HOA_NOTICE_CONFIRMED, new HashSet<String>()).contains(userId);
    }

    /**
     * Records the notice as confirmed by the logged-in user, at once; does nothing logged out.
     */
    public void setHasConfirmNoticeOfHandoverReservation() {
        if (mUserLoginBean != null) {
            addToSet(KEY_HOA_NOTICE_CONFIRMED, mUserLoginBean.getUserId());
        }
    }

    public boolean isFirstLogin(String userId) {
        return !mPrefs.getStringSet(KEY_NOT_FIRST_LOGIN, new HashSet<String>()).contains(userId);
    }

    public void saveNoFirstLogin(String userId) {
        addToSet(KEY_NOT_FIRST_LOGIN, userId);
    }

    private void addToSet(String key, String value) {
        Set<String> values = new HashSet<>(mPrefs.getStringSet(key, new HashSet<String>()));
        values.add(value);
        mPrefs.edit().putStringSet(key, values).apply();
    }
}
