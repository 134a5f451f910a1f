package com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.model.bean;

/**
 * The house's handover setting for one slot: the privacy statement, the services offered, and the
 * owner's booked record if there is one.
 */
public class HandoverHouseSettingBean {

    private String PersonalDPS;
    private int FeederVehicleMins;
    private String Add;
    private long MaxFeederVehicleQty;
    private long FreeCarParkingSpaceQty;
    private boolean IsBooked;
    private HandoverAppointmentRecord HandoverHouseRecord;
    private boolean IsProvideEmpowerOthers;
    private boolean IsProvideFreeParkingSpace;
    private boolean IsProvideFeederVehicle;

    /**
     * @return the personal data privacy statement, as HTML
     */
    public String getPersonalDPS() {
        return PersonalDPS;
    }

    /**
     * @return how many minutes before the slot the shuttle bus leaves
     */
    public int getFeederVehicleMins() {
        return FeederVehicleMins;
    }

    /**
     * @return where the shuttle bus leaves from
     */
    public String getAdd() {
        return Add;
    }

    public long getMaxFeederVehicleQty() {
        return MaxFeederVehicleQty;
    }

    /**
     * @return the free parking spaces still left in the slot
     */
    public long getFreeCarParkingSpaceQty() {
        return FreeCarParkingSpaceQty;
    }

    public boolean isBooked() {
        return IsBooked;
    }

    public HandoverAppointmentRecord getHandoverHouseRecord() {
        return HandoverHouseRecord;
    }

    public boolean isProvideEmpowerOthers() {
        return IsProvideEmpowerOthers;
    }

    public boolean isProvideFreeParkingSpace() {
        return IsProvideFreeParkingSpace;
    }

    public boolean isProvideFeederVehicle() {
        return IsProvideFeederVehicle;
    }
}
