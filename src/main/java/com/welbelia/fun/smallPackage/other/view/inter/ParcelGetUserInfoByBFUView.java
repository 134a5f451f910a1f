/*
 * Callbacks for looking up user info by BFU: the success callback passes a list of
 * ParcelGetUserInfoBean, and the failure callback carries no data.
 */
package com.welbelia.fun.smallPackage.other.view.inter;

import com.welbelia.fun.smallPackage.other.model.bean.ParcelGetUserInfoBean;

import java.util.List;

import com.welbelia.utils.mvp.BaseView;

public interface ParcelGetUserInfoByBFUView extends BaseView {

    void showParcelGetUserInfoByBFUSuccUi(List<ParcelGetUserInfoBean> list);

    void showParcelGetUserInfoByBFUFailUi();
}
