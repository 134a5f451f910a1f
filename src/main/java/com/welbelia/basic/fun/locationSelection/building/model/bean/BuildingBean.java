package com.welbelia.basic.fun.locationSelection.building.model.bean;

/**
 * One building of the estate: its code (sent to the server) and its display name.
 */
public class BuildingBean {

    private String Building;
    private String BuildingName;

    public String getBuilding() {
        return Building;
    }

    public String getBuildingName() {
        return BuildingName;
    }
}
