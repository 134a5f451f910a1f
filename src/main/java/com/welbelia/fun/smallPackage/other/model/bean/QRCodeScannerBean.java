/*
 * Result of a QR code scan: a result type code, a message and the resident's user info. Getters
 * return fields as they are, so the message and userInfo may be null and callers must check them.
 */
package com.welbelia.fun.smallPackage.other.model.bean;

public class QRCodeScannerBean {
    private int ResultType;
    private String ResultMessage;
    /**
     * Package-private, unlike the other two fields, so classes in this package can reach it
     * directly.
     */
    ParcelGetUserInfoBean userInfo;

    public int getResultType() {
        return ResultType;
    }

    public String getResultMessage() {
        return ResultMessage;
    }

    public ParcelGetUserInfoBean getUserInfo() {
        return userInfo;
    }
}
