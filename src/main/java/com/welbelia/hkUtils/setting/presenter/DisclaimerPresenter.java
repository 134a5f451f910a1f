/*
 * Fetches the disclaimer once per showDisclaimer call, keeps a loading dialog up until the request
 * ends either way, and hands the title and content to the attached view. On failure, shared
 * handling gets the first chance at common errors, error-code failures show the server's state
 * message, and anything else is only printed. The subscription is kept so detachView can cancel
 * it.
 */
package com.welbelia.hkUtils.setting.presenter;

import com.welbelia.hkUtils.HkUtilsDataModel;
import com.welbelia.hkUtils.setting.model.bean.DisclaimerBean;
import com.welbelia.hkUtils.setting.view.inter.DisclaimerView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Fetches the disclaimer from the server and has the view show it.
 */
public class DisclaimerPresenter<V extends DisclaimerView> extends BasePresenter<V> {

    private Subscription mSubscription;

    public void showDisclaimer() {
        // With no view there is nothing to show a dialog on or deliver to, so no request is made.
        if (!isViewAttached()) {
            return;
        }
        showLoadingDialog();
        mSubscription = HkUtilsDataModel.getDisclaimerObservable()
                .subscribe(new Action1<DisclaimerBean>() {
                    @Override
                    public void call(DisclaimerBean bean) {
                        // The dialog is closed before the attach check, so it goes away even when
                        // the view has detached meanwhile.
                        dismissLoadingDialog();
                        if (isViewAttached()) {
                            getView().showDisclaimerUi(bean.getTitle(), bean.getContent());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        dismissLoadingDialog();
                        // A true result from dealCommonException means the view was already told,
                        // so nothing more is shown.
                        if (!isViewAttached() || ModelSourceExceptionUtils.dealCommonException(t, getView())) {
                            return;
                        }
                        if (t instanceof ErrorCodeException) {
                            showInfo(((ErrorCodeException) t).getRequestStatus().getStateMsg());
                            return;
                        }
                        t.printStackTrace();
                    }
                });
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // The null check covers a detach before showDisclaimer ever ran.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
