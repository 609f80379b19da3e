/*
 * Routes every View click to MyPronActivity.onViewClick, passing the clicked view along unchanged.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

public final class MyPronClickListener implements View.OnClickListener {
  private final MyPronActivity activity;

  public MyPronClickListener(MyPronActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.onViewClick(view);
  }
}
