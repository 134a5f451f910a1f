/*
 * The four states a text page goes through while VistorOtherInfoDetailPresenter loads: loading,
 * shown, failed or empty.
 */
package com.welbelia.fun.visitorregister.vistorotherinfo.view.inter;

import com.welbelia.utils.mvp.BaseView;

public interface VistorOtherInfoDetailView extends BaseView {

    void showLoadingVistorOtherInfoDetailUi();

    void showVistorOtherInfoDetailUi();

    void showFailVistorOtherInfoDetailUi();

    void showEmptyVistorOtherInfoDetailUi();
}
