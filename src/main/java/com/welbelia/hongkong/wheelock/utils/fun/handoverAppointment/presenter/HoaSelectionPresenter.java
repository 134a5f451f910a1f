/*
 * Requests the slot choice on each getSelection call and stores its house name and booking, null
 * when there is none, in HoaDataManager's cache. It then hands the whole selection to the view;
 * errors are only shown. The cache is written before the view check, so later pages that read it
 * see the latest selection even if this page has gone.
 */
package com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.presenter;

import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.model.HoaDataManager;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.model.HoaDataModel;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.model.bean.HoaSelectionBean;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.view.inter.HoaSelectionView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Loads the slot choice and keeps the owner's house and booking in HoaDataManager's cache.
 */
public class HoaSelectionPresenter extends BasePresenter<HoaSelectionView> {

    private Subscription mSubscription;

    public void getSelection() {
        if (!isViewAttached()) {
            return;
        }
        showLoadingDialog();
        // The subscription is kept so detachView can stop a request still running.
        mSubscription = HoaDataModel.getSelection().subscribe(new Action1<HoaSelectionBean>() {
            @Override
            public void call(HoaSelectionBean selection) {
                dismissLoadingDialog();
                HoaDataManager.HandoverAppointmentCache cache = HoaDataManager.getCache();
                cache.setHouseName(selection.getHouseName());
                // The booking is passed on as the selection gave it, which is null when the owner
                // has none.
                cache.setHandoverHouseRecord(selection.getHandoverHouseRecord());
                if (isViewAttached()) {
                    getView().showSelectionUi(selection);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                dismissLoadingDialog();
                if (isViewAttached()) {
                    ModelSourceExceptionUtils.showError(getView(), throwable);
                }
            }
        });
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Skips the unsubscribe when no request was started or it has already ended.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
