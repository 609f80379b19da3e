/*
 * Sends clicks on its view to TransactionDetailActivity.onBackClick;
 * TransactionDetailPrimaryClickListener routes to onCopyClick instead.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

public final class TransactionDetailSecondaryClickListener implements View.OnClickListener {
   private final TransactionDetailActivity activity;

   public TransactionDetailSecondaryClickListener(TransactionDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.onBackClick(view);
   }
}
