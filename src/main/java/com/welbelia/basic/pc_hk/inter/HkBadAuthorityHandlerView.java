package com.welbelia.basic.pc_hk.inter;

/**
 * A view that shows the server's refusals of the current user.
 */
public interface HkBadAuthorityHandlerView {

    void showIdentityInvalidationUi(String resultMessage);

    void showPermissionRejectUi(String resultMessage);

    void showKickOutUi(String resultMessage);

    void showUserLoginUi();
}
