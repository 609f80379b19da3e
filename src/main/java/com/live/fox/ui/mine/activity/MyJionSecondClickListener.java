/*
 * Sends clicks on its view to MyJionActivity.onOpenClick; MyJionFirstClickListener is the sibling
 * that calls onBackClick.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

public final class MyJionSecondClickListener implements View.OnClickListener {
   private final MyJionActivity activity;

   public MyJionSecondClickListener(MyJionActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.onOpenClick(view);
   }
}
