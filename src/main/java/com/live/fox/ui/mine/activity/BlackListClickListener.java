/*
 * Keeps only the activity reference; one instance can be registered on several views, and all of
 * them then reach the same handler.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

/**
 * Sends every click on its views to BlackLIstActivity.onRetryClick.
 */
public final class BlackListClickListener implements View.OnClickListener {
   private final BlackLIstActivity activity;

   public BlackListClickListener(BlackLIstActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.onRetryClick(view);
   }
}
