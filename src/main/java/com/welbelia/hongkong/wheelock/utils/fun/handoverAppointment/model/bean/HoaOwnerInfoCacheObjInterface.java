package com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.model.bean;

/**
 * What the owner information form is filled from: the local draft or a booked record.
 */
public interface HoaOwnerInfoCacheObjInterface {

    /**
     * @return 1 Mr, 2 Mrs, 3 Ms; null when none is chosen
     */
    Integer getSalutation();

    String getOwnerName();

    String getTel1();

    String getTel2();

    String getEmail1();

    String getEmail2();

    String getVehicleRegNo();

    boolean isAuthOther();

    String getAuthName();

    String getAuthIdCard();

    String getAuthTel();

    String getAuthEmail();

    String getAuthVehicleRegNo();

    boolean isNeedFreePark();

    /**
     * @return the car numbers joined by ","
     */
    String getFreeParkCarNo();

    boolean isNeedShuttleBus();

    /**
     * @return the number of people for the shuttle bus; 0 when not given
     */
    long getShuttleBusPeopleCnt();

    String getComment();
}
