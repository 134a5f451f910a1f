package com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.view.inter;

import com.welbelia.utils.mvp.BaseView;

/**
 * A page that shows the chosen handover slot and house.
 */
public interface HoaResultRecordView extends BaseView {

    /**
     * @param date      the slot's date, yyyy/MM/dd
     * @param period    the slot's period, e.g. "10:00 - 11:00"
     * @param houseName the owner's house
     * @param estate    the estate's name
     * @param startTime the slot's start, HH:mm
     * @param endTime   the slot's end, HH:mm
     */
    void setHoaRecordInfoUi(String date, String period, String houseName, String estate, String startTime, String endTime);

    /**
     * @param dateTime the slot's start as DateTime.toString gives it
     */
    void setHoaDateTimeUi(String dateTime);

    /**
     * A page's own extra refresh; the presenter does not call it.
     */
    void updateSpeUI1();

    /**
     * No slot has been chosen.
     */
    void showEmptyUI();
}
