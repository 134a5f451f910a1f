package com.welbelia.fun.visitorregister.registerrecord.model.bean;

/**
 * The server's answer to saving or deleting a record: the record's key and, for a new record,
 * its QR code.
 */
public class ResultBean {

    private String KeyId;
    private String QRCodeStr;

    public String getKeyId() {
        return KeyId;
    }

    public String getQRCodeStr() {
        return QRCodeStr;
    }
}
