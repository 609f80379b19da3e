/*
 * Click listener that sends each click on its view to onBackClick of the RechargeUsdtDialog given
 * at construction.
 */
package com.live.fox.dialog;

import android.view.View;

public final class ViewClickForwarder2 implements View.OnClickListener {
   private final RechargeUsdtDialog target;

   public ViewClickForwarder2(RechargeUsdtDialog target) {
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      this.target.onBackClick(view);
   }
}
