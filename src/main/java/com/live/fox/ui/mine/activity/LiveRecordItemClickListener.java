package com.live.fox.ui.mine.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Passes adapter, view and position unchanged to the live record screen (ZblbActivity), which
 * expands or folds the tapped row.
 */
public final class LiveRecordItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  private final ZblbActivity activity;

  public LiveRecordItemClickListener(ZblbActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    activity.toggleExpand(adapter, view, position);
  }
}
