/*
 * Fetches the user's previously registered visitors from RegisterRecordDataModel and passes the
 * list to the attached view, or hands any error to ModelSourceExceptionUtils. The view must be
 * attached before updateVisitorManagementList is called, otherwise nothing is requested.
 * detachView cancels a request still in flight.
 */
package com.welbelia.fun.visitorregister.visitormanagement.presenter;

import com.welbelia.fun.visitorregister.registerrecord.model.RegisterRecordDataModel;
import com.welbelia.fun.visitorregister.visitormanagement.model.bean.VisitorManagementBean;
import com.welbelia.fun.visitorregister.visitormanagement.view.inter.VisitorManagementListView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Loads the visitors the user has registered before.
 */
public class VisitorManagementListPresenter extends BasePresenter<VisitorManagementListView> {

    /**
     * Null until the first update; after that it holds only the latest request, so detachView
     * cancels just that one.
     */
    private Subscription mSubscription;

    public void updateVisitorManagementList() {
        if (!isViewAttached()) {
            return;
        }
        mSubscription = RegisterRecordDataModel.GetVisitorManagementListObservable()
                .subscribe(new Action1<List<VisitorManagementBean>>() {
                    @Override
                    public void call(List<VisitorManagementBean> list) {
                        // Checked again because the answer arrives later, and the view may have
                        // been detached by then.
                        if (isViewAttached()) {
                            getView().showVisitorManagementListUi(list);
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
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
