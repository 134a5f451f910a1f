/*
 * Callbacks for a parcel submission: the success callback passes a ParcelSumitResultBean, and the
 * failure callback carries no data.
 */
package com.welbelia.fun.smallPackage.other.view.inter;

import com.welbelia.fun.smallPackage.other.model.bean.ParcelSumitResultBean;
import com.welbelia.utils.mvp.BaseView;

public interface ParcelSumitView extends BaseView {

    void showParcelSumitSuccUi(ParcelSumitResultBean bean);

    void showParcelSumitFailUi();
}
