/*
 * Confirms and performs a record delete. showDialog puts up an alert whose confirm button runs the
 * caller's listener. DeleteRegisterRecord sends a new delete request for a key and shows a loading
 * dialog until the server replies. It then passes the result or the failure to the view, together
 * with the arg it used.
 */
package com.welbelia.fun.visitorregister.registerrecord.presenter;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.welbelia.fun.visitorregister.registerrecord.model.RegisterRecordDataModel;
import com.welbelia.fun.visitorregister.registerrecord.model.RegisterRecordServerInterface;
import com.welbelia.fun.visitorregister.registerrecord.model.bean.ResultBean;
import com.welbelia.fun.visitorregister.registerrecord.view.inter.RegisterRecordDeleteView;
import com.welbelia.fun.visitorregisterimpl.R;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.utils.ModelSourceExceptionUtils;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Asks before a delete and deletes a record.
 */
public class RegisterRecordDeletePresenter extends BasePresenter<RegisterRecordDeleteView> {

    private Subscription mSubscription;

    /**
     * A confirm dialog; onOk runs on confirm, cancel only closes it.
     */
    public void showDialog(String message, DialogInterface.OnClickListener onOk) {
        if (!isViewAttached()) {
            return;
        }
        // A null negative listener still closes the dialog, since AlertDialog dismisses on any
        // button press.
        new AlertDialog.Builder(getView().getContext())
                .setMessage(message)
                .setPositiveButton(R.string.util_text_confirm, onOk)
                .setNegativeButton(R.string.util_text_cancel, null)
                .show();
    }

    public void DeleteRegisterRecord(String keyId) {
        if (!isViewAttached()) {
            return;
        }
        showLoadingDialog();
        // A new arg per call carries the key, and the same arg is handed to the view on success or
        // failure.
        final RegisterRecordServerInterface.DeleteRegisterRecordArg arg
                = new RegisterRecordServerInterface.DeleteRegisterRecordArg(keyId);
        mSubscription = RegisterRecordDataModel.DeleteRegisterRecordObservable(arg)
                .subscribe(new Action1<ResultBean>() {
                    @Override
                    public void call(ResultBean resultBean) {
                        // Dismissed before the attach check, as on the error path.
                        dismissLoadingDialog();
                        if (isViewAttached()) {
                            getView().showDeleteRegisterRecordSuccUi(arg, resultBean);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissLoadingDialog();
                        if (isViewAttached()) {
                            // Shows the error message first, then the failure UI with the arg, so
                            // the view has the key that failed.
                            ModelSourceExceptionUtils.showError(getView(), throwable);
                            getView().showDeleteRegisterRecordFailUi(arg);
                        }
                    }
                });
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Cancels a delete still in flight so its callbacks never reach a detached view.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
