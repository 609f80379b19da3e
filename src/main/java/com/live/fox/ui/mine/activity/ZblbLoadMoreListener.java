package com.live.fox.ui.mine.activity;

import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.b.b;

/**
 * Forwards the refresh layout's b callback to ZblbActivity.onLoadMore with the layout.
 */
public final class ZblbLoadMoreListener implements b {
   private final ZblbActivity activity;

   public ZblbLoadMoreListener(ZblbActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void b(j_2 refreshLayout) {
      this.activity.onLoadMore(refreshLayout);
   }
}
