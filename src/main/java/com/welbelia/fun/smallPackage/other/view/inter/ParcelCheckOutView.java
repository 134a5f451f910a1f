/*
 * Callbacks for a parcel check-out: the success callback passes a ResultBean, and the failure
 * callback carries no data.
 */
package com.welbelia.fun.smallPackage.other.view.inter;

import com.welbelia.utils.logFilesUpload.model.ResultBean;
import com.welbelia.utils.mvp.BaseView;

public interface ParcelCheckOutView extends BaseView {

    void showParcelCheckOutSuccUi(ResultBean bean);

    void showParcelCheckOutFailUi();
}
