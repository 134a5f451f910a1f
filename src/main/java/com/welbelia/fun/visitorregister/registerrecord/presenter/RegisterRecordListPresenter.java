/*
 * Fetches the user's record list and passes it unchanged to the view. No loading state is shown,
 * and a failure only shows the error message, leaving whatever the view already displayed.
 */
package com.welbelia.fun.visitorregister.registerrecord.presenter;

import com.welbelia.fun.visitorregister.registerrecord.model.RegisterRecordDataModel;
import com.welbelia.fun.visitorregister.registerrecord.model.bean.RegisterRecordBean;
import com.welbelia.fun.visitorregister.registerrecord.view.inter.RegisterRecordListView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Loads the user's records.
 */
public class RegisterRecordListPresenter extends BasePresenter<RegisterRecordListView> {

    private Subscription mSubscription;

    public void updateRegisterRecordList() {
        if (!isViewAttached()) {
            return;
        }
        mSubscription = RegisterRecordDataModel.GetRegisterRecordListObservable()
                .subscribe(new Action1<List<RegisterRecordBean>>() {
                    @Override
                    public void call(List<RegisterRecordBean> list) {
                        if (isViewAttached()) {
                            // An empty list is passed like any other, and the view decides how to
                            // show it.
                            getView().showRegisterRecordListUi(list);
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
        // Unsubscribing keeps a late reply from reaching a detached view.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
