/*
 * Forwards a pull-to-refresh gesture to BetRecordActivity.onRefresh with the same RefreshLayout;
 * it holds only the activity reference and adds no logic of its own.
 */
package com.live.fox.ui.mine.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class BetRecordRefreshListener implements OnRefreshListener {
   private final BetRecordActivity activity;

   public BetRecordRefreshListener(BetRecordActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onRefresh(RefreshLayout refreshLayout) {
      this.activity.onRefresh(refreshLayout);
   }
}
