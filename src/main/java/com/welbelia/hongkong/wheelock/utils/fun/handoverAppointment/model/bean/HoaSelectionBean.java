package com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.model.bean;

import java.util.ArrayList;

/**
 * What the slot choice shows: the owner's house, the open slots and the owner's booking, if any.
 */
public class HoaSelectionBean {

    private String HouseName;
    private ArrayList<HoaSlotBean> SlotList;
    private HandoverAppointmentRecord HandoverHouseRecord;

    public String getHouseName() {
        return HouseName;
    }

    public ArrayList<HoaSlotBean> getSlotList() {
        return SlotList;
    }

    /**
     * @return the booking, or null when there is none
     */
    public HandoverAppointmentRecord getHandoverHouseRecord() {
        return HandoverHouseRecord;
    }
}
