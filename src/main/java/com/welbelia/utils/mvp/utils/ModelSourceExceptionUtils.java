package com.welbelia.utils.mvp.utils;

import com.welbelia.utils.mvp.BaseView;
import com.welbelia.utils.mvp.model.exception.NetworkException;
import com.welbelia.wheelock.theparkside.R;

/**
 * The failures every request shares: an unreachable server is told to the view here.
 */
public class ModelSourceExceptionUtils {

    /**
     * @return true when the failure was common and the view has been told; false when the caller
     * goes on with its own handling
     */
    public static boolean dealCommonException(Throwable throwable, BaseView view) {
        if (throwable instanceof NetworkException) {
            view.showInfo(view.getResourceString(R.string.util_toast_network_error));
            return true;
        }
        return false;
    }
}
