package com.welbelia.clubhousebookingmodule.clubhousebooking.model.bean;

import java.io.Serializable;

/**
 * One booking record. Serializable so it can go into an Intent and a parcelled page builder.
 */
public class RecordListItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private long BookingId;
    private String FacilityName;
    private String Time;
    private int Points;

    public long getBookingId() {
        return BookingId;
    }

    public String getFacilityName() {
        return FacilityName;
    }

    public String getTime() {
        return Time;
    }

    public int getPoints() {
        return Points;
    }
}
