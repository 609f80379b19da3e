/*
 * Bridges SmartRefreshLayout's pull-down refresh callback to ShareRecordActivity.onRefresh with
 * the firing RefreshLayout; ShareRecordLoadMoreListener handles the load-more side.
 */
package com.live.fox.ui.mine.activity;

public final class ShareRecordRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
  private final ShareRecordActivity activity;

  public ShareRecordRefreshListener(ShareRecordActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
    activity.onRefresh(refreshLayout);
  }
}
