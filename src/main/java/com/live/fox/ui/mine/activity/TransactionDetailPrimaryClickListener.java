/*
 * Sends clicks on its view to TransactionDetailActivity.onCopyClick;
 * TransactionDetailSecondaryClickListener routes to onBackClick instead.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

public final class TransactionDetailPrimaryClickListener implements View.OnClickListener {
   private final TransactionDetailActivity activity;

   public TransactionDetailPrimaryClickListener(TransactionDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.onCopyClick(view);
   }
}
