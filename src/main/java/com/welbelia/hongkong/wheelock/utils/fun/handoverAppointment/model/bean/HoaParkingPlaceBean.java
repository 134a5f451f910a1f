/*
 * Carries one parking place's id and number; with no setters or constructor, its fields are only
 * read here.
 */
package com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.model.bean;

/**
 * One of the owner's parking places.
 */
public class HoaParkingPlaceBean {

    private String CarParkingSpaceInfoId;
    private String CarParkingSpaceNo;

    public String getCarParkingSpaceInfoId() {
        return CarParkingSpaceInfoId;
    }

    public String getCarParkingSpaceNo() {
        return CarParkingSpaceNo;
    }
}
