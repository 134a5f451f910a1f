package com.welbelia.fun.visitorregister.registerrecord.view.inter;

import com.welbelia.utils.mvp.BaseView;

public interface RegisterRecordDetailView extends BaseView {

    void showLoadingRegisterRecordDetailUi();

    void showRegisterRecordDetailUi();

    void showEmptyRegisterRecordDetailUi();

    void showFailRegisterRecordDetailUi();

    /**
     * The record came without the times the QR code's expiry is worked out from.
     */
    void showDateFailDetailUi();
}
