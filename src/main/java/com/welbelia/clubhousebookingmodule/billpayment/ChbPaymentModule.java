/*
 * Holds, in one lazily created instance, whether cash and the other payment way are enabled for
 * clubhouse booking.
 */
package com.welbelia.clubhousebookingmodule.billpayment;

/**
 * Module: clubhouse booking payment. Keeps the payment ways the app enables.
 */
public class ChbPaymentModule {

    private static ChbPaymentModule sInstance;

    private boolean mCashEnable;
    private boolean mWXHKEnable;

    /**
     * Synchronized, so two threads calling this for the first time still get one instance.
     */
    public static synchronized ChbPaymentModule getInstance() {
        if (sInstance == null) {
            sInstance = new ChbPaymentModule();
        }
        return sInstance;
    }

    public void setCashEnable(boolean cashEnable) {
        mCashEnable = cashEnable;
    }

    public void setWXHKEnable(boolean WXHKEnable) {
        mWXHKEnable = WXHKEnable;
    }
}
