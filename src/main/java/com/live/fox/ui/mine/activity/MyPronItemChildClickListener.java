/*
 * Hooks BaseQuickAdapter child-view clicks, from views registered with addOnClickListener, to
 * MyPronActivity.onItemChildClick, passing adapter, child view and row position as received.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class MyPronItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
  private final MyPronActivity activity;

  public MyPronItemChildClickListener(MyPronActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    activity.onItemChildClick(adapter, view, position);
  }
}
