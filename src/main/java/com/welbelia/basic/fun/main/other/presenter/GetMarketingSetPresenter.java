/*
 * Runs the marketing badge request and hands the result to the view, without any loading state.
 * The subscription is kept so detachView can cancel it. Failures go through three checks in order.
 * Common request errors go to the shared handler, server error codes go to the bad-authority
 * handling the view supports, and anything else goes only to the log, with no message to the user.
 */
package com.welbelia.basic.fun.main.other.presenter;

import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.basic.fun.main.other.model.OtherDataModel;
import com.welbelia.basic.fun.main.other.model.bean.GetMarketingSetResultBean;
import com.welbelia.basic.fun.main.other.view.inter.GetMarketingSetView;
import com.welbelia.basic.pc_hk.model.error.ModelSourceExceptionUtils;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Fetches the home tiles' marketing badges. No loading dialog: the badges appear when they come.
 */
public class GetMarketingSetPresenter extends BasePresenter<GetMarketingSetView> {

    private Subscription mSubscription;

    public void GetMarketingSet() {
        if (!isViewAttached()) {
            return;
        }
        mSubscription = OtherDataModel.GetMarketingSetObservable()
                .subscribe(new Action1<GetMarketingSetResultBean>() {
                    @Override
                    public void call(GetMarketingSetResultBean resultBean) {
                        if (isViewAttached()) {
                            getView().showGetMarketingSetSuccUi(resultBean);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        // The attached check comes first and short-circuits, so the shared handler
                        // never receives a detached view.
                        if (!isViewAttached() || ModelSourceExceptionUtils.dealCommonException(t, getView())) {
                            return;
                        }
                        if (t instanceof ErrorCodeException) {
                            // The view is a UserBadAuthorityView, which lets this helper act on
                            // the request status itself.
                            CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(),
                                    ((ErrorCodeException) t).getRequestStatus());
                            return;
                        }
                        // Other errors are only printed, and the view is not called.
                        t.printStackTrace();
                    }
                });
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
