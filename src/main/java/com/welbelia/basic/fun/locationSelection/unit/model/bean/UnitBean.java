package com.welbelia.basic.fun.locationSelection.unit.model.bean;

/**
 * One unit (flat) of a floor: its code (sent to the server) and its display name.
 */
public class UnitBean {

    private String Unit;
    private String UnitName;

    public String getUnit() {
        return Unit;
    }

    public String getUnitName() {
        return UnitName;
    }
}
