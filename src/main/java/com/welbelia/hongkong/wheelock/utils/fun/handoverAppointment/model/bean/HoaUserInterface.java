package com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.model.bean;

import com.welbelia.Module.bean.UserInterface;

import java.util.ArrayList;

/**
 * The logged-in owner as the handover appointment module sees it: contacts, parking places and
 * the floor plan of the flat.
 */
public interface HoaUserInterface extends UserInterface {

    String getEmail();

    String getEmail2();

    /**
     * @return the owner's parking places; may be null when the server sent none
     */
    ArrayList<HoaParkingPlaceBean> getParkingPlaceList();

    /**
     * @return the floor plan's image URL, or "N/A"
     */
    String getFloorPlan();
}
