/*
 * Click listener that calls LotteryRecordDialog.onCloseClick, which dismisses that dialog;
 * LotteryRecordDialog attaches it to its ivClose view.
 */
package com.live.fox.dialog;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
   private final LotteryRecordDialog target;

   public DismissClickListener(LotteryRecordDialog target) {
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      this.target.onCloseClick(view);
   }
}
