/*
 * Reads the chosen slot and house name from HoaDataManager's cache and the estate name from
 * HoaModule, then hands them to the view already formatted; it starts no requests.
 */
package com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.presenter;

import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.HoaModule;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.model.HoaDataManager;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.model.bean.HoaSlotBean;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.view.inter.HoaResultRecordView;
import com.welbelia.utils.helper.Helper_Date;
import com.welbelia.utils.mvp.BasePresenter;

import org.joda.time.DateTime;

/**
 * Shows the chosen slot and the owner's house from HoaDataManager's cache.
 */
public class HoaResultRecordInfoPresenter extends BasePresenter<HoaResultRecordView> {

    /**
     * @return the chosen slot's start; needs a chosen slot
     */
    public DateTime getHandoverHouseDateTime() {
        return HoaDataManager.sCache.getSelectedHoaSlotBean().getStartTime();
    }

    public void updateInfoUI() {
        if (!isViewAttached()) {
            return;
        }
        HoaDataManager.HandoverAppointmentCache cache = HoaDataManager.sCache;
        // A missing cache and a cache with no chosen slot both lead to the empty state.
        HoaSlotBean slot = cache == null ? null : cache.getSelectedHoaSlotBean();
        if (slot == null) {
            getView().showEmptyUI();
            return;
        }
        DateTime startTime = slot.getStartTime();
        // For a slot from 10:00 to 11:00 the view gets the date from Helper_Date, "10:00 - 11:00",
        // the house, the estate, "10:00" and "11:00".
        getView().setHoaRecordInfoUi(Helper_Date.Date_Transform_SlashDate(startTime.toString()),
                slot.getStartEndTimePeriod(), cache.getHouseName(),
                HoaModule.getInstance().getEstate().getEstateName(),
                startTime.toString("HH:mm"), slot.getEndTime().toString("HH:mm"));
        getView().setHoaDateTimeUi(startTime.toString());
    }
}
