package com.welbelia.basic.fun.login.view.inter;

import com.welbelia.utils.mvp.BaseView;

/**
 * The view of {@link com.welbelia.basic.fun.login.presenter.LoginPresenter}.
 */
public interface LoginView extends BaseView {

    /**
     * The user is logged in and stored.
     */
    void showLoginSuccUi();
}
