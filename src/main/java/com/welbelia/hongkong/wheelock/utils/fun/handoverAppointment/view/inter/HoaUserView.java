package com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.view.inter;

import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.model.bean.HoaUserInterface;

import rx.Observable;

/**
 * A host that knows the logged-in owner.
 */
public interface HoaUserView {

    Observable<HoaUserInterface> getHoaUser();
}
