package com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.view.base;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * The activity that hosts the handover appointment pages.
 */
public interface HoaContainerView {

    HoaTitleBarView getHoaTitleBarView();

    /**
     * Closes the module's pages.
     */
    void exitHoaModule();

    /**
     * Opens the slot choice afresh.
     */
    void showHoaSelection(Context context, Fragment fragment);
}
