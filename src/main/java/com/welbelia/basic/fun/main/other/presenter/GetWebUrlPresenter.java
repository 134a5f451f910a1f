/*
 * Runs a GetWebUrl request for the attached view and shows a loading dialog until the observable
 * emits a bean or an error. Errors are tried first against the common exception handler, then
 * treated as a generic data failure if they are ErrorCodeException, and otherwise only printed.
 * The subscription is kept so detachView can cancel a request still in flight.
 */
package com.welbelia.basic.fun.main.other.presenter;

import com.welbelia.basic.fun.main.other.model.OtherDataModel;
import com.welbelia.basic.fun.main.other.model.bean.GetWebUrlResultBean;
import com.welbelia.basic.fun.main.other.view.inter.GetWebUrlView;
import com.welbelia.basic.pc_hk.model.error.ModelSourceExceptionUtils;
import com.welbelia.do_visit.R;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;

import rx.Subscription;
import rx.functions.Action1;

public class  GetWebUrlPresenter extends BasePresenter<GetWebUrlView> {

    private Subscription mSubscription;



    /**
     * 获取内容地址
     */
    public void GetWebUrl(int urlType) {
        // Without an attached view there is nothing to show a dialog or result on, so no request
        // is started.
        if (!isViewAttached()) {
            return;
        }
        showLoadingDialog();
        // Each call overwrites mSubscription, so detachView can cancel only the most recent
        // request.
        mSubscription = OtherDataModel.GetWebUrlObservable(urlType)
                .subscribe(new Action1<GetWebUrlResultBean>() {
                    @Override
                    public void call(GetWebUrlResultBean resultBean) {
                        // The dialog is dismissed before the attachment check. The check then
                        // guards the getView calls that follow, since the view may have detached
                        // while the request ran.
                        dismissLoadingDialog();
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showGetWebUrlSuccUi(resultBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        dismissLoadingDialog();
                        if (!isViewAttached()) {
                            return;
                        }//及时判空
                        // Returns true when the common handler has already shown something for
                        // this error. In that case the branches below are skipped.
                        if (ModelSourceExceptionUtils.dealCommonException(t, getView())) {
                            return;
                        }
                        // A server error code that reaches this point gets the generic "failed to
                        // get data" toast, not the server's message.
                        if (t instanceof ErrorCodeException) {
                            getView().showInfo(getView().getResourceString(
                                    R.string.util_toast_failed_get_data));
                            return;
                        }
                        // 其他异常请被统一处理（参考preHandleErrorcodeFunc的使用）
                        t.printStackTrace();
                        return;
                    }
                });

    }//GetWebUrl


    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // mSubscription is still null if GetWebUrl was never called or returned early because no
        // view was attached.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            //解除注入，防止内存泄露
            mSubscription.unsubscribe();
        }//if
    }

}
