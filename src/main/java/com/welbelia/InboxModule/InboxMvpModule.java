package com.welbelia.InboxModule;

import android.content.Context;

import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

/**
 * The inbox (old version) module: what the app gives it at start, kept for the module's pages.
 */
public class InboxMvpModule {

    private static final InboxMvpModule sInstance = new InboxMvpModule();

    private Context mContext;
    private ServerOption mServerOption;
    private ServerOption mMerchantServerOption;
    private String mEstateCode4Old;
    private UserBean mUser;
    private boolean mIsVisitor;
    private Locale mLanguageMode;

    public static InboxMvpModule getInstance() {
        return sInstance;
    }

    public void init(Context context, ServerOption serverOption, ServerOption merchantServerOption, String estateCode4Old, UserBean user, boolean isVisitor, Locale languageMode) {
        mContext = context;
        mServerOption = serverOption;
        mMerchantServerOption = merchantServerOption;
        mEstateCode4Old = estateCode4Old;
        mUser = user;
        mIsVisitor = isVisitor;
        mLanguageMode = languageMode;
    }
}
