/*
 * Wraps the request for the logged-in user's current details, saving each reply through the view.
 */
package com.welbelia.basic.fun.login.presenter;

import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.fun.login.view.inter.UserDetailView;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.basic.pub.view.base.AppBaseActivity;
import com.welbelia.utils.mvp.BasePresenter;
import com.google.gson.Gson;

import rx.Observable;
import rx.functions.Action1;

public class UserDetailPresenter extends BasePresenter<UserDetailView> {

    /**
     * The logged-in user's details, fresh from the server; the view stores them before they are
     * emitted. Fails with UserNotLoginException when nobody is logged in.
     */
    public Observable<UserBean> getUserBeanObservable() {
        UserBean loginUser;
        try {
            loginUser = AppConfiguration.getInstance().getUserLoginBean();
        } catch (UserNotLoginException e) {
            // Returned as an error stream rather than thrown, so the subscriber's error callback
            // handles the logged-out case.
            return Observable.error(e);
        }
        // getView() is used here without a check, so the view must be attached when this is
        // called.
        return AppBaseActivity.getCurrentUserInfoObservable(getView().getContext(), loginUser)
                .doOnNext(new Action1<UserBean>() {
                    @Override
                    public void call(UserBean userBean) {
                        // Runs before subscribers get the user, so the saved copy is current when
                        // they react. It is skipped after detach.
                        if (isViewAttached()) {
                            getView().toSaveUser(new Gson().toJson(userBean));
                        }
                    }
                });
    }
}
