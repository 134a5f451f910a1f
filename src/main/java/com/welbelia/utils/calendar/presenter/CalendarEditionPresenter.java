package com.welbelia.utils.calendar.presenter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.CalendarContract;

import com.welbelia.utils.calendar.view.inter.CalendarEditionView;
import com.welbelia.utils.mvp.BasePresenter;

import org.joda.time.DateTime;

/**
 * Adds an event to the user's calendar through the device's calendar app: its new-event page
 * opens filled in, and the user picks the account there and saves.
 */
public class CalendarEditionPresenter extends BasePresenter<CalendarEditionView> {

    public static final int REQUEST_INSERT_EVENT = 1002;

    /**
     * Nothing to prepare: the calendar app keeps the accounts.
     */
    public void init() {
    }

    /**
     * @param calendarId which calendar; the calendar app lets the user choose, so it is not sent
     */
    public void startInsertOrUpdateEvent(String title, String calendarId, DateTime start, DateTime end) {
        if (!isViewAttached()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, title)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, start.getMillis())
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end.getMillis());
        try {
            getView().showChooseAccountUi(intent, REQUEST_INSERT_EVENT);
        } catch (ActivityNotFoundException e) {
            getView().showOperationFailView(REQUEST_INSERT_EVENT);
        }
    }

    /**
     * Hands the calendar page's result to the view; results for other requests are ignored.
     */
    public void dealActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_INSERT_EVENT || !isViewAttached()) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            getView().showOperationSuccView();
        } else {
            getView().showOperationFailView(resultCode);
        }
    }
}
