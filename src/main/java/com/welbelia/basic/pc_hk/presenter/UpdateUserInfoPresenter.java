/*
 * Fetches the logged-in user from the server and hands it to the attached view as JSON. If the
 * server answers with the identity-invalid code, the view is told the password changed instead.
 * updateCurrentUserInfoV3 keeps its request in one field, and detachView cancels it, so a late
 * reply does not reach a view that has gone.
 */
package com.welbelia.basic.pc_hk.presenter;

import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.basic.pc_hk.inter.UpdateUserInfoView;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.basic.pub.view.base.AppBaseActivity;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.google.gson.Gson;

import rx.Subscription;
import rx.functions.Action1;

public class UpdateUserInfoPresenter<V extends UpdateUserInfoView> extends BasePresenter<V> {

    /**
     * Holds the most recent request; each call replaces it, and detachView cancels only the one
     * held.
     */
    private Subscription mSubscription;

    /**
     * Asks the server for the logged-in user with the stored token. The reply goes to the view as
     * JSON; a token the server no longer accepts (the password was changed) goes to
     * doPasswordChanged. Nothing happens when nobody is logged in; other failures are only logged.
     */
    public void updateCurrentUserInfoV3() {
        if (!isViewAttached()) {
            return;
        }
        UserBean loginUser;
        try {
            loginUser = AppConfiguration.getInstance().getUserLoginBean();
        } catch (UserNotLoginException e) {
            return;
        }
        // The context is read under the attachment check above. The reply may come after the view
        // detached, so both callbacks check again before touching it.
        mSubscription = AppBaseActivity.getCurrentUserInfoObservable(getView().getContext(), loginUser)
                .subscribe(new Action1<UserBean>() {
                    @Override
                    public void call(UserBean userBean) {
                        if (isViewAttached()) {
                            getView().doAfterGetUserInfo(new Gson().toJson(userBean));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A changed password is only an ErrorCodeException whose state code equals
                        // CODE_IDENTITY_INVALID. Any other error, or this one after the view is
                        // gone, falls through to the stack trace.
                        if (isViewAttached() && throwable instanceof ErrorCodeException
                                && ((ErrorCodeException) throwable).getRequestStatus().getStateCode()
                                == CommonBadAuthorityErrorCodeViewUtils.CODE_IDENTITY_INVALID) {
                            getView().doPasswordChanged();
                            return;
                        }
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Unsubscribing after the parent detach stops pending callbacks; a null field means no
        // request was made yet.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
