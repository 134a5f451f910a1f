/*
 * Runs a login for LoginView: it shows a loading dialog, subscribes to the login request and, on
 * success, saves the returned user before telling the view. Failures are sorted in order. Common
 * request errors go to the shared handler, a server refusal shows the server's message, and
 * anything else shows a generic failure toast. The subscription is kept so detachView can cancel
 * it when the page goes away.
 */
package com.welbelia.basic.fun.login.presenter;

import com.welbelia.basic.fun.login.model.LoginDataModel;
import com.welbelia.basic.fun.login.view.inter.LoginView;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;

import rx.Subscription;
import rx.functions.Action1;

public class LoginPresenter extends BasePresenter<LoginView> {

    private Subscription mSubscription;

    /**
     * On success the user is stored as the login user before the view hears of it. A refusal
     * shows the server's message.
     */
    public void login(String account, String password) {
        if (!isViewAttached()) {
            return;
        }
        showLoadingDialog();
        mSubscription = LoginDataModel.login(getView().getContext(), account, password)
                .subscribe(new Action1<UserBean>() {
                    @Override
                    public void call(UserBean userBean) {
                        // Saved before the attached check, so a login that completes after the
                        // page has closed still leaves the user logged in.
                        AppConfiguration.getInstance().setUserLoginBean(userBean).commitSave();
                        if (!isViewAttached()) {
                            return;
                        }
                        dismissLoadingDialog();
                        getView().showLoginSuccUi();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (!isViewAttached()) {
                            return;
                        }
                        dismissLoadingDialog();
                        // Common errors are checked first. When the shared handler takes one, no
                        // further message is shown.
                        if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())) {
                            return;
                        }
                        if (throwable instanceof ErrorCodeException) {
                            showInfo(((ErrorCodeException) throwable).getRequestStatus().getStateMsg());
                            return;
                        }
                        showInfo(com.welbelia.basic.R.string.util_toast_failed_get_data);
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Cancelling keeps both callbacks from running once the view is gone.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
