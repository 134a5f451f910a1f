package com.welbelia.clubhousebookingmodule.clubhousebooking;

import android.content.Context;

import com.welbelia.basic.pub.model.bean.EstateBean;
import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.utils.mmkv.MMKVHelper;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

/**
 * Module: clubhouse booking. Keeps what the app gives it at start; the language and the logged-in
 * user are read from MMKVHelper on each request, so a later login or language change is seen.
 */
public class ClubHouseMvpModule {

    private static ClubHouseMvpModule sInstance;

    private Context mContext;
    private ServerOption mServerOption;
    private EstateBean mEstate;

    public static synchronized ClubHouseMvpModule getInstance() {
        if (sInstance == null) {
            sInstance = new ClubHouseMvpModule();
        }
        return sInstance;
    }

    public void init(Context context, ServerOption serverOption, EstateBean estate, UserBean user,
                     Locale languageMode, int clientType, boolean isDebug, boolean visitor, boolean showPoints) {
        mContext = context;
        mServerOption = serverOption;
        mEstate = estate;
    }

    public void setDeviceInfo(String deviceInfo) {
    }

    public void setOpenPayment(boolean openPayment) {
    }

    public void setMaxDate(boolean maxDate) {
    }

    public void setUiType4InstructionBtnInPaymentPage(int uiType) {
    }

    public Context getContext() {
        return mContext;
    }

    public ServerOption getServerOption() {
        return mServerOption;
    }

    public EstateBean getEstate() {
        return mEstate;
    }

    public Locale getLanguageMode() {
        return MMKVHelper.getCurrentLanguage();
    }

    /**
     * The logged-in user, or null when nobody is logged in.
     */
    public UserBean getUser() {
        return MMKVHelper.getUserBean(UserBean.class);
    }
}
