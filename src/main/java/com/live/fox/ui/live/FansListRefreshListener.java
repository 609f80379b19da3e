/*
 * A SmartRefresh load-more listener that passes each load-more request, with its RefreshLayout, to
 * the fans list fragment's own onLoadMore method.
 */
package com.live.fox.ui.live;

public final class FansListRefreshListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
   private final LiveFansListFragment fragment;

   public FansListRefreshListener(LiveFansListFragment fragment) {
      super();
      this.fragment = fragment;
   }

   @Override
   public final void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
      this.fragment.onLoadMore(refreshLayout);
   }
}
