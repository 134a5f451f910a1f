/*
 * Keeps the owner information form's values as one LitePal row, since the class extends LitePal's
 * DataSupport, and returns them through HoaOwnerInfoCacheObjInterface so the form can be refilled
 * from this draft in the same way as from a booked record. Each setter stores its value unchanged
 * and each getter returns it unchanged, except the shuttle-bus count. That count is stored as the
 * spinner's text and turned into a number only when read.
 */
package com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.model.bean;

import org.litepal.crud.DataSupport;

/**
 * The unfinished owner information form, kept as one local database row.
 */
public class HoaOwnerInfoCacheBean extends DataSupport implements HoaOwnerInfoCacheObjInterface {

    /**
     * Boxed so that null can stand for no salutation chosen; the interface reads 1, 2 and 3 as Mr,
     * Mrs and Ms.
     */
    private Integer salutation;
    private String ownerName;
    private String tel1;
    private String tel2;
    private String email1;
    private String email2;
    private String vehicleRegNo;
    /**
     * Whether the owner authorises another person; the five auth fields that follow hold that
     * person's details.
     */
    private boolean authOther;
    private String authName;
    private String authIdCard;
    private String authTel;
    private String authEmail;
    private String authVehicleRegNo;
    /**
     * Goes with freeParkCarNo, which holds every car number in one string with a comma between
     * each pair, so two cars give one comma.
     */
    private boolean needFreePark;
    private String freeParkCarNo;
    private boolean needShuttleBus;
    /**
     * Kept as text rather than a number so the spinner's value is saved as it came;
     * getShuttleBusPeopleCnt does the conversion on each read.
     */
    private String shuttleBusPeopleCnt;
    private String comment;

    @Override
    public Integer getSalutation() {
        return salutation;
    }

    public void setSalutation(Integer salutation) {
        this.salutation = salutation;
    }

    @Override
    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    @Override
    public String getTel1() {
        return tel1;
    }

    public void setTel1(String tel1) {
        this.tel1 = tel1;
    }

    @Override
    public String getTel2() {
        return tel2;
    }

    public void setTel2(String tel2) {
        this.tel2 = tel2;
    }

    @Override
    public String getEmail1() {
        return email1;
    }

    public void setEmail1(String email1) {
        this.email1 = email1;
    }

    @Override
    public String getEmail2() {
        return email2;
    }

    public void setEmail2(String email2) {
        this.email2 = email2;
    }

    @Override
    public String getVehicleRegNo() {
        return vehicleRegNo;
    }

    public void setVehicleRegNo(String vehicleRegNo) {
        this.vehicleRegNo = vehicleRegNo;
    }

    @Override
    public boolean isAuthOther() {
        return authOther;
    }

    public void setAuthOther(boolean authOther) {
        this.authOther = authOther;
    }

    @Override
    public String getAuthName() {
        return authName;
    }

    public void setAuthName(String authName) {
        this.authName = authName;
    }

    @Override
    public String getAuthIdCard() {
        return authIdCard;
    }

    public void setAuthIdCard(String authIdCard) {
        this.authIdCard = authIdCard;
    }

    @Override
    public String getAuthTel() {
        return authTel;
    }

    public void setAuthTel(String authTel) {
        this.authTel = authTel;
    }

    @Override
    public String getAuthEmail() {
        return authEmail;
    }

    public void setAuthEmail(String authEmail) {
        this.authEmail = authEmail;
    }

    @Override
    public String getAuthVehicleRegNo() {
        return authVehicleRegNo;
    }

    public void setAuthVehicleRegNo(String authVehicleRegNo) {
        this.authVehicleRegNo = authVehicleRegNo;
    }

    @Override
    public boolean isNeedFreePark() {
        return needFreePark;
    }

    public void setNeedFreePark(boolean needFreePark) {
        this.needFreePark = needFreePark;
    }

    @Override
    public String getFreeParkCarNo() {
        return freeParkCarNo;
    }

    public void setFreeParkCarNo(String freeParkCarNo) {
        this.freeParkCarNo = freeParkCarNo;
    }

    @Override
    public boolean isNeedShuttleBus() {
        return needShuttleBus;
    }

    public void setNeedShuttleBus(boolean needShuttleBus) {
        this.needShuttleBus = needShuttleBus;
    }

    /**
     * The count is kept as the text the spinner gave; none or an unreadable one counts 0.
     */
    @Override
    public long getShuttleBusPeopleCnt() {
        try {
            // Worked cases: "4" gives 4, while null, "", " 4" and a value past Long.MAX_VALUE each
            // throw NumberFormatException and fall to the catch.
            return Long.parseLong(shuttleBusPeopleCnt);
        } catch (NumberFormatException e) {
            // Returning 0 keeps the getter from throwing, so a draft with no count can still fill
            // the form.
            return 0;
        }
    }

    public void setShuttleBusPeopleCnt(String shuttleBusPeopleCnt) {
        this.shuttleBusPeopleCnt = shuttleBusPeopleCnt;
    }

    @Override
    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
