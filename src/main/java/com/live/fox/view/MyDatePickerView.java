/*
 * Each wheel is a NumberPicker built by addWheel, which wires one shared change handler: it first
 * recomputes the day wheel's maximum from the current year and month, then reports all three
 * values. The year wheel covers ten years either side of the current year, and setDate widens it
 * when needed. Months stay 1-based everywhere except inside updateDayRange, where they are turned
 * into Calendar's 0-based months.
 */
package com.live.fox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Three wheels, year, month and day, side by side. Months are 1-based here and in the listener;
 * the day wheel follows the length of the chosen month. Every turn of a wheel reports the whole
 * date.
 */
public class MyDatePickerView extends LinearLayout {

    public interface WheelDateListener {
        void onWheelDate(int year, int month, int day);
    }

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private WheelDateListener listener;

    public MyDatePickerView(Context context) {
        this(context, null);
    }

    public MyDatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        yearPicker = addWheel(year - 10, year + 10, year);
        monthPicker = addWheel(1, 12, today.get(Calendar.MONTH) + 1);
        dayPicker = addWheel(1, 31, today.get(Calendar.DAY_OF_MONTH));
        updateDayRange();
    }

    private NumberPicker addWheel(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        // Blocks focus on the picker's inner text field, so values change by scrolling the wheel
        // rather than by typing.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener((p, oldValue, newValue) -> {
            // The day range is fixed before the report; NumberPicker lowers an out-of-range value
            // to the new maximum, so day 31 moving to April reports 30.
            updateDayRange();
            if (listener != null) {
                listener.onWheelDate(getYear(), getMonth(), getDay());
            }
        });
        // Zero width with weight 1 gives the three wheels equal columns.
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private void updateDayRange() {
        Calendar calendar = Calendar.getInstance();
        // Clears leftover time fields and uses day 1, so only the year and month decide the
        // maximum; February 2024 gives 29.
        calendar.clear();
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void setOnWheelDateListener(WheelDateListener listener) {
        this.listener = listener;
    }

    /**
     * month is 1-based. The listener is not told.
     */
    public void setDate(int year, int month, int day) {
        if (year < yearPicker.getMinValue()) yearPicker.setMinValue(year);
        if (year > yearPicker.getMaxValue()) yearPicker.setMaxValue(year);
        yearPicker.setValue(year);
        monthPicker.setValue(month);
        // The day range must follow the new month before the day is set, so setDate(2023, 2, 30)
        // ends on 28.
        updateDayRange();
        dayPicker.setValue(day);
    }

    public int getYear() {
        return yearPicker.getValue();
    }

    public int getMonth() {
        return monthPicker.getValue();
    }

    public int getDay() {
        return dayPicker.getValue();
    }
}
