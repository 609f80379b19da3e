/*
 * Routes clicks on child views inside adapter rows to BlackLIstActivity.onItemChildClick, passing
 * adapter, clicked view and row position unchanged so the activity can tell which row and control
 * was hit.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class BlackListItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
   private final BlackLIstActivity activity;

   public BlackListItemChildClickListener(BlackLIstActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
      this.activity.onItemChildClick(adapter, view, position);
   }
}
