/*
 * Holds the details of one parcel order: ids, status codes, recipient identity and address, image
 * and signature URLs, position, remark and several time strings. Most string getters map null to
 * an empty string; the phone getter is the exception and reports "N/A" for a null or empty number.
 * Fields are package-private rather than private, so classes in this package can read the raw
 * values and bypass those mappings. Several fields, such as the sign and delivery times, remark
 * and position, have getters only and cannot be set through this class.
 */
package com.welbelia.fun.smallPackage.other.model.bean;

import android.text.TextUtils;

public class ParcelOrderDetailsBean {
    /**
     * Package-private fields: direct access from this package sees raw nulls, while the getters
     * below substitute "" or "N/A".
     */
    int ParcelOrderId;
    String OrdersCode;
    /**
     * Status, SignWay and DeliveryWay are plain ints, so an absent value reads as 0; their code
     * meanings are not defined in this class.
     */
    int Status;
    boolean IsManual;
    String ResidentCard;
    String MobilePhone;
    String Building;
    String Floor;
    String Unit;
    String UserNameEng;
    String UserNameTra;
    String ImageUrl;
    String Parcelposition;
    String SignatureUrl;
    String Remark;
    String SignTime;
    String AddTime;
    String DeliveryTime;
    int SignWay;
    String DeliveryTimeInterval;
    int DeliveryWay;


    public String getDeliveryTimeInterval() {
        return DeliveryTimeInterval == null ? "" : DeliveryTimeInterval;
    }

    public String getParcelposition() {
        return Parcelposition == null ? "" : Parcelposition;
    }

    public String getSignatureUrl() {
        return SignatureUrl == null ? "" : SignatureUrl;
    }

    public String getRemark() {
        return Remark == null ? "" : Remark;
    }

    public String getDeliveryTime() {
        return DeliveryTime == null ? "" : DeliveryTime;
    }

    public int getSignWay() {
        return SignWay;
    }

    public String getSignTime() {
        return SignTime == null ? "" : SignTime;
    }

    public String getAddTime() {
        return AddTime == null ? "" : AddTime;
    }

    public int getParcelOrderId() {
        return ParcelOrderId;
    }

    public void setParcelOrderId(int parcelOrderId) {
        ParcelOrderId = parcelOrderId;
    }

    public String getOrdersCode() {
        return OrdersCode == null ? "" : OrdersCode;
    }

    public void setOrdersCode(String ordersCode) {
        OrdersCode = ordersCode;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    /**
     * Returns the IsManual flag; it defaults to false when never set.
     */
    public boolean IsManual() {
        return IsManual;
    }

    public void setIsManual(boolean manual) {
        IsManual = manual;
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

    public String getResidentCard() {
        return ResidentCard == null ? "" : ResidentCard;
    }

    public void setResidentCard(String residentCard) {
        ResidentCard = residentCard;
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
        // TextUtils.isEmpty catches both null and "", so either case yields "N/A"; for example,
        // MobilePhone = "" returns "N/A", not "". Callers cannot use an empty result to detect a
        // missing phone number.
        return TextUtils.isEmpty(MobilePhone) ? "N/A" : MobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        MobilePhone = mobilePhone;
    }

    public String getImageUrl() {
        return ImageUrl == null ? "" : ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public int getDeliveryWay() {
        return DeliveryWay;
    }

    public void setDeliveryWay(int deliveryWay) {
        DeliveryWay = deliveryWay;
    }
}
