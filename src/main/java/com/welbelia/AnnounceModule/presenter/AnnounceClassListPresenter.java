/*
 * Asks the server for the estate's notice classes and passes the list to the attached view, or
 * passes a failure to ModelSourceExceptionUtils.showError. Both callbacks check that the view is
 * still attached, because the reply can arrive after the page has gone. detachView cancels the
 * pending subscription.
 */
package com.welbelia.AnnounceModule.presenter;

import com.welbelia.AnnounceModule.model.AnnounceDataModel;
import com.welbelia.AnnounceModule.model.bean.AnnounceClassBean;
import com.welbelia.AnnounceModule.view.inter.AnnounceClassListView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Loads the estate's notice classes.
 */
public class AnnounceClassListPresenter extends BasePresenter<AnnounceClassListView> {

    /**
     * Only the latest call's subscription is kept, so detachView cancels only that one.
     */
    private Subscription mSubscription;

    public void updateAnnounceClassList() {
        // With no view attached, nothing is requested.
        if (!isViewAttached()) {
            return;
        }
        mSubscription = AnnounceDataModel.GetNoticeClassListObservable()
                .subscribe(new Action1<List<AnnounceClassBean>>() {
                    @Override
                    public void call(List<AnnounceClassBean> list) {
                        if (isViewAttached()) {
                            getView().showAnnounceClassListUi(list);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (isViewAttached()) {
                            ModelSourceExceptionUtils.showError(getView(), throwable);
                        }
                    }
                });
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Unsubscribing stops the callbacks of a request that is still in flight.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
