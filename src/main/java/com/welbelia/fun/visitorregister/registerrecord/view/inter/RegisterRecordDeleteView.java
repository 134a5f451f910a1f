/*
 * Receives the outcome of a record delete from the delete presenter, with the arg that carried the
 * key.
 */
package com.welbelia.fun.visitorregister.registerrecord.view.inter;

import com.welbelia.fun.visitorregister.registerrecord.model.RegisterRecordServerInterface;
import com.welbelia.fun.visitorregister.registerrecord.model.bean.ResultBean;
import com.welbelia.utils.mvp.BaseView;

public interface RegisterRecordDeleteView extends BaseView {

    /**
     * The presenter calls this only while the view is attached.
     */
    void showDeleteRegisterRecordSuccUi(RegisterRecordServerInterface.DeleteRegisterRecordArg arg, ResultBean resultBean);

    void showDeleteRegisterRecordFailUi(RegisterRecordServerInterface.DeleteRegisterRecordArg arg);
}
