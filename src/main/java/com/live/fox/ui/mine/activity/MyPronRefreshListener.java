/*
 * Bridges SmartRefreshLayout's pull-to-refresh callback to MyPronActivity.onRefresh, handing over
 * the same RefreshLayout that fired it.
 */
package com.live.fox.ui.mine.activity;

public final class MyPronRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
  private final MyPronActivity activity;

  public MyPronRefreshListener(MyPronActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
    activity.onRefresh(refreshLayout);
  }
}
