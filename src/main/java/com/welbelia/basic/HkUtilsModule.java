package com.welbelia.basic;

import android.content.Context;

import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.pc_hk.model.bean.UserHK;
import com.welbelia.basic.pub.model.bean.EstateBean;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

/**
 * The basic HK utilities module (personal centre requests): its server.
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

    private ServerOption mBgServerOption;

    public static HkUtilsModule getInstance() {
        return sInstance;
    }

    public void init(Context context, ServerOption bgServerOption, String appKey, EstateBean estate,
                     Locale languageMode, PcHKCallBack pcHKCallBack, boolean isOwnerSide) {
        mBgServerOption = bgServerOption;
    }

    public ServerOption getBgServerOption() {
        return mBgServerOption;
    }
}
