package com.live.fox.ui.mine.activity;

/**
 * Hands each refresh callback's layout to MyPronActivity.onRefresh.
 */
public final class MyPronRefreshListener implements com.scwang.smartrefresh.layout.b.d {
  private final MyPronActivity activity;

  public MyPronRefreshListener(MyPronActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a(com.scwang.smartrefresh.layout.a.j_2 refreshLayout) {
    activity.onRefresh(refreshLayout);
  }
}
