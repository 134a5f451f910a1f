/*
 * Sends a request to mail this presenter's notice to the addresses the user entered. A loading
 * dialog covers the request, and it is dismissed in both the success and the error callback. The
 * view then gets the same argument object back, with the server's ResultBean on success.
 * detachView cancels a send that is still in flight.
 */
package com.welbelia.AnnounceModule.presenter;

import com.welbelia.AnnounceModule.model.AnnounceDataModel;
import com.welbelia.AnnounceModule.model.AnnounceServerInterface;
import com.welbelia.AnnounceModule.model.bean.ResultBean;
import com.welbelia.AnnounceModule.view.inter.AnnounceOperationsView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;

import rx.Subscription;
import rx.functions.Action1;

/**
 * What the user can do with one notice: have it mailed.
 */
public class AnnounceOperationPresenter extends BasePresenter<AnnounceOperationsView> {

    private final long mNoticeId;
    private Subscription mSubscription;

    public AnnounceOperationPresenter(long noticeId) {
        mNoticeId = noticeId;
    }

    /**
     * @param emails one or more addresses, comma separated
     */
    public void sendEmailForNotice(String emails) {
        // Without a view no dialog is shown and nothing is sent.
        if (!isViewAttached()) {
            return;
        }
        showLoadingDialog();
        // Final so that both callbacks can hand the same argument back to the view, letting it
        // tell which send finished.
        final AnnounceServerInterface.SendEmailForNoticeArg arg
                = new AnnounceServerInterface.SendEmailForNoticeArg(mNoticeId, emails);
        mSubscription = AnnounceDataModel.SendEmailForNoticeObservable(arg)
                .subscribe(new Action1<ResultBean>() {
                    @Override
                    public void call(ResultBean resultBean) {
                        // dismissLoadingDialog is called before the attached check, so it runs
                        // however the page stands.
                        dismissLoadingDialog();
                        if (isViewAttached()) {
                            getView().showSendEmailForNoticeSuccUi(arg, resultBean);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissLoadingDialog();
                        if (isViewAttached()) {
                            // The general error display comes first, then the send-specific
                            // failure UI, both for the same throwable.
                            ModelSourceExceptionUtils.showError(getView(), throwable);
                            getView().showSendEmailForNoticeFailUi(arg);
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
