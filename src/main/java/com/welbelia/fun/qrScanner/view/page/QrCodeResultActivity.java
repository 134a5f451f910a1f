package com.welbelia.fun.qrScanner.view.page;

/** The same page under the package AppBaseActivity imports; startQrScanner is inherited. */
public class QrCodeResultActivity extends com.welbelia.basic.fun.qrScanner.view.page.QrCodeResultActivity
{
}
