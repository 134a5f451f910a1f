/*
 * Callbacks for the user's parcel confirmation: the success callback passes a ResultBean, and the
 * failure callback carries no data.
 */
package com.welbelia.fun.smallPackage.other.view.inter;

import com.welbelia.utils.logFilesUpload.model.ResultBean;
import com.welbelia.utils.mvp.BaseView;

public interface ParcelUserConfirmView extends BaseView {

    void showParcelUserConfirmSuccUi(ResultBean result);

    void showParcelUserConfirmFailUi();
}
