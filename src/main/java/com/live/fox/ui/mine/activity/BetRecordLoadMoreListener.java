package com.live.fox.ui.mine.activity;

import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.b.b;

/**
 * Forwards the refresh layout's b callback to BetRecordActivity.onLoadMore, passing the layout
 * through.
 */
public final class BetRecordLoadMoreListener implements b {
   private final BetRecordActivity activity;

   public BetRecordLoadMoreListener(BetRecordActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void b(j_2 refreshLayout) {
      this.activity.onLoadMore(refreshLayout);
   }
}
