/*
 * Requests the estate's settings once the view is attached and passes the reply or the failure to
 * one listener. reqSettingInfo keeps the subscription so detachView can cancel it. Both callbacks
 * check the view again first, so a reply that comes after the view is gone is dropped. Subclasses
 * install the listener to route results to their view.
 */
package com.welbelia.basic.setting.presenter;

import com.welbelia.basic.setting.modle.SettingDataModel;
import com.welbelia.basic.setting.modle.bean.SettingInfo;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.BaseView;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Asks for the estate's settings and hands them to the listener.
 */
public class GetSettingInfoPresenter<V extends BaseView> extends BasePresenter<V> {

    private GetSettingInfoListener mGetSettingInfoListener;
    private Subscription mSubscription;

    /**
     * Returns this so the listener can be set while the presenter is built. With no listener set,
     * replies are dropped, and a failure only prints its stack trace.
     */
    public GetSettingInfoPresenter<V> setGetSettingInfoListener(GetSettingInfoListener listener) {
        mGetSettingInfoListener = listener;
        return this;
    }

    /**
     * Does nothing when no view is attached, because the request needs the view's Context.
     */
    public void reqSettingInfo() {
        if (!isViewAttached()) {
            return;
        }
        // The subscription is kept so detachView can unsubscribe from it.
        mSubscription = SettingDataModel.getSettingInfo(getView().getContext())
                .subscribe(new Action1<SettingInfo>() {
                    @Override
                    public void call(SettingInfo settingInfo) {
                        // The view may have gone while the request ran, so nothing reaches the
                        // listener then.
                        if (!isViewAttached()) {
                            return;
                        }
                        if (mGetSettingInfoListener != null) {
                            mGetSettingInfoListener.getSucc(settingInfo);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (!isViewAttached()) {
                            return;
                        }
                        if (mGetSettingInfoListener != null) {
                            mGetSettingInfoListener.getFail();
                        }
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Cancels the request only if it has not already finished or been cancelled.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    public interface GetSettingInfoListener {

        void getSucc(SettingInfo settingInfo);

        void getFail();
    }
}
