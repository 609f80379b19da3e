/*
 * Sends every View click to ShareActivity.onViewClick with the clicked view, letting one listener
 * serve several views.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

public final class ShareClickListener implements View.OnClickListener {
  private final ShareActivity activity;

  public ShareClickListener(ShareActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.onViewClick(view);
  }
}
