package com.live.fox.ui.mine.activity;

import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.b.d;

/**
 * Forwards the refresh layout's a callback to ConsumptionRecordActivity.onRefresh with the layout.
 */
public final class ConsumptionRecordRefreshListener implements d {
   private final ConsumptionRecordActivity activity;

   public ConsumptionRecordRefreshListener(ConsumptionRecordActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void a(j_2 refreshLayout) {
      this.activity.onRefresh(refreshLayout);
   }
}
