/*
 * Connects an end-date wheel to FilterTypeDialog: each wheel date, with a 1-based month, goes to
 * setEndDate, which stores that day's end and updates the text.
 */
package com.live.fox.dialog;

import com.live.fox.view.MyDatePickerView;

public final class DatePickerForwarder implements MyDatePickerView.WheelDateListener {
    private final FilterTypeDialog target;

    public DatePickerForwarder(FilterTypeDialog target) {
        this.target = target;
    }

    @Override // com.live.fox.view.MyDatePickerView.WheelDateListener
    public void onWheelDate(int year, int month, int day) {
        this.target.setEndDate(year, month, day);
    }
}
