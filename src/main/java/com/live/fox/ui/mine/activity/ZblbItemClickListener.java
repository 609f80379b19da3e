/*
 * Sends row clicks from a BaseQuickAdapter to ZblbActivity.toggleExpand, passing the adapter, the
 * clicked view and the row position through unchanged.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ZblbItemClickListener implements BaseQuickAdapter.OnItemClickListener {
   private final ZblbActivity activity;

   public ZblbItemClickListener(ZblbActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      this.activity.toggleExpand(adapter, view, position);
   }
}
