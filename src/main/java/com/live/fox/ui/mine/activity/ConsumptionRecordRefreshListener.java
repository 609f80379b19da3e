/*
 * Forwards pull-to-refresh to ConsumptionRecordActivity.onRefresh, passing the same RefreshLayout
 * through; this class holds nothing but the activity reference.
 */
package com.live.fox.ui.mine.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class ConsumptionRecordRefreshListener implements OnRefreshListener {
   private final ConsumptionRecordActivity activity;

   public ConsumptionRecordRefreshListener(ConsumptionRecordActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onRefresh(RefreshLayout refreshLayout) {
      this.activity.onRefresh(refreshLayout);
   }
}
