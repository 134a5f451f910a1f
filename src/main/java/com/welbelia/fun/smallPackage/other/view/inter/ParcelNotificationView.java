/*
 * Callbacks for the parcel notification request: the success callback passes a ResultBean, and the
 * failure callback carries no data.
 */
package com.welbelia.fun.smallPackage.other.view.inter;

import com.welbelia.utils.logFilesUpload.model.ResultBean;
import com.welbelia.utils.mvp.BaseView;

public interface ParcelNotificationView extends BaseView {

    void showParcelNotificationSuccUi(ResultBean resultBean);

    void showParcelNotificationFailUi();
}
