/*
 * Hooks whole-row taps in a BaseQuickAdapter list to MyPronActivity.onItemClick; adapter, row view
 * and position go through unchanged, and no item object is passed.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class MyPronItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  private final MyPronActivity activity;

  public MyPronItemClickListener(MyPronActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    activity.onItemClick(adapter, view, position);
  }
}
