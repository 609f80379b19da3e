package com.live.fox.dialog;

import android.view.View;

/**
 * Sends clicks on its view to YncpHistoryDialog.onCloseClick.
 */
public final class CloseClickForwarder implements View.OnClickListener {
   private final YncpHistoryDialog target;

   public CloseClickForwarder(YncpHistoryDialog target) {
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      this.target.onCloseClick(view);
   }
}
