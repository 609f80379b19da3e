package com.live.fox.dialog;

import android.view.View;

/**
 * Sends clicks on its view to YncpHistoryDialog.onDetailClick.
 */
public final class DetailClickForwarder implements View.OnClickListener {
   private final YncpHistoryDialog target;

   public DetailClickForwarder(YncpHistoryDialog target) {
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      this.target.onDetailClick(view);
   }
}
