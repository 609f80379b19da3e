/*
 * Holds just the activity reference; any number of views can share this instance and every click
 * lands in the same handler.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

/**
 * Sends every click on its views to MyFollowActivity.onRetryClick.
 */
public final class MyFollowClickListener implements View.OnClickListener {
   private final MyFollowActivity activity;

   public MyFollowClickListener(MyFollowActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.onRetryClick(view);
   }
}
