/*
 * Passes row clicks from a BaseQuickAdapter to the fans list fragment's onItemCheck, handing over
 * the adapter, the row view and its position without changing them.
 */
package com.live.fox.ui.live;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class FansListItemClickListener implements BaseQuickAdapter.OnItemClickListener {
   private final LiveFansListFragment fragment;

   public FansListItemClickListener(LiveFansListFragment fragment) {
      super();
      this.fragment = fragment;
   }

   @Override
   public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      this.fragment.onItemCheck(adapter, view, position);
   }
}
