/*
 * Fetches the notices of one class, fixed when the presenter is built, and passes the list to the
 * attached view or passes the error to ModelSourceExceptionUtils.showError. Both callbacks check
 * that the view is still attached, because the reply may come after the page left. detachView
 * cancels the request that is still pending.
 */
package com.welbelia.AnnounceModule.presenter;

import com.welbelia.AnnounceModule.model.AnnounceDataModel;
import com.welbelia.AnnounceModule.model.bean.AnnounceBean;
import com.welbelia.AnnounceModule.view.inter.AnnounceItemListView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Loads the notices of one class.
 */
public class AnnounceItemListPresenter extends BasePresenter<AnnounceItemListView> {

    /**
     * Each refresh asks for this same class; a different class needs a new presenter.
     */
    private final long mNoticeClassId;
    private Subscription mSubscription;

    public AnnounceItemListPresenter(long noticeClassId) {
        mNoticeClassId = noticeClassId;
    }

    public void updateAnnounceItemList() {
        // Without a view nothing is requested.
        if (!isViewAttached()) {
            return;
        }
        // A new call replaces the kept subscription without cancelling the earlier one.
        mSubscription = AnnounceDataModel.GetNoticeListObservable(mNoticeClassId)
                .subscribe(new Action1<List<AnnounceBean>>() {
                    @Override
                    public void call(List<AnnounceBean> list) {
                        if (isViewAttached()) {
                            getView().showAnnounceItemListUi(list);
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
        // Stops the callbacks of a list request that is still running.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
