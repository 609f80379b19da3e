/*
 * Forwards pull-to-refresh to BlackLIstActivity.onRefresh with the same RefreshLayout; it holds no
 * state besides the activity reference.
 */
package com.live.fox.ui.mine.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class BlackListRefreshListener implements OnRefreshListener {
   private final BlackLIstActivity activity;

   public BlackListRefreshListener(BlackLIstActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onRefresh(RefreshLayout refreshLayout) {
      this.activity.onRefresh(refreshLayout);
   }
}
