package com.welbelia.Module.moduleImpl.view.inter;

import org.joda.time.DateTime;

import rx.Observable;

/**
 * The pickers of {@link DateTimePickerView} with bounds; a null bound leaves that side open.
 */
public interface DateTimePickerView1 {

    Observable<DateTime> showDatePickerUiAction(DateTime defaultTime, DateTime minimumDateTime, DateTime maximumDateTime);

    Observable<DateTime> showTimePickerUiAction(DateTime defaultTime, DateTime minimumDateTime, DateTime maximumDateTime);

    Observable<DateTime> showDateTimePickerUiAction(DateTime defaultTime, DateTime minimumDateTime, DateTime maximumDateTime);
}
