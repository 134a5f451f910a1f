package com.welbelia.Module.moduleImpl.view.inter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;

import rx.Observable;

/**
 * A view that can tell the user about a refused identity and lead to the login.
 */
public interface UserBadAuthorityView<U extends UserInterface> {

    U getLoginUser() throws UserNotLoginException;

    Observable<U> showUserLoginUiAction();

    void showUserNoExistUiAction();

    void showIdentityInvalidationUiAction(String msg);

    void showKickOutUiAction(String msg);

    void showPermissionRejectUiAction(String msg);
}
