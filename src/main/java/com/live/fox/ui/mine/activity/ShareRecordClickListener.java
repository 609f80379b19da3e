/*
 * Every click, whichever view it came from, is sent to ShareRecordActivity.onBackClick with that
 * view.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

public final class ShareRecordClickListener implements View.OnClickListener {
  private final ShareRecordActivity activity;

  public ShareRecordClickListener(ShareRecordActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.onBackClick(view);
  }
}
