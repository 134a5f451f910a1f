package com.welbelia.utils.mvp.utils;

import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.utils.mvp.BaseView;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.model.exception.NetworkException;
import com.welbelia.utils.serverrequest.RequestStatus;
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

    /**
     * Tells the view why a request failed: the network message; an authority code through the
     * view, or else its page, when that handles those; any other failed status by the server's
     * message; the rest by the generic failure text.
     */
    public static void showError(BaseView view, Throwable throwable) {
        if (dealCommonException(throwable, view)) {
            return;
        }
        if (throwable instanceof ErrorCodeException) {
            RequestStatus requestStatus = ((ErrorCodeException) throwable).getRequestStatus();
            Object authorityView = view instanceof UserBadAuthorityView ? view : view.getContext();
            if (authorityView instanceof UserBadAuthorityView
                    && CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView((UserBadAuthorityView) authorityView, requestStatus)) {
                return;
            }
            view.showInfo(requestStatus.getStateMsg());
            return;
        }
        view.showInfo(view.getResourceString(R.string.util_toast_failed_get_data));
        throwable.printStackTrace();
    }
}
