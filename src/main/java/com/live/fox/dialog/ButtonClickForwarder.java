/*
 * Click listener that sends each click on its view to onCopyClick of the RechargeUsdtDialog given
 * at construction.
 */
package com.live.fox.dialog;

import android.view.View;

public final class ButtonClickForwarder implements View.OnClickListener {
   private final RechargeUsdtDialog target;

   public ButtonClickForwarder(RechargeUsdtDialog target) {
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      this.target.onCopyClick(view);
   }
}
