/*
 * Routes row clicks from a BaseQuickAdapter to MyGameRecordActivity.onItemClick, passing the
 * adapter, the clicked view and the row position through unchanged.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class MyGameRecordItemClickListener implements BaseQuickAdapter.OnItemClickListener {
   private final MyGameRecordActivity activity;

   public MyGameRecordItemClickListener(MyGameRecordActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      this.activity.onItemClick(adapter, view, position);
   }
}
