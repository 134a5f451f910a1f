/*
 * Callbacks for a parcel order list request. Both outcomes hand back the ParcelOrderListArg of the
 * request, so the view can tell which request answered, and the failure callback also says whether
 * the network failed.
 */
package com.welbelia.fun.smallPackage.other.view.inter;

import com.welbelia.fun.smallPackage.other.model.OtherServerInterface;
import com.welbelia.fun.smallPackage.other.model.bean.ParcelOrderDetailsBean;

import java.util.List;

import com.welbelia.utils.mvp.BaseView;

public interface ParcelOrderListView extends BaseView {

    void showParcelOrderListSuccUi(List<ParcelOrderDetailsBean> list, OtherServerInterface.ParcelOrderListArg arg);

    void showParcelOrderListFailUi(OtherServerInterface.ParcelOrderListArg arg, boolean isNetFail);
}
