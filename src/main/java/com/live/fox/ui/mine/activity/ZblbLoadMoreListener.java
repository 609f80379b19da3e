/*
 * Forwards the load-more gesture to ZblbActivity.loadMore with the same RefreshLayout; this class
 * keeps no state besides the activity reference.
 */
package com.live.fox.ui.mine.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class ZblbLoadMoreListener implements OnLoadMoreListener {
   private final ZblbActivity activity;

   public ZblbLoadMoreListener(ZblbActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onLoadMore(RefreshLayout refreshLayout) {
      this.activity.loadMore(refreshLayout);
   }
}
