package com.welbelia.Module.moduleImpl.view.inter;

import org.joda.time.DateTime;

import rx.Observable;

/**
 * A view that lets the user pick a date, a time or both, starting from a default value. Each
 * stream emits the picked value once, or fails with {@link UserCancelException} when the user
 * cancels.
 */
public interface DateTimePickerView {

    Observable<DateTime> showDatePickerUiAction(DateTime defaultTime);

    Observable<DateTime> showTimePickerUiAction(DateTime defaultTime);

    Observable<DateTime> showDateTimePickerUiAction(DateTime defaultTime);

    /**
     * The user closed the picker without picking.
     */
    class UserCancelException extends Exception {
    }
}
