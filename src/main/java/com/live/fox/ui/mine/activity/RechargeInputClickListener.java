/*
 * On click, passes the two EditTexts fixed at construction plus the clicked view to
 * RechargeActivity.onInputConfirmClick; the firstInput, secondInput order must match that method's
 * parameter order.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;
import android.widget.EditText;

public final class RechargeInputClickListener implements View.OnClickListener {
   private final RechargeActivity activity;
   private final EditText firstInput;
   private final EditText secondInput;

   public RechargeInputClickListener(RechargeActivity activity, EditText firstInput, EditText secondInput) {
      this.activity = activity;
      this.firstInput = firstInput;
      this.secondInput = secondInput;
   }

   @Override
   public final void onClick(View view) {
      this.activity.onInputConfirmClick(this.firstInput, this.secondInput, view);
   }
}
