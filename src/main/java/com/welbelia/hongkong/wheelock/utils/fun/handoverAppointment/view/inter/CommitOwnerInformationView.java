package com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.view.inter;

import com.welbelia.utils.mvp.BaseView;

/**
 * The owner information form: the house setting, the notices and the booking.
 */
public interface CommitOwnerInformationView extends BaseView {

    void go2HoaResultRecordUi();

    /**
     * The booking was refused because no free parking space is left.
     */
    void showNotCarSpaceUi();

    void showHouseSettingUi();

    void showEmptyHouseSettingUi();

    void showFailHouseSettingUi();

    void showLoadingHouseSettingUi();

    /**
     * @param infoTypeCode 5 authorising another person, 6 free parking, 7 shuttle bus
     */
    void showOtherInfoUi(int infoTypeCode);

    void showEmptyOtherInfoUi(int infoTypeCode);

    void showFailOtherInfoUi(int infoTypeCode);

    void showLoadingOtherInfoUi(int infoTypeCode);
}
