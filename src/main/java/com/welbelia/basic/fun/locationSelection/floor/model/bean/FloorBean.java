package com.welbelia.basic.fun.locationSelection.floor.model.bean;

/**
 * One floor of a building: its code (sent to the server) and its display name.
 */
public class FloorBean {

    private String Floor;
    private String FloorName;

    public String getFloor() {
        return Floor;
    }

    public String getFloorName() {
        return FloorName;
    }
}
