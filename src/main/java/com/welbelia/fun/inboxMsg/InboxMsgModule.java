package com.welbelia.fun.inboxMsg;

import android.content.Context;

import com.welbelia.basic.pub.model.bean.EstateBean;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

/**
 * The inbox message module: what the app gives it at start, kept for the module's pages.
 */
public class InboxMsgModule {

    private static final InboxMsgModule sInstance = new InboxMsgModule();

    private Context mContext;
    private ServerOption mServerOption;
    private Locale mLanguageMode;
    private EstateBean mEstate;

    public static InboxMsgModule getInstance() {
        return sInstance;
    }

    public void init(Context context, ServerOption serverOption, Locale languageMode, EstateBean estate, boolean isOwnerSide) {
        mContext = context;
        mServerOption = serverOption;
        mLanguageMode = languageMode;
        mEstate = estate;
    }

    public Context getContext() {
        return mContext;
    }

    public ServerOption getServerOption() {
        return mServerOption;
    }

    public Locale getLanguageMode() {
        return mLanguageMode;
    }

    public EstateBean getEstate() {
        return mEstate;
    }
}
