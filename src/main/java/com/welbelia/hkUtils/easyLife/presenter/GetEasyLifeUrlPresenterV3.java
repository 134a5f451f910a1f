/*
 * Takes the view through loading and then success or failure for each request for a function's
 * link, made through HkUtilsDataModel. On failure the view is told first, then the error is passed
 * on in turn: to the common exception handler, to the authority error-code handler for an
 * ErrorCodeException, and finally, if neither applies, it is printed as a stack trace. The view
 * must be attached before getWebUrl is called, and detachView cancels a request still outstanding.
 */
package com.welbelia.hkUtils.easyLife.presenter;

import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.hkUtils.HkUtilsDataModel;
import com.welbelia.hkUtils.easyLife.model.bean.EasyLifeUrlBean;
import com.welbelia.hkUtils.easyLife.view.inter.GetEasyLifeUrlViewV3;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Asks for the link of a function. The answer is kept for getWebUrlString, then the view is told
 * which function it belongs to; when the server asks for a login the kept answer is cleared and
 * the view is told 1006.
 */
public class GetEasyLifeUrlPresenterV3 extends BasePresenter<GetEasyLifeUrlViewV3> {

    private Subscription mSubscription;
    private EasyLifeUrlBean mWebUrlBean;

    /**
     * functionId is final because the success callback reports it back to the view.
     */
    public void getWebUrl(final long functionId) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoadingGetWebUrlUi();
        mSubscription = HkUtilsDataModel.getEasyLifeUrlObservable(functionId)
                .subscribe(new Action1<EasyLifeUrlBean>() {
                    @Override
                    public void call(EasyLifeUrlBean bean) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (bean.getResultType() == EasyLifeUrlBean.RESULT_TYPE_NEED_LOGIN) {
                            mWebUrlBean = null;
                            // The view tells the two cases apart by the number alone: 1006 means
                            // log in, and any other number is the function id whose link
                            // getWebUrlString now returns.
                            getView().showGetWebUrlSuccUi(EasyLifeUrlBean.RESULT_TYPE_NEED_LOGIN);
                        } else {
                            mWebUrlBean = bean;
                            getView().showGetWebUrlSuccUi(functionId);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showFailGetWebUrlUi();
                        // When the common handler has dealt with the error, nothing more is done.
                        if (ModelSourceExceptionUtils.dealCommonException(t, getView())) {
                            return;
                        }
                        if (t instanceof ErrorCodeException) {
                            ErrorCodeException ex = (ErrorCodeException) t;
                            // If the authority handler does not take the status, the status
                            // message is shown as a plain info text.
                            if (!CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(), ex.getRequestStatus())) {
                                showInfo(ex.getRequestStatus().getStateMsg());
                            }
                            return;
                        }
                        // Errors that no handler recognises are only printed; the view has already
                        // shown its failure state.
                        t.printStackTrace();
                    }
                });
    }

    /**
     * @return the last link received, or null before the first answer or after a 1006
     */
    public EasyLifeUrlBean getWebUrlString() {
        return mWebUrlBean;
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
