package com.welbelia.basic.fun.login.view.inter;

import com.welbelia.utils.mvp.BaseView;

/**
 * The view of {@link com.welbelia.basic.fun.login.presenter.UserDetailPresenter}.
 */
public interface UserDetailView extends BaseView {

    void showEmptyUserDetailUi();

    void showFailUserDetailUi();

    void showLoadingUserDetailUi();

    void showUserDetailUi();

    /**
     * Stores the user the server sent, as JSON, as the login user.
     */
    void toSaveUser(String userBeanStr);
}
