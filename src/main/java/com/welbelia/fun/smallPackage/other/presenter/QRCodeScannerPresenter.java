/*
 * Sends a scanned QR code string to the server through OtherDataModel and reacts to the
 * QRCodeScannerBean it returns. The server's result message is always shown on success, but
 * QRCodeScannerView's success UI is called only when the result type equals 1. A loading dialog
 * covers the request, and the subscription in mSubscription is cancelled in detachView. Failures
 * use the same ordered chain of handlers as the parcel presenters.
 */
package com.welbelia.fun.smallPackage.other.presenter;

import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.smallPackage.R;
import com.welbelia.fun.smallPackage.other.model.OtherDataModel;
import com.welbelia.fun.smallPackage.other.model.bean.QRCodeScannerBean;
import com.welbelia.fun.smallPackage.other.view.inter.QRCodeScannerView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;

public class QRCodeScannerPresenter extends BasePresenter<QRCodeScannerView> {

    /**
     * Holds the subscription of the latest scan request only.
     */
    private Subscription mSubscription;


    public void QRCodeScanner(String qr_code) {

        // qr_code goes to the model unchanged. A detached view means no dialog and no request.
        if (!isViewAttached()) {
            return;
        }

        showLoadingDialog();

        mSubscription = OtherDataModel.QRCodeScanner(qr_code)
                .subscribe(new Action1<QRCodeScannerBean>() {
                    @Override
                    public void call(QRCodeScannerBean resultBean) {
                        // Comes before the attachment check, so the dismiss call runs for every
                        // reply.
                        dismissLoadingDialog();

                        if (!isViewAttached()) {
                            return;
                        }

                        // The message is shown whatever the result type is.
                        showInfo(resultBean.getResultMessage());

                        // For example, a reply with result type 0 or 2 shows only its message and
                        // leaves the view as it was. Only type 1 reaches showQRCodeScannerSuccUi.
                        if (resultBean.getResultType() == 1) {
                            getView().showQRCodeScannerSuccUi(resultBean);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissLoadingDialog();

                        if (!isViewAttached()) {
                            return;
                        }

                        // A true result from the shared handler ends handling here.
                        if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())) {
                            return;
                        }

                        // An empty-element failure ends silently.
                        if (throwable instanceof NoSuchElementException) {
                            return;
                        }

                        if (throwable instanceof ErrorCodeException) {
                            RequestStatus requestStatus = ((ErrorCodeException) throwable).getRequestStatus();

                            // The cast needs the view to implement UserBadAuthorityView. An
                            // unclaimed status shows its own message instead.
                            if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView((UserBadAuthorityView) getView(), requestStatus)) {
                                return;
                            }

                            String errorMsg = requestStatus.getStateMsg();

                            showInfo(errorMsg);

                            return;
                        }

                        // Every other error gets the generic toast, then its stack trace.
                        showInfo(R.string.util_toast_failed_get_data);

                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);

        // Cancels the scan request if it is still active after the base detach.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
