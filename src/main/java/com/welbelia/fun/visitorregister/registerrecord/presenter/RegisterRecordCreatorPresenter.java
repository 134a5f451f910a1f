/*
 * Drives the record creation page. The view fills the bean inside the one UploadRegisterRecordArg
 * this presenter owns, and setRecordBean supplies the date the picker opens at.
 * uploadEditedRegisterRecord sends that arg and reports back with it. Both methods do nothing
 * while no view is attached, and detachView drops a pending upload so no callback reaches a gone
 * view.
 */
package com.welbelia.fun.visitorregister.registerrecord.presenter;

import com.welbelia.fun.visitorregister.registerrecord.model.RegisterRecordDataModel;
import com.welbelia.fun.visitorregister.registerrecord.model.RegisterRecordServerInterface;
import com.welbelia.fun.visitorregister.registerrecord.model.bean.RegisterRecordBean;
import com.welbelia.fun.visitorregister.registerrecord.model.bean.ResultBean;
import com.welbelia.fun.visitorregister.registerrecord.view.inter.RegisterRecordCreatorView;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;

import org.joda.time.DateTime;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Picks the visit date and saves a new record.
 */
public class RegisterRecordCreatorPresenter extends BasePresenter<RegisterRecordCreatorView> {

    /**
     * Made once and reused for every upload. The view reaches it through getUploadBuzObjArg and
     * must set its bean before uploading.
     */
    private final RegisterRecordServerInterface.UploadRegisterRecordArg mUploadArg
            = new RegisterRecordServerInterface.UploadRegisterRecordArg();
    /**
     * Used only to open the picker at a date already chosen. It may stay null.
     */
    private RegisterRecordBean mRecordBean;
    private Subscription mSubscription;

    public RegisterRecordServerInterface.UploadRegisterRecordArg getUploadBuzObjArg() {
        return mUploadArg;
    }

    public void setRecordBean(RegisterRecordBean recordBean) {
        mRecordBean = recordBean;
    }

    /**
     * A date picker from today on, opened at the date already chosen or today. A cancel changes
     * nothing.
     */
    public void pickEstimatedCompletionTime() {
        if (!isViewAttached()) {
            return;
        }
        DateTime now = DateTime.now();
        DateTime defaultTime = mRecordBean != null && mRecordBean.getVisitorDate() != null
                ? mRecordBean.getVisitorDate() : now;
        // The minimum is today's midnight, so a call at 15:30 still allows today. A null maximum
        // is passed for the upper bound.
        getView().showDatePickerUiAction(defaultTime, now.withTimeAtStartOfDay(), null)
                .subscribe(new Action1<DateTime>() {
                    @Override
                    public void call(DateTime dateTime) {
                        if (isViewAttached()) {
                            getView().showEstimatedDoneTimeUi(dateTime);
                        }
                    }
                }, new Action1<Throwable>() {
                    // Needed even though empty: the picker ends in an error on cancel, and RxJava
                    // 1 raises OnErrorNotImplementedException for an error with no handler.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    public void uploadEditedRegisterRecord() {
        if (!isViewAttached()) {
            return;
        }
        showLoadingDialog();
        final RegisterRecordServerInterface.UploadRegisterRecordArg arg = mUploadArg;
        mSubscription = RegisterRecordDataModel.UploadRegisterRecordObservable(arg)
                .subscribe(new Action1<ResultBean>() {
                    @Override
                    public void call(ResultBean resultBean) {
                        // Closes the dialog opened before the request, on both paths, ahead of the
                        // attach check.
                        dismissLoadingDialog();
                        if (isViewAttached()) {
                            // The same arg goes back, so the view can read the sent bean along
                            // with the returned key and QR code.
                            getView().showUploadEditedRegisterRecordSuccUi(arg, resultBean);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissLoadingDialog();
                        if (isViewAttached()) {
                            ModelSourceExceptionUtils.showError(getView(), throwable);
                            getView().showUploadEditedRegisterRecordFailUi(arg);
                        }
                    }
                });
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Unsubscribing stops a pending upload's callbacks from touching the view after detach.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
