/*
 * Gson fills the fields straight from the server's JSON by their exact names. Two sets of getters
 * read them: one named after the server fields, and the HoaOwnerInfoCacheObjInterface overrides
 * named for the owner form, several of which return the same field. The record is Serializable, so
 * the HoaSlotBean in Slot must be serializable as well for it to serialize.
 */
package com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.model.bean;

import java.io.Serializable;

/**
 * A booked handover appointment as the server keeps it.
 */
public class HandoverAppointmentRecord implements Serializable, HoaOwnerInfoCacheObjInterface {

    private String HandoverHouseRecordId;
    private HoaSlotBean Slot;
    /**
     * Integer rather than int, so a missing salutation stays null instead of becoming 0.
     */
    private Integer Salutation;
    private String NameOfOwner;
    private String ContactTel1;
    private String ContactTel2;
    private String ContactEmail1;
    private String ContactEmail2;
    private String VehicleRegNo;
    /**
     * Primitive booleans stay false when the JSON leaves them out.
     */
    private boolean EmpowerOthers;
    private String EmpowerName;
    private String EmpowerID;
    private String EmpowerTel;
    private String EmpowerEmail;
    private String AuthVehicleRegNo;
    private boolean NeedFreeParkingSpace;
    private String FreeParkCarNo;
    private boolean NeedFeederVehicle;
    /**
     * The number of people for the shuttle bus; 0 when the JSON has none.
     */
    private long FeederVehiclePeopleQty;
    private String Comment;

    public String getHandoverHouseRecordId() {
        return HandoverHouseRecordId;
    }

    /**
     * @return the booked slot
     */
    public HoaSlotBean getSlot() {
        // The selection page reads this slot's start time and period, so a record without a Slot
        // cannot be shown there.
        return Slot;
    }

    public String getNameOfOwner() {
        return NameOfOwner;
    }

    public String getContactTel1() {
        return ContactTel1;
    }

    public String getContactTel2() {
        return ContactTel2;
    }

    public String getContactEmail1() {
        return ContactEmail1;
    }

    public String getContactEmail2() {
        return ContactEmail2;
    }

    public boolean isEmpowerOthers() {
        return EmpowerOthers;
    }

    public String getEmpowerName() {
        return EmpowerName;
    }

    public String getEmpowerID() {
        return EmpowerID;
    }

    public String getEmpowerTel() {
        return EmpowerTel;
    }

    public String getEmpowerEmail() {
        return EmpowerEmail;
    }

    @Override
    public String getAuthVehicleRegNo() {
        return AuthVehicleRegNo;
    }

    @Override
    public Integer getSalutation() {
        return Salutation;
    }

    @Override
    public String getOwnerName() {
        // Same field as getNameOfOwner, under the form interface's name.
        return NameOfOwner;
    }

    @Override
    public String getTel1() {
        return ContactTel1;
    }

    @Override
    public String getTel2() {
        return ContactTel2;
    }

    @Override
    public String getEmail1() {
        return ContactEmail1;
    }

    @Override
    public String getEmail2() {
        return ContactEmail2;
    }

    @Override
    public String getVehicleRegNo() {
        return VehicleRegNo;
    }

    @Override
    public boolean isAuthOther() {
        // Same field as isEmpowerOthers, under the form interface's name.
        return EmpowerOthers;
    }

    @Override
    public String getAuthName() {
        return EmpowerName;
    }

    @Override
    public String getAuthIdCard() {
        // Same field as getEmpowerID.
        return EmpowerID;
    }

    @Override
    public String getAuthTel() {
        return EmpowerTel;
    }

    @Override
    public String getAuthEmail() {
        return EmpowerEmail;
    }

    @Override
    public boolean isNeedFreePark() {
        return NeedFreeParkingSpace;
    }

    @Override
    public String getFreeParkCarNo() {
        return FreeParkCarNo;
    }

    @Override
    public boolean isNeedShuttleBus() {
        return NeedFeederVehicle;
    }

    @Override
    public long getShuttleBusPeopleCnt() {
        // FeederVehiclePeopleQty under the form's name, a long count that is 0 when unset.
        return FeederVehiclePeopleQty;
    }

    @Override
    public String getComment() {
        return Comment;
    }
}
