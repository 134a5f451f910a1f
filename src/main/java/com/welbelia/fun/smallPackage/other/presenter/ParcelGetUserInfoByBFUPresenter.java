/*
 * Loads a list of resident user-info records for a caller-built request arg and passes the list to
 * the attached view. No loading dialog is shown. On error the view's fail UI is shown first, then
 * the error goes through the shared handler, the authority-error helper, or a toast. The latest
 * subscription is stored so detachView can cancel a pending lookup.
 */
package com.welbelia.fun.smallPackage.other.presenter;

import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.smallPackage.R;
import com.welbelia.fun.smallPackage.other.model.OtherDataModel;
import com.welbelia.fun.smallPackage.other.model.OtherServerInterface;
import com.welbelia.fun.smallPackage.other.model.bean.ParcelGetUserInfoBean;
import com.welbelia.fun.smallPackage.other.view.inter.ParcelGetUserInfoByBFUView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.List;
import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;

public class ParcelGetUserInfoByBFUPresenter  extends BasePresenter<ParcelGetUserInfoByBFUView> {

    private Subscription mSubscription;

    /**
     * The caller builds the query arg; this presenter forwards it unchanged to the data model.
     */
    public void ParcelGetUserInfoByBFU(OtherServerInterface.ParceGetUserInfoByBFUArg arg) {

        // Without an attached view the lookup is not started at all.
        if (!isViewAttached()) return;

        mSubscription = OtherDataModel
                .ParceGetUserInfoByBFU(arg)
                .subscribe(new Action1<List<ParcelGetUserInfoBean>>() {
                    @Override
                    public void call(List<ParcelGetUserInfoBean> list) {
                        if (!isViewAttached()) return;
                        // The list may hold several records; picking one is left to the view.
                        getView().showParcelGetUserInfoByBFUSuccUi(list);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        if (!isViewAttached()) return;
                        // The fail UI runs for every error, before the classification below
                        // decides whether to show a message.
                        getView().showParcelGetUserInfoByBFUFailUi();

                        if (ModelSourceExceptionUtils.dealCommonException(e, getView()))
                            return;

                        // NoSuchElementException shows no toast; only the fail UI above reacts to
                        // it.
                        if (e instanceof NoSuchElementException) {
                            return;

                        } else if (e instanceof ErrorCodeException) {
                            RequestStatus requestStatus = ((ErrorCodeException) e).getRequestStatus();

                            // The view is cast to UserBadAuthorityView, so it must implement that
                            // interface. When the helper handles the status, no message is shown.
                            if (CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView((UserBadAuthorityView) getView(), requestStatus)) {
                                return;
                            }

                            String errorMsg = requestStatus.getStateMsg();
                            // Otherwise the server's state message is shown to the user.
                            showInfo(errorMsg);

                        } else {
                            // Any other failure shows the generic toast and prints its stack
                            // trace.
                            showInfo(R.string.util_toast_failed_get_data);
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Guards against a lookup that was never started or has already completed.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

}
