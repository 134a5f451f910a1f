/*
 * Loads one record for a key fixed at construction and sorts the outcome into four view states:
 * record, empty, date failure and general failure. A record is stored for getRegisterRecordBean
 * only after it passes the date check. So the getter returns null until a load succeeds, and it
 * keeps the last good record after a later failure.
 */
package com.welbelia.fun.visitorregister.registerrecord.presenter;

import android.text.TextUtils;

import com.welbelia.fun.visitorregister.registerrecord.model.RegisterRecordDataModel;
import com.welbelia.fun.visitorregister.registerrecord.model.bean.RegisterRecordBean;
import com.welbelia.fun.visitorregister.registerrecord.view.inter.RegisterRecordDetailView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;

import java.util.NoSuchElementException;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Loads one record by its key.
 */
public class RegisterRecordDetailPresenter extends BasePresenter<RegisterRecordDetailView> {

    private final String mKeyId;
    private RegisterRecordBean mRegisterRecordBean;
    private Subscription mSubscription;

    public RegisterRecordDetailPresenter(String keyId) {
        mKeyId = keyId;
    }

    public RegisterRecordBean getRegisterRecordBean() {
        return mRegisterRecordBean;
    }

    /**
     * Loading, then the record; the empty page when the server has no such record; the date-fail
     * page when the record lacks its end time or the server time.
     */
    public void updateRegisterRecordDetail() {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoadingRegisterRecordDetailUi();
        mSubscription = RegisterRecordDataModel.GetRegisterRecordDetailsObservable(mKeyId)
                .subscribe(new Action1<RegisterRecordBean>() {
                    @Override
                    public void call(RegisterRecordBean bean) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // A record missing either value shows the date-fail page and is not
                        // stored. An empty server time counts as missing, just like null.
                        if (bean.getVisitorEndTime() == null || TextUtils.isEmpty(bean.getCurrentServerTime())) {
                            getView().showDateFailDetailUi();
                            return;
                        }
                        mRegisterRecordBean = bean;
                        getView().showRegisterRecordDetailUi();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Checked before the general error handling, so a missing record shows the
                        // empty page without an error message.
                        if (throwable instanceof NoSuchElementException) {
                            getView().showEmptyRegisterRecordDetailUi();
                            return;
                        }
                        // Any other error shows its message, then the fail page.
                        ModelSourceExceptionUtils.showError(getView(), throwable);
                        getView().showFailRegisterRecordDetailUi();
                    }
                });
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Unsubscribing stops a pending load from updating the view or the stored bean after
        // detach.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
