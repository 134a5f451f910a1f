package com.welbelia.fun.smallPackage.qrscanner;

/**
 * The parcel module's name for the scanner: {@link com.welbelia.utils.qrscanner.QrScanner}.
 */
public class QrScanner extends com.welbelia.utils.qrscanner.QrScanner {
}
