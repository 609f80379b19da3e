/*
 * Keeps only the activity reference; the same instance may be set on several views, all of which
 * then reach one handler.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

/**
 * Sends every click on its views to MyFansActivity.onRetryClick.
 */
public final class MyFansClickListener implements View.OnClickListener {
   private final MyFansActivity activity;

   public MyFansClickListener(MyFansActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.onRetryClick(view);
   }
}
