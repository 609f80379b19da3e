/*
 * Sends clicks on its view to MyJionActivity.onBackClick; MyJionSecondClickListener is the sibling
 * that calls onOpenClick instead.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

public final class MyJionFirstClickListener implements View.OnClickListener {
   private final MyJionActivity activity;

   public MyJionFirstClickListener(MyJionActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.onBackClick(view);
   }
}
