package com.live.fox.ui.mine.activity;

import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.b.d;

/**
 * Forwards the refresh layout's a callback to MyGameRecordActivity.onRefresh with the layout.
 */
public final class MyGameRecordRefreshListener implements d {
   private final MyGameRecordActivity activity;

   public MyGameRecordRefreshListener(MyGameRecordActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void a(j_2 refreshLayout) {
      this.activity.onRefresh(refreshLayout);
   }
}
