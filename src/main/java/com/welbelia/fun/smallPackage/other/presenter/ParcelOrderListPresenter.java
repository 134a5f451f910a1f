/*
 * Fetches one page of parcel orders for the argument object lArg and reports the rows, or the
 * failure, back to ParcelOrderListView along with that same lArg. No loading dialog is shown for
 * this request. Each call first cancels the request still held in mSubscription, so at most one
 * list request is live at a time, and detachView cancels it as well. On failure the view's fail UI
 * is called before any message, and the error then falls through the same chain of shared
 * handlers.
 */
package com.welbelia.fun.smallPackage.other.presenter;

import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.smallPackage.R;
import com.welbelia.fun.smallPackage.other.model.OtherDataModel;
import com.welbelia.fun.smallPackage.other.model.OtherServerInterface;
import com.welbelia.fun.smallPackage.other.model.bean.ParcelOrderDetailsBean;
import com.welbelia.fun.smallPackage.other.view.inter.ParcelOrderListView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.List;
import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;

public class ParcelOrderListPresenter extends BasePresenter<ParcelOrderListView> {

    /**
     * Holds only the most recent request; a new request or detachView cancels whatever it holds.
     */
    private Subscription mSubscription;


    /**
     * lArg is final because both anonymous callbacks read it. The same object the caller passed is
     * handed back to the view on both success and failure.
     */
    public void ParcelOrderList(final OtherServerInterface.ParcelOrderListArg lArg) {

        if (!isViewAttached()) {
            return;
        }

        // A request still running is cancelled, so that its reply does not also move the shared
        // lArg's page and add its rows.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }

        mSubscription = OtherDataModel.ParcelOrderList(lArg)
                .subscribe(new Action1<List<ParcelOrderDetailsBean>>() {
                    @Override
                    public void call(List<ParcelOrderDetailsBean> resultBeen) {
                        // There is no dialog to dismiss in this presenter, so the attachment check
                        // comes first in both callbacks.
                        if (!isViewAttached()) {
                            return;
                        }

                        getView().showParcelOrderListSuccUi(resultBeen, lArg);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (!isViewAttached()) {
                            return;
                        }

                        // When the shared handler claims the error, the fail UI still runs, with
                        // false as its second argument. Every other error passes true. For
                        // example, an ErrorCodeException that the authority handler later claims
                        // still gets true, because the flag is set before the type checks run.
                        if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())) {
                            getView().showParcelOrderListFailUi(lArg, false);
                            return;
                        }

                        getView().showParcelOrderListFailUi(lArg, true);

                        // The fail UI has already run by this point, so this branch only
                        // suppresses the message and the trace.
                        if (throwable instanceof NoSuchElementException) {
                            return;
                        }

                        if (throwable instanceof ErrorCodeException) {
                            RequestStatus requestStatus = ((ErrorCodeException) throwable).getRequestStatus();

                            // The cast requires the attached view to also implement
                            // UserBadAuthorityView. A claimed status skips the server's state
                            // message.
                            if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView((UserBadAuthorityView) getView(), requestStatus)) {
                                return;
                            }

                            String errorMsg = requestStatus.getStateMsg();

                            showInfo(errorMsg);

                            return;
                        }

                        // Fallback for unclaimed errors: a generic toast, then the stack trace.
                        showInfo(R.string.util_toast_failed_get_data);

                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);

        // Cancels whichever request the field last held. The null check covers a presenter that
        // never requested a page.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
