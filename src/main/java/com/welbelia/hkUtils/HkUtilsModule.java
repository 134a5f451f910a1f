package com.welbelia.hkUtils;

import android.content.Context;

import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.pub.model.bean.EstateBean;
import com.welbelia.hkUtils.pc_hk.model.bean.UserHK;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

/**
 * The hkUtils module (easy-life links, the disclaimer): its server, estate and language, and the
 * app's callback that gives it the logged-in user.
 */
public class HkUtilsModule {

    /**
     * The app's side: the logged-in user, and storing a user the module received.
     */
    public interface PcHKCallBack {
        UserHK getUserHK() throws UserNotLoginException;

        void setUserJsonStr(String json);
    }

    private static final HkUtilsModule sInstance = new HkUtilsModule();

    private Context mContext;
    private ServerOption mBgServerOption;
    private EstateBean mEstate;
    private Locale mLanguageMode;
    private PcHKCallBack mPcHKCallBack;

    public static HkUtilsModule getInstance() {
        return sInstance;
    }

    public void init(Context context, ServerOption bgServerOption, String appKey, EstateBean estate,
                     Locale languageMode, PcHKCallBack pcHKCallBack, boolean isOwnerSide) {
        mContext = context.getApplicationContext();
        mBgServerOption = bgServerOption;
        mEstate = estate;
        mLanguageMode = languageMode;
        mPcHKCallBack = pcHKCallBack;
    }

    public Context getContext() {
        return mContext;
    }

    public ServerOption getBgServerOption() {
        return mBgServerOption;
    }

    public EstateBean getEstate() {
        return mEstate;
    }

    public Locale getLanguageMode() {
        return mLanguageMode;
    }

    /**
     * @return the logged-in user, or null when nobody is logged in
     */
    public UserHK getUserHKOrNull() {
        try {
            return mPcHKCallBack.getUserHK();
        } catch (UserNotLoginException e) {
            return null;
        }
    }
}
