/*
 * Sends every View click to ShopActivity.onViewClick with the clicked view, so the activity can
 * branch on its source.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

public final class ShopClickListener implements View.OnClickListener {
  private final ShopActivity activity;

  public ShopClickListener(ShopActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.onViewClick(view);
  }
}
