package com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.model.bean;

import org.joda.time.DateTime;

import java.io.Serializable;

/**
 * One handover time slot; times come as yyyy-MM-dd'T'HH:mm:ss local time.
 */
public class HoaSlotBean implements Serializable {

    private String SlotId;
    private String StartTime;
    private String EndTime;
    private int RemainQty;

    public String getSlotId() {
        return SlotId;
    }

    public DateTime getStartTime() {
        return DateTime.parse(StartTime);
    }

    public DateTime getEndTime() {
        return DateTime.parse(EndTime);
    }

    /**
     * @return e.g. "10:00 - 11:00"
     */
    public String getStartEndTimePeriod() {
        return getStartTime().toString("HH:mm") + " - " + getEndTime().toString("HH:mm");
    }

    /**
     * @return how many more bookings the slot takes
     */
    public int getRemainQty() {
        return RemainQty;
    }
}
