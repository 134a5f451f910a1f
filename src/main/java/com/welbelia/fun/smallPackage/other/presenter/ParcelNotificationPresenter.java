/*
 * Sends a parcel notification request for one order and reports the result to the attached view.
 * It shows a loading dialog, calls the data model with the order id and code, and on success shows
 * the server message and passes the result bean to the view. Errors go through the same chain as
 * check-out: shared handler, silent NoSuchElementException, authority helper or state message,
 * then a generic toast. The subscription is kept so detachView can cancel it.
 */
package com.welbelia.fun.smallPackage.other.presenter;

import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.smallPackage.R;
import com.welbelia.fun.smallPackage.other.model.OtherDataModel;
import com.welbelia.fun.smallPackage.other.view.inter.ParcelNotificationView;
import com.welbelia.utils.logFilesUpload.model.ResultBean;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;

public class ParcelNotificationPresenter extends BasePresenter<ParcelNotificationView> {

    private Subscription mSubscription;

    /**
     * Both identifiers are strings and are forwarded unchanged; nothing is uploaded first, unlike
     * check-out.
     */
    public void ParcelNotification(String ParcelOrderId,
                                   String OrdersCode) {

        if (!isViewAttached()) return;
        // Every subscribing path dismisses this dialog in one of the callbacks below.
        showLoadingDialog();


        mSubscription = OtherDataModel
                .ParcelNotification(
                        ParcelOrderId,
                        OrdersCode
                )
                .subscribe(new Action1<ResultBean>() {
                    @Override
                    public void call(ResultBean bean) {
                        // Closed before the attach check, so the dialog is not left open after the
                        // view detaches.
                        dismissLoadingDialog();
                        if (!isViewAttached()) return;
                        // The message is shown before the view's success callback receives the
                        // same bean.
                        showInfo(bean.getResultMessage());
                        getView().showParcelNotificationSuccUi(bean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // The error path also closes the dialog first, whatever the error type.
                        dismissLoadingDialog();

                        if (!isViewAttached()) return;

                        if (ModelSourceExceptionUtils.dealCommonException(e, getView()))
                            return;

                        if (e instanceof NoSuchElementException) {
                            return;

                        } else if (e instanceof ErrorCodeException) {
                            RequestStatus requestStatus = ((ErrorCodeException) e).getRequestStatus();

                            // Needs a view implementing UserBadAuthorityView; authority errors
                            // handled by the helper produce no further message.
                            if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView((UserBadAuthorityView) getView(), requestStatus)) {
                                return;
                            }

                            String errorMsg = requestStatus.getStateMsg();
                            showInfo(errorMsg);

                        } else {
                            // The generic toast covers any error not matched above, and its stack
                            // trace is printed.
                            showInfo(R.string.util_toast_failed_get_data);
                            e.printStackTrace();
                        }
                    }
                });

    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Unsubscribing after detach means a late result is not delivered to this presenter's
        // callbacks.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
