/*
 * Writes the date picked in a date picker dialog into the given text view as day-month-year, for
 * later reading by the fragment.
 */
package com.live.fox.ui.mine.activity.livelog;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    private final TextView dateView;

    public DateSetListener(TextView dateView) {
        this.dateView = dateView;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        // The picker's month counts from zero, so a month value of 0 is written as 1; neither day
        // nor month is zero-padded.
        this.dateView.setText(day + "-" + (month + 1) + "-" + year);
    }
}
