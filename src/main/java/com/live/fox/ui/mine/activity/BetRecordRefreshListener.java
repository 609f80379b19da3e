package com.live.fox.ui.mine.activity;

import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.b.d;

/**
 * Forwards the refresh layout's a callback to BetRecordActivity.onRefresh with the same layout.
 */
public final class BetRecordRefreshListener implements d {
   private final BetRecordActivity activity;

   public BetRecordRefreshListener(BetRecordActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void a(j_2 refreshLayout) {
      this.activity.onRefresh(refreshLayout);
   }
}
