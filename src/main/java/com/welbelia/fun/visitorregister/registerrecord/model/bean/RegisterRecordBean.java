/*
 * Carries a registration in both directions. The form writes the place, visitor and time fields
 * through setters, and UploadRegisterRecordArg reads them back one by one. The shared Gson in
 * RegisterRecordDataModel fills every field from a reply by reflection, matching JSON names to
 * field names exactly. Fields that have only a getter are set only by that parse, and the DateTime
 * fields depend on that Gson's ISO adapter.
 */
package com.welbelia.fun.visitorregister.registerrecord.model.bean;

import org.joda.time.DateTime;

import java.util.List;

/**
 * A visitor registration. The creator form fills one bean per visitor (name, ID, phone, plate,
 * arrival place, colleague count) and one for the record (place, date, start and end time,
 * VisitorItemStr); the server sends the record back with its key, QR code, times and visitors.
 * Field names are the JSON names.
 */
public class RegisterRecordBean {

    /**
     * Place of the visit, sent under these same three names on upload.
     */
    private String Building;
    private String FLOOR;
    private String Unit;

    /**
     * Numeric codes kept as int. A reply without them leaves 0.
     */
    private int IDType;
    private int ArrivalPlace;
    /**
     * A string rather than a number, so whatever text the form or server gives is kept as it is.
     */
    private String ColleagueNum;
    private String UserName;
    private String IdCardNumber;
    private String TelPhone;
    private String LicensePlate;

    /**
     * Read from ISO text by the shared Gson adapter. A reply lacking one leaves it null, and a
     * null VisitorEndTime makes the detail presenter show its date-fail page.
     */
    private DateTime VisitorDate;
    private DateTime VisitorStartTime;
    private DateTime VisitorEndTime;
    /**
     * The visitors as one string, sent as it is on upload. Parsed replies carry them as
     * VisitorItem objects instead.
     */
    private String VisitorItemStr;

    /**
     * Set only from server replies, so a bean built by the form has these fields null.
     */
    private String KeyId;
    private String QRCodeStr;
    private String QRCodeWebURL;
    private String VisitorStart_EndTime;
    private String AddTime;
    private String CurrentServerTime;
    /**
     * Null when a reply has no VisitorItem array. Gson builds each element as a VisitorItem
     * because of the field's generic type.
     */
    private List<VisitorItem> VisitorItem;

    public String getBuilding() {
        return Building;
    }

    public void setBuilding(String building) {
        Building = building;
    }

    public String getFLOOR() {
        return FLOOR;
    }

    public void setFLOOR(String FLOOR) {
        this.FLOOR = FLOOR;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public int getIDType() {
        return IDType;
    }

    public void setIDType(int IDType) {
        this.IDType = IDType;
    }

    public int getArrivalPlace() {
        return ArrivalPlace;
    }

    public void setArrivalPlace(int arrivalPlace) {
        ArrivalPlace = arrivalPlace;
    }

    public String getColleagueNum() {
        return ColleagueNum;
    }

    public void setColleagueNum(String colleagueNum) {
        ColleagueNum = colleagueNum;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getIdCardNumber() {
        return IdCardNumber;
    }

    public void setIdCardNumber(String idCardNumber) {
        IdCardNumber = idCardNumber;
    }

    public String getTelPhone() {
        return TelPhone;
    }

    public void setTelPhone(String telPhone) {
        TelPhone = telPhone;
    }

    public String getLicensePlate() {
        return LicensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        LicensePlate = licensePlate;
    }

    public DateTime getVisitorDate() {
        return VisitorDate;
    }

    public void setVisitorDate(DateTime visitorDate) {
        VisitorDate = visitorDate;
    }

    public DateTime getVisitorStartTime() {
        return VisitorStartTime;
    }

    public void setVisitorStartTime(DateTime visitorStartTime) {
        VisitorStartTime = visitorStartTime;
    }

    public DateTime getVisitorEndTime() {
        return VisitorEndTime;
    }

    public void setVisitorEndTime(DateTime visitorEndTime) {
        VisitorEndTime = visitorEndTime;
    }

    public String getVisitorItemStr() {
        return VisitorItemStr;
    }

    public void setVisitorItemStr(String visitorItemStr) {
        VisitorItemStr = visitorItemStr;
    }

    public String getKeyId() {
        return KeyId;
    }

    public String getQRCodeStr() {
        return QRCodeStr;
    }

    public String getQRCodeWebURL() {
        return QRCodeWebURL;
    }

    /**
     * The visit's date and times as the server words them, e.g. "2024-05-01 10:00-12:00".
     */
    public String getVisitorStart_EndTime() {
        return VisitorStart_EndTime;
    }

    public String getAddTime() {
        return AddTime;
    }

    /**
     * The server's clock when it sent the record, yyyy-MM-dd'T'HH:mm:ss.
     */
    public String getCurrentServerTime() {
        return CurrentServerTime;
    }

    public List<VisitorItem> getVisitorItem() {
        return VisitorItem;
    }

    /**
     * One visitor of a record as the server sends it back.
     */
    public static class VisitorItem {
        /**
         * Filled by Gson like the outer bean: absent ints stay 0 and absent strings stay null.
         */
        private String UserName;
        private int IDType;
        /**
         * Named IDNumber here but IdCardNumber on the record, each matching its own JSON key, so
         * renaming either field changes which key it reads.
         */
        private String IDNumber;
        private String TelPhone;
        private String LicensePlate;
        private int ArrivalPlace;
        private String ColleagueNum;

        public String getUserName() {
            return UserName;
        }

        public int getIDType() {
            return IDType;
        }

        public String getIDNumber() {
            return IDNumber;
        }

        public String getTelPhone() {
            return TelPhone;
        }

        public String getLicensePlate() {
            return LicensePlate;
        }

        public int getArrivalPlace() {
            return ArrivalPlace;
        }

        public String getColleagueNum() {
            return ColleagueNum;
        }
    }
}
