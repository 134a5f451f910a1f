package com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.view.base;

/**
 * The host page's title bar (an Activity has this member already).
 */
public interface HoaTitleBarView {

    void setTitle(int titleId);
}
