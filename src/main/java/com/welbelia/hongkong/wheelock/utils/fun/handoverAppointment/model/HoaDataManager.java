package com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.model;

import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.model.bean.HandoverAppointmentRecord;
import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.model.bean.HoaSlotBean;

/**
 * What the pages of one pass through the handover appointment share: the owner's house, the
 * chosen slot and the booked record.
 */
public class HoaDataManager {

    /** Null until the slot choice has loaded, and again after destroyAllCache. */
    public static HandoverAppointmentCache sCache;

    public static HandoverAppointmentCache getCache() {
        if (sCache == null) {
            sCache = new HandoverAppointmentCache();
        }
        return sCache;
    }

    public static void destroyAllCache() {
        sCache = null;
    }

    public static class HandoverAppointmentCache {

        private String mHouseName;
        private HoaSlotBean mSelectedHoaSlotBean;
        private HandoverAppointmentRecord mHandoverHouseRecord;

        public String getHouseName() {
            return mHouseName;
        }

        public void setHouseName(String houseName) {
            mHouseName = houseName;
        }

        public HoaSlotBean getSelectedHoaSlotBean() {
            return mSelectedHoaSlotBean;
        }

        public void setSelectedHoaSlotBean(HoaSlotBean selectedHoaSlotBean) {
            mSelectedHoaSlotBean = selectedHoaSlotBean;
        }

        /**
         * @return the owner's booking; null when there is none
         */
        public HandoverAppointmentRecord getHandoverHouseRecord() {
            return mHandoverHouseRecord;
        }

        public void setHandoverHouseRecord(HandoverAppointmentRecord handoverHouseRecord) {
            mHandoverHouseRecord = handoverHouseRecord;
        }
    }
}
