/*
 * Callbacks for loading one parcel order's details: the success callback passes a
 * ParcelOrderDetailsBean, and the failure callback carries no data.
 */
package com.welbelia.fun.smallPackage.other.view.inter;

import com.welbelia.fun.smallPackage.other.model.bean.ParcelOrderDetailsBean;
import com.welbelia.utils.mvp.BaseView;

public interface ParcelOrderDetailsView extends BaseView {

    void showParcelOrderDetailsSuccUi(ParcelOrderDetailsBean bean);

    void showParcelOrderDetailsFailUi();
}
