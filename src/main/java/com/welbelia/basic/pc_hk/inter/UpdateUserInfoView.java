package com.welbelia.basic.pc_hk.inter;

import com.welbelia.utils.mvp.BaseView;

/**
 * The view of {@link com.welbelia.basic.pc_hk.presenter.UpdateUserInfoPresenter}.
 */
public interface UpdateUserInfoView extends BaseView {

    /**
     * @param userInfoObjJson the current user as the server sent it, as JSON
     */
    void doAfterGetUserInfo(String userInfoObjJson);

    /**
     * The stored login is no longer accepted: the password was changed elsewhere.
     */
    void doPasswordChanged();
}
