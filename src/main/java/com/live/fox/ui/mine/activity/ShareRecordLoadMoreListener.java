package com.live.fox.ui.mine.activity;

/**
 * Hands each load-more callback's refresh layout to ShareRecordActivity.onLoadMore.
 */
public final class ShareRecordLoadMoreListener implements com.scwang.smartrefresh.layout.b.b {
  private final ShareRecordActivity activity;

  public ShareRecordLoadMoreListener(ShareRecordActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void b(com.scwang.smartrefresh.layout.a.j_2 refreshLayout) {
    activity.onLoadMore(refreshLayout);
  }
}
