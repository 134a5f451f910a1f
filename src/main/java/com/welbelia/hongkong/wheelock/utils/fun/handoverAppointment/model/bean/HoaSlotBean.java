package com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.model.bean;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import java.io.Serializable;

/**
 * One handover time slot; times come as yyyy-MM-dd'T'HH:mm:ss, the estate's local time (UTC+8).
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
        return new DateTime(StartTime, DateTimeZone.forOffsetHours(8));
    }

    public DateTime getEndTime() {
        return new DateTime(EndTime, DateTimeZone.forOffsetHours(8));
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
