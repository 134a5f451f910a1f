package com.welbelia.fun.inboxMsg.presenter;

import com.welbelia.Module.moduleImpl.view.utils.CommonBadAuthorityErrorCodeViewUtils;
import com.welbelia.fun.inboxMsg.model.InboxMsgDataManager;
import com.welbelia.fun.inboxMsg.view.inter.InboxMsgGetUnReadMsgCountView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Refreshes the unread message count; the listener hears when the new count is kept.
 */
public class InboxMsgGetUnReadMsgCountPresenter extends BasePresenter<InboxMsgGetUnReadMsgCountView> {

    public interface Listener {
        void getUnReadMsgCount();
    }

    private Listener mListener;
    private Subscription mSubscription;

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void getUnReadMsgCount() {
        if (!isViewAttached()) {
            return;
        }
        mSubscription = InboxMsgDataManager.sInboxMsgDataModel.updateUnReadMsgCount()
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long count) {
                        if (isViewAttached() && mListener != null) {
                            mListener.getUnReadMsgCount();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        // The badge keeps the last count; only an authority failure is shown.
                        if (isViewAttached() && t instanceof ErrorCodeException) {
                            CommonBadAuthorityErrorCodeViewUtils.dealErrorCodeNeedView(getView(),
                                    ((ErrorCodeException) t).getRequestStatus());
                        }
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
