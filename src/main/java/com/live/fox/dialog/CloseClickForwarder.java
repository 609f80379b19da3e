/*
 * Connects the View click interface to a LotteryHistoryDialog6 held for the listener's whole life.
 * The clicked view reaches the handler unchanged.
 */
package com.live.fox.dialog;

import android.view.View;

/**
 * Sends clicks on its view to LotteryHistoryDialog6.onCloseClick.
 */
public final class CloseClickForwarder implements View.OnClickListener {
   private final LotteryHistoryDialog6 target;

   public CloseClickForwarder(LotteryHistoryDialog6 target) {
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      this.target.onCloseClick(view);
   }
}
