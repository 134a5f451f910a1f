/*
 * Callbacks for a QR code scan lookup: the success callback passes a QRCodeScannerBean, and the
 * failure callback carries no data.
 */
package com.welbelia.fun.smallPackage.other.view.inter;

import com.welbelia.fun.smallPackage.other.model.bean.QRCodeScannerBean;
import com.welbelia.utils.mvp.BaseView;

public interface QRCodeScannerView extends BaseView {

    void showQRCodeScannerSuccUi(QRCodeScannerBean bean);

    void showQRCodeScannerFailUi();
}
