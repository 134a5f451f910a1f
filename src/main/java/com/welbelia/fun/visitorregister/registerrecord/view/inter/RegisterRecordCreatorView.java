/*
 * Lists what the creation presenter calls on its page: a date picker returned as an Observable,
 * display of the chosen date, and the upload outcome. Each upload outcome carries the arg that was
 * sent.
 */
package com.welbelia.fun.visitorregister.registerrecord.view.inter;

import com.welbelia.fun.visitorregister.registerrecord.model.RegisterRecordServerInterface;
import com.welbelia.fun.visitorregister.registerrecord.model.bean.ResultBean;
import com.welbelia.utils.mvp.BaseView;

import org.joda.time.DateTime;

import rx.Observable;

public interface RegisterRecordCreatorView extends BaseView {

    /**
     * Emits the picked date; ends in an error when the user cancels.
     */
    Observable<DateTime> showDatePickerUiAction(DateTime defaultTime, DateTime minimumDateTime, DateTime maximumDateTime);

    void showEstimatedDoneTimeUi(DateTime estimatedDoneDateTime);

    /**
     * arg holds the bean that was sent, and resultBean holds the server's key and QR code.
     */
    void showUploadEditedRegisterRecordSuccUi(RegisterRecordServerInterface.UploadRegisterRecordArg arg, ResultBean resultBean);

    void showUploadEditedRegisterRecordFailUi(RegisterRecordServerInterface.UploadRegisterRecordArg arg);

    void showRegisterRecordEditorUI(RegisterRecordServerInterface.UploadRegisterRecordArg arg);
}
