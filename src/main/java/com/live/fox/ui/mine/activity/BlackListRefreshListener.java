package com.live.fox.ui.mine.activity;

import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.b.d;

/**
 * Forwards the refresh layout's a callback to BlackLIstActivity.onRefresh with the layout.
 */
public final class BlackListRefreshListener implements d {
   private final BlackLIstActivity activity;

   public BlackListRefreshListener(BlackLIstActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void a(j_2 refreshLayout) {
      this.activity.onRefresh(refreshLayout);
   }
}
