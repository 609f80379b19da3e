/*
 * Adapts the wheel date picker's listener to a FilterTypeDialog, handing each picked year, month
 * and day to its start-date setter.
 */
package com.live.fox.dialog;

import com.live.fox.view.MyDatePickerView;

public final class DatePickerForwarder2 implements MyDatePickerView.WheelDateListener {

    private final FilterTypeDialog target;

    public DatePickerForwarder2(FilterTypeDialog target) {
        this.target = target;
    }

    @Override
    public final void onWheelDate(int year, int monthOfYear, int dayOfMonth) {
        target.setStartDate(year, monthOfYear, dayOfMonth);
    }
}
