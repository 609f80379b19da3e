/*
 * Forwards the refresh layout's load-more gesture to BetRecordActivity.onLoadMore with the same
 * RefreshLayout; it keeps no state beyond the activity reference.
 */
package com.live.fox.ui.mine.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class BetRecordLoadMoreListener implements OnLoadMoreListener {
   private final BetRecordActivity activity;

   public BetRecordLoadMoreListener(BetRecordActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onLoadMore(RefreshLayout refreshLayout) {
      this.activity.onLoadMore(refreshLayout);
   }
}
