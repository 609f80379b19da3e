/*
 * Connects the View click interface to a LotteryHistoryDialog6 held for the listener's whole life.
 * The clicked view reaches the handler unchanged.
 */
package com.live.fox.dialog;

import android.view.View;

/**
 * Sends clicks on its view to LotteryHistoryDialog6.onRetryClick.
 */
public final class DetailClickForwarder implements View.OnClickListener {
   private final LotteryHistoryDialog6 target;

   public DetailClickForwarder(LotteryHistoryDialog6 target) {
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      this.target.onRetryClick(view);
   }
}
