/*
 * Sends every click on the views it is set on to RechargeActivity.onViewClicked, which receives
 * the clicked view.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

public final class RechargeClickListener implements View.OnClickListener {
   private final RechargeActivity activity;

   public RechargeClickListener(RechargeActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.onViewClicked(view);
   }
}
