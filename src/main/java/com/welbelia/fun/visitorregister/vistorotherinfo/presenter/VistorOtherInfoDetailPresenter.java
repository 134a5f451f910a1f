/*
 * Fetches one visitor-page text by id from RegisterRecordDataModel, keeps it in
 * mVistorOtherInfoBean, then tells the view to show it; the view reads it back through
 * getVistorOtherInfoBean. Each load first puts the view in its loading state and ends in one of
 * three states: shown, empty (on a NoSuchElementException) or failed. detachView unsubscribes a
 * request still running.
 */
package com.welbelia.fun.visitorregister.vistorotherinfo.presenter;

import com.welbelia.fun.visitorregister.registerrecord.model.RegisterRecordDataModel;
import com.welbelia.fun.visitorregister.vistorotherinfo.model.bean.VistorOtherInfoBean;
import com.welbelia.fun.visitorregister.vistorotherinfo.view.inter.VistorOtherInfoDetailView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;

import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Loads one of the visitor pages' texts by its id, e.g. 60 for the disclaimer.
 */
public class VistorOtherInfoDetailPresenter extends BasePresenter<VistorOtherInfoDetailView> {

    /**
     * Starts as whatever the constructor got, possibly null, and is replaced by each successful
     * load.
     */
    private VistorOtherInfoBean mVistorOtherInfoBean;
    private Subscription mSubscription;

    /**
     * @param vistorOtherInfoBean a text already at hand, or null
     */
    public VistorOtherInfoDetailPresenter(VistorOtherInfoBean vistorOtherInfoBean) {
        mVistorOtherInfoBean = vistorOtherInfoBean;
    }

    public VistorOtherInfoBean getVistorOtherInfoBean() {
        return mVistorOtherInfoBean;
    }

    public void updateVistorOtherInfoDetail(int id) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoadingVistorOtherInfoDetailUi();
        mSubscription = RegisterRecordDataModel.GetVistorOtherInfoDetailObservable(id)
                .subscribe(new Action1<VistorOtherInfoBean>() {
                    @Override
                    public void call(VistorOtherInfoBean bean) {
                        // Stored before the attach check, so the text is kept even if the view
                        // detached while the request ran.
                        mVistorOtherInfoBean = bean;
                        if (isViewAttached()) {
                            getView().showVistorOtherInfoDetailUi();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // A NoSuchElementException is taken to mean nothing was found: the page
                        // gets the empty state and no error message is shown.
                        if (throwable instanceof NoSuchElementException) {
                            getView().showEmptyVistorOtherInfoDetailUi();
                            return;
                        }
                        // Any other error is reported first, and then the page switches to its
                        // failed state.
                        ModelSourceExceptionUtils.showError(getView(), throwable);
                        getView().showFailVistorOtherInfoDetailUi();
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
