/*
 * Passes BaseQuickAdapter child-view clicks to OneMinuteGameDialog.onBetItemClick, with the
 * adapter, child view and row position unchanged.
 */
package com.live.fox.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class LotteryItemChildClickForwarder implements BaseQuickAdapter.OnItemChildClickListener {
   private final OneMinuteGameDialog target;

   public LotteryItemChildClickForwarder(OneMinuteGameDialog target) {
      this.target = target;
   }

   @Override
   public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
      this.target.onBetItemClick(adapter, view, position);
   }
}
