package com.live.fox.dialog;

import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.b.b;

/**
 * Implements b by passing the given layout to onLoadMore of the dialog.
 */
public final class RefreshForwarder implements b {
  private final LotteryHistoryDialog target;

  public RefreshForwarder(LotteryHistoryDialog target) {
    this.target = target;
  }

  @Override
  public void b(j_2 refreshLayout) {
    target.onLoadMore(refreshLayout);
  }
}
