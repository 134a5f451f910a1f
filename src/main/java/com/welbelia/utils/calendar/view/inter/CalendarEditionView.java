package com.welbelia.utils.calendar.view.inter;

import android.content.Intent;
import android.content.SharedPreferences;

import com.welbelia.utils.mvp.BaseView;

/**
 * A page that adds an event to the user's calendar.
 */
public interface CalendarEditionView extends BaseView {

    void showGooglePlayServicesAvailabilityErrorDialog(int connectionStatusCode);

    void showOperationLoadingView();

    void dismissOperationLoadingView();

    void showOperationSuccView();

    /**
     * @param result what went wrong: the calendar page's result code, or the request code when no
     *               calendar app could be opened
     */
    void showOperationFailView(int result);

    /**
     * Starts the calendar page where the user picks the account and saves the event.
     */
    void showChooseAccountUi(Intent newChooseAccountIntent, int requestCode);

    SharedPreferences getPreferences(int mode);
}
