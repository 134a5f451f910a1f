package com.welbelia.fun.visitorregister.registerrecord.presenter;

import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.visitorregisterimpl.R;
import com.welbelia.utils.mvp.BaseView;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.serverrequest.RequestStatus;

/**
 * Tells the view why a request failed: the network message, an authority code through the view,
 * the server's own message, or the generic failure text.
 */
public class RegisterRecordErrorHelper {

    public static void showError(BaseView view, Throwable throwable) {
        if (ModelSourceExceptionUtils.dealCommonException(throwable, view)) {
            return;
        }
        if (throwable instanceof ErrorCodeException) {
            RequestStatus requestStatus = ((ErrorCodeException) throwable).getRequestStatus();
            if (view instanceof UserBadAuthorityView
                    && CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView((UserBadAuthorityView) view, requestStatus)) {
                return;
            }
            view.showInfo(requestStatus.getStateMsg());
            return;
        }
        view.showInfo(view.getResourceString(R.string.util_toast_failed_get_data));
        throwable.printStackTrace();
    }
}
