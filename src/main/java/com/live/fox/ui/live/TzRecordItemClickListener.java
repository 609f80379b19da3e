/*
 * Passes BaseQuickAdapter row clicks to TzRecordFragment.onRecordItemClick, handing over the
 * adapter, the clicked view and the row position unchanged.
 */
package com.live.fox.ui.live;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class TzRecordItemClickListener implements BaseQuickAdapter.OnItemClickListener {
   private final TzRecordFragment fragment;

   public TzRecordItemClickListener(TzRecordFragment fragment) {
      super();
      this.fragment = fragment;
   }

   @Override
   public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      this.fragment.onRecordItemClick(adapter, view, position);
   }
}
