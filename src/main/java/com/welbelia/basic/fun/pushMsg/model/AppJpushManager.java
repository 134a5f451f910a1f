package com.welbelia.basic.fun.pushMsg.model;

import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.utils.thirdParty.jPush.JpushManager;

/**
 * Keeps the push registration in step with the login: the logged-in user's id is the device's
 * alias; logged out, the device has none.
 */
public class AppJpushManager {

    public static void registerJpushManager() {
        try {
            JpushManager.getInstance().setAlias(AppConfiguration.getInstance().getUserLoginBean().getUserId());
        } catch (UserNotLoginException e) {
            JpushManager.getInstance().deleteAlias();
        }
    }
}
