package com.welbelia.AnnounceModule;

import android.content.Context;

import com.welbelia.Module.bean.AppMerchantEstateInterface;
import com.welbelia.basic.pub.model.bean.EstateBean;
import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.utils.mmkv.MMKVHelper;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

/**
 * Module: 屋苑资讯 (estate notices). Keeps the server and the estate the app gives it at start;
 * the language and the logged-in user are read from MMKVHelper on each request, so a later
 * login or language change is seen.
 */
public class AnnounceMvpModule {

    private static AnnounceMvpModule sInstance;

    private Context mContext;
    private ServerOption mServerOption;
    private EstateBean mEstate;

    public static synchronized AnnounceMvpModule getInstance() {
        if (sInstance == null) {
            sInstance = new AnnounceMvpModule();
        }
        return sInstance;
    }

    public void init(Context context, ServerOption serverOption, ServerOption merchantServerOption,
                     EstateBean estate, UserBean user, boolean visitor, Locale languageMode,
                     String deviceInfo, int clientType) {
        mContext = context;
        mServerOption = serverOption;
        mEstate = estate;
    }

    public Context getContext() {
        return mContext;
    }

    public ServerOption getServerOption() {
        return mServerOption;
    }

    public AppMerchantEstateInterface getEstate() {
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
