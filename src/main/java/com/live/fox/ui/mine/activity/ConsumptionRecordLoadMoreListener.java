/*
 * Forwards the load-more gesture to ConsumptionRecordActivity.onLoadMore, passing the same
 * RefreshLayout through; this class holds nothing but the activity reference.
 */
package com.live.fox.ui.mine.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class ConsumptionRecordLoadMoreListener implements OnLoadMoreListener {
   private final ConsumptionRecordActivity activity;

   public ConsumptionRecordLoadMoreListener(ConsumptionRecordActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onLoadMore(RefreshLayout refreshLayout) {
      this.activity.onLoadMore(refreshLayout);
   }
}
