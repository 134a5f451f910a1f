/*
 * Declares the one callback of the slot choice page: the loaded selection, passed after its house
 * and booking are cached.
 */
package com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.view.inter;

import com.welbelia.hongkong.wheelock.utils.fun.handoverAppointment.model.bean.HoaSelectionBean;
import com.welbelia.utils.mvp.BaseView;

/**
 * The slot choice.
 */
public interface HoaSelectionView extends BaseView {

    void showSelectionUi(HoaSelectionBean selection);
}
