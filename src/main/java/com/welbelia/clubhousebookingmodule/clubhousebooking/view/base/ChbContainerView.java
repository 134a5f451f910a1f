/*
 * The activity hosting the clubhouse pages. ChbBaseFragment casts its activity to this type, so
 * any host activity must implement it.
 */
package com.welbelia.clubhousebookingmodule.clubhousebooking.view.base;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.clubhousebookingmodule.clubhousebooking.model.bean.AvailableBookSessionBean;
import com.welbelia.clubhousebookingmodule.clubhousebooking.model.bean.ChbFacilityBean;
import com.welbelia.clubhousebookingmodule.clubhousebooking.model.bean.RecordListItem;

import java.util.ArrayList;

import rx.Observable;

import rx_activity_result.Result;

/**
 * The host of the clubhouse pages.
 */
public interface ChbContainerView {

    /**
     * The page that gets back presses and activity results first.
     */
    void setCurrentFragment(ChbBaseFragment fragment);

    /**
     * The shared toolbar; each page sets its title on it in onResume.
     */
    ChbTitleBarView getChbToolBarView();

    /**
     * Opens the club-points payment page and emits its activity result. ChbBookingFragment passes
     * one session in both lists, the price twice, and null for reserveFacilityCol and items. It
     * treats Activity.RESULT_OK as a paid booking.
     */
    Observable<Result<Fragment>> showPointPayDetailPage(Context context, Fragment fragment, String price,
                                                        ArrayList<String> reservefacilityidList,
                                                        ChbFacilityBean facility, String name, String bookingImgUrl,
                                                        String reserveFacilityCol, String price1, String time,
                                                        ArrayList<AvailableBookSessionBean> bookItems,
                                                        ArrayList<RecordListItem> items);

    /**
     * ChbBookingFragment calls this after a paid booking to show the user's records.
     */
    void showRecordList(Context context);

    void exitClubHouseModule();

    void pageBack();
}
