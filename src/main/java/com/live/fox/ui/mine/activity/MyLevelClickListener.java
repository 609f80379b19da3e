/*
 * A View click listener that sends every click, whatever the view, to MyLevelActivity.onBackClick.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

public final class MyLevelClickListener implements View.OnClickListener {
  private final MyLevelActivity activity;

  public MyLevelClickListener(MyLevelActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.onBackClick(view);
  }
}
