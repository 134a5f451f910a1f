package com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.presenter;

import android.content.Context;

import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.hoaful.impl.R;
import com.welbelia.utils.mvp.BaseView;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.serverrequest.RequestStatus;

/**
 * Tells the user why a request of this module failed.
 */
final class HoaErrors {

    private HoaErrors() {
    }

    /**
     * A network failure gets the network message; an authority code goes to the host page when
     * it handles those; any other failed status shows the server's message; the rest the
     * generic failure text.
     */
    static void show(Throwable throwable, BaseView view) {
        if (ModelSourceExceptionUtils.dealCommonException(throwable, view)) {
            return;
        }
        if (throwable instanceof ErrorCodeException) {
            RequestStatus requestStatus = ((ErrorCodeException) throwable).getRequestStatus();
            Context context = view.getContext();
            if (context instanceof UserBadAuthorityView
                    && CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView((UserBadAuthorityView) context, requestStatus)) {
                return;
            }
            view.showInfo(requestStatus.getStateMsg());
            return;
        }
        view.showInfo(view.getResourceString(R.string.util_toast_failed_get_data));
        throwable.printStackTrace();
    }
}
