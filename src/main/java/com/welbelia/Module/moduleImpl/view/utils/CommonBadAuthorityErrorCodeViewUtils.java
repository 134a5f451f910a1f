/*
 * Maps the server's four state codes for a refused identity onto the matching UserBadAuthorityView
 * call and passes the server's message along. A presenter can route a failed request status
 * through here first and handle the status itself only when false comes back.
 */
package com.welbelia.Module.moduleImpl.view.utils;

import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.utils.serverrequest.RequestStatus;

/**
 * Hands the server's authority codes to the view.
 */
public class CommonBadAuthorityErrorCodeViewUtils {

    public static final int CODE_IDENTITY_INVALID = -101;
    public static final int CODE_KICK_OUT = -102;
    public static final int CODE_PERMISSION_REJECT = -103;
    public static final int CODE_USER_NOT_EXIST = -104;

    /**
     * @return true when the code was an authority code and the view has shown it
     */
    public static boolean dealErrorCodeNeedView(UserBadAuthorityView view, RequestStatus status) {
        // Example: a status with code -102 calls showKickOutUiAction with the status message and
        // returns true; -104 calls showUserNoExistUiAction, which takes no message; any other
        // code, such as 0, reaches default and returns false, leaving the caller to handle it.
        switch (status.getStateCode()) {
            case CODE_IDENTITY_INVALID:
                view.showIdentityInvalidationUiAction(status.getStateMsg());
                return true;
            case CODE_KICK_OUT:
                view.showKickOutUiAction(status.getStateMsg());
                return true;
            case CODE_PERMISSION_REJECT:
                view.showPermissionRejectUiAction(status.getStateMsg());
                return true;
            case CODE_USER_NOT_EXIST:
                view.showUserNoExistUiAction();
                return true;
            default:
                return false;
        }
    }
}
