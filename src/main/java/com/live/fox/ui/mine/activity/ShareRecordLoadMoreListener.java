/*
 * Bridges SmartRefreshLayout's load-more callback to ShareRecordActivity.onLoadMore, passing along
 * the same RefreshLayout that fired it.
 */
package com.live.fox.ui.mine.activity;

public final class ShareRecordLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
  private final ShareRecordActivity activity;

  public ShareRecordLoadMoreListener(ShareRecordActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
    activity.onLoadMore(refreshLayout);
  }
}
