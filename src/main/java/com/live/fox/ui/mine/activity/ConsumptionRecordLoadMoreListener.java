package com.live.fox.ui.mine.activity;

import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.b.b;

/**
 * Forwards the refresh layout's b callback to ConsumptionRecordActivity.onLoadMore with the
 * layout.
 */
public final class ConsumptionRecordLoadMoreListener implements b {
   private final ConsumptionRecordActivity activity;

   public ConsumptionRecordLoadMoreListener(ConsumptionRecordActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void b(j_2 refreshLayout) {
      this.activity.onLoadMore(refreshLayout);
   }
}
