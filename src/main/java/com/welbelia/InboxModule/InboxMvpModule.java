package com.welbelia.InboxModule;

import android.content.Context;

import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.Locale;

/**
 * The inbox (old version) module: the app starts it with its settings, which the module's pages here
 * do not need.
 */
public class InboxMvpModule {

    private static final InboxMvpModule sInstance = new InboxMvpModule();

    public static InboxMvpModule getInstance() {
        return sInstance;
    }

    public void init(Context context, ServerOption serverOption, ServerOption merchantServerOption, String estateCode4Old, UserBean user, boolean isVisitor, Locale languageMode) {
    }
}
