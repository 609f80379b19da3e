/*
 * Connects row taps in a BaseQuickAdapter list to ShopActivity.onItemClick, forwarding adapter,
 * tapped row view and position untouched; only the position identifies the item.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ShopItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  private final ShopActivity activity;

  public ShopItemClickListener(ShopActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    activity.onItemClick(adapter, view, position);
  }
}
