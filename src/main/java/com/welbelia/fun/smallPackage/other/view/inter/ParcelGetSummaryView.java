/*
 * Callbacks for the parcel summary request: the success callback passes a list of
 * ParcelGetSummaryResultBean, and the failure callback carries no data.
 */
package com.welbelia.fun.smallPackage.other.view.inter;

import com.welbelia.fun.smallPackage.other.model.bean.ParcelGetSummaryResultBean;

import java.util.List;

import com.welbelia.utils.mvp.BaseView;

public interface ParcelGetSummaryView extends BaseView {

    void showParcelGetSummarySuccUi(List<ParcelGetSummaryResultBean> list);

    void showParcelGetSummaryFailUi();
}
