/*
 * Relays each load-more request from a refresh layout to the history dialog's own onLoadMore,
 * passing the same layout unchanged; it keeps no state of its own.
 */
package com.live.fox.dialog;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class RefreshForwarder implements OnLoadMoreListener {
  private final LotteryHistoryDialog target;

  public RefreshForwarder(LotteryHistoryDialog target) {
    this.target = target;
  }

  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {
    target.onLoadMore(refreshLayout);
  }
}
