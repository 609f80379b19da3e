/*
 * Forwards pull-to-refresh to MyGameRecordActivity.onRefresh with the same RefreshLayout; this
 * class keeps no state apart from the activity reference.
 */
package com.live.fox.ui.mine.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public final class MyGameRecordRefreshListener implements OnRefreshListener {
   private final MyGameRecordActivity activity;

   public MyGameRecordRefreshListener(MyGameRecordActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onRefresh(RefreshLayout refreshLayout) {
      this.activity.onRefresh(refreshLayout);
   }
}
