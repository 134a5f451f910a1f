/*
 * Holds one resident's details: user id, names, phone, resident card, member QR code, display
 * names and building, floor and unit. Every string getter returns an empty string in place of
 * null, so a partly filled record still gives displayable values. The user-info presenter in this
 * package receives a list of these beans and hands it to its view unchanged. The class is
 * Serializable, so a record can be passed along in serialized form.
 */
package com.welbelia.fun.smallPackage.other.model.bean;

import java.io.Serializable;

public class ParcelGetUserInfoBean implements Serializable {
    /**
     * A primitive int, so an absent id reads as 0 rather than null; getUserId cannot tell
     * "missing" from a real 0.
     */
    private int UserId;
    private String UserNameTra;
    private String UserNameEng;
    private String MobilePhone;
    /**
     * Has a getter but no setter, so this value can only be filled by whatever populates the
     * fields directly, not through this class's API.
     */
    private String ResidentCard;
    /**
     * The member QR code string; the check-out presenter in this package takes a CICMemberQRCode
     * argument of the same name, so a caller can pass this getter's result there.
     */
    private String CICMemberQRCode;
    private String UserEngDisplayName;
    private String UserChiDisplayName;
    private String UserSimChiDisplayName;
    private String Building;
    private String Floor;
    private String Unit;

    /**
     * Returns "" when the card was never filled, so an empty result means "no card" rather than a
     * blank card number.
     */
    public String getResidentCard() {
        return ResidentCard == null ? "" : ResidentCard;
    }

    public String getCICMemberQRCode() {
        return CICMemberQRCode == null ? "" : CICMemberQRCode;
    }

    public void setCICMemberQRCode(String CICMemberQRCode) {
        this.CICMemberQRCode = CICMemberQRCode;
    }

    public String getUserEngDisplayName() {
        return UserEngDisplayName == null ? "" : UserEngDisplayName;
    }

    public void setUserEngDisplayName(String userEngDisplayName) {
        UserEngDisplayName = userEngDisplayName;
    }

    public String getUserChiDisplayName() {
        return UserChiDisplayName == null ? "" : UserChiDisplayName;
    }

    public void setUserChiDisplayName(String userChiDisplayName) {
        UserChiDisplayName = userChiDisplayName;
    }

    public String getUserSimChiDisplayName() {
        return UserSimChiDisplayName == null ? "" : UserSimChiDisplayName;
    }

    public void setUserSimChiDisplayName(String userSimChiDisplayName) {
        UserSimChiDisplayName = userSimChiDisplayName;
    }

    public String getBuilding() {
        return Building == null ? "" : Building;
    }

    public void setBuilding(String building) {
        Building = building;
    }

    public String getFloor() {
        return Floor == null ? "" : Floor;
    }

    public void setFloor(String floor) {
        Floor = floor;
    }

    public String getUnit() {
        return Unit == null ? "" : Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    /**
     * No null-to-empty mapping here: an unset id comes back as 0.
     */
    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getUserNameTra() {
        return UserNameTra == null ? "" : UserNameTra;
    }

    public void setUserNameTra(String userNameTra) {
        UserNameTra = userNameTra;
    }

    public String getUserNameEng() {
        return UserNameEng == null ? "" : UserNameEng;
    }

    public void setUserNameEng(String userNameEng) {
        UserNameEng = userNameEng;
    }

    public String getMobilePhone() {
        return MobilePhone == null ? "" : MobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        MobilePhone = mobilePhone;
    }
}
