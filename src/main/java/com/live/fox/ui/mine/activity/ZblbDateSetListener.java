/*
 * Forwards a date chosen in a DatePickerDialog to the static ZblbActivity.onDateSet, adding the
 * TextView given at construction; month comes as DatePicker reports it, zero-based.
 */
package com.live.fox.ui.mine.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

public final class ZblbDateSetListener implements DatePickerDialog.OnDateSetListener {
   private final TextView dateText;

   public ZblbDateSetListener(TextView dateText) {
      this.dateText = dateText;
   }

   @Override
   public final void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
      ZblbActivity.onDateSet(this.dateText, picker, year, month, dayOfMonth);
   }
}
