package com.live.fox.ui.live;

/**
 * Calls the fans list fragment's onLoadMore with the refresh layout it is given.
 */
public final class FansListRefreshListener implements com.scwang.smartrefresh.layout.b.b {
   private final LiveFansListFragment fragment;

   public FansListRefreshListener(LiveFansListFragment fragment) {
      super();
      this.fragment = fragment;
   }

   @Override
   public final void b(com.scwang.smartrefresh.layout.a.j_2 refreshLayout) {
      this.fragment.onLoadMore(refreshLayout);
   }
}
