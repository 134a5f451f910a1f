/*
 * Runs a parcel check-out for the attached view. It shows a loading dialog, uploads the optional
 * local signature or photo image, then sends the check-out request with the first uploaded URL.
 * The resulting message and success callback go to the view. Failures pass through shared handlers
 * first, then authority-error handling, then a toast. The latest subscription is kept so
 * detachView can cancel a request still in flight.
 */
package com.welbelia.fun.smallPackage.other.presenter;

import android.text.TextUtils;

import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.smallPackage.R;
import com.welbelia.fun.smallPackage.other.model.OtherDataModel;
import com.welbelia.fun.smallPackage.other.model.OtherServerInterface;
import com.welbelia.fun.smallPackage.other.view.inter.ParcelCheckOutView;
import com.welbelia.utils.logFilesUpload.model.ResultBean;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class ParcelCheckOutPresenter extends BasePresenter<ParcelCheckOutView> {

    /**
     * Only the most recent check-out subscription is held; detachView cancels this one.
     */
    private Subscription mSubscription;

    /**
     * All ids and the sign way are passed as strings and forwarded unchanged to the check-out
     * request.
     */
    public void ParcelCheckOut(String ParcelOrderId,
                            String OrdersCode,
                            String SignWay,
                            String imageUrl,
                            String CICMemberQRCode) {

        // Returning here means no dialog is shown and no request starts when there is no view to
        // report to.
        if (!isViewAttached()) return;
        // The dialog is dismissed in both the success and the error callback, so every path that
        // subscribes closes it.
        showLoadingDialog();

        // Only the image list is set on this arg; the other check-out values are captured by the
        // flatMap closure below.
        OtherServerInterface.ParcelSumitArg arg = new OtherServerInterface.ParcelSumitArg();
        // The upload step takes a list. A one-element list makes index 0 of the upload result the
        // uploaded copy of this image; an empty path (sign-for by e-resident card) uploads nothing.
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(imageUrl)) list.add(imageUrl);
        arg.setImageLocalUrl(list);
        // upload the local image first, then check out with its uploaded url
        mSubscription = OtherDataModel
                .getUploadArgAfterImage(arg)
                .flatMap(new Func1<OtherServerInterface.ParcelSumitArg, Observable<ResultBean>>() {
                    @Override
                    public Observable<ResultBean> call(OtherServerInterface.ParcelSumitArg uploadArg) {
                        // Uses the first uploaded URL ("" when nothing was uploaded). This relies
                        // on the upload result holding one entry per local image, in the same order.
                        return OtherDataModel.ParcelCheckOut(
                                ParcelOrderId,
                                OrdersCode,
                                SignWay,
                                uploadArg.getImageUrl().isEmpty() ? "" : uploadArg.getImageUrl().get(0),
                                CICMemberQRCode
                        );
                    }
                })
                .subscribe(new Action1<ResultBean>() {
                    @Override
                    public void call(ResultBean bean) {
                        // Dismissed before the attach check, so the dialog is closed even when the
                        // view has gone by the time the result arrives.
                        dismissLoadingDialog();
                        if (!isViewAttached()) return;
                        // The server message is shown as a toast before the view gets the full
                        // bean.
                        showInfo(bean.getResultMessage());
                        getView().showParcelCheckOutSuccUi(bean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // As in the success path, the dialog is closed before checking whether the
                        // view is still attached.
                        dismissLoadingDialog();

                        if (!isViewAttached()) return;

                        // Shared handling runs first; when it returns true it has dealt with the
                        // error and nothing else is shown.
                        if (ModelSourceExceptionUtils.dealCommonException(e, getView()))
                            return;

                        // A NoSuchElementException is dropped with no toast.
                        if (e instanceof NoSuchElementException) {
                            return;

                        } else if (e instanceof ErrorCodeException) {
                            RequestStatus requestStatus = ((ErrorCodeException) e).getRequestStatus();

                            // The view is cast to UserBadAuthorityView, so any view used with this
                            // presenter must implement it or the cast throws. When the status is
                            // an authority error, the helper handles it and no message is shown
                            // here.
                            if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView((UserBadAuthorityView) getView(), requestStatus)) {
                                return;
                            }

                            // Any other error code shows the server-supplied state message.
                            String errorMsg = requestStatus.getStateMsg();
                            showInfo(errorMsg);

                        } else {
                            // Any other throwable gets the generic "failed to get data" toast, and
                            // its stack trace is printed.
                            showInfo(R.string.util_toast_failed_get_data);
                            e.printStackTrace();
                        }
                    }
                });

    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // The base detach runs first; the null and isUnsubscribed checks cover a presenter that
        // never started a request or whose request already ended.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
