/*
 * Sends BaseQuickAdapter child-view clicks to BuyCarDialog.onCarSelected with the adapter, child
 * view and position unchanged, so the dialog works out which row was picked.
 */
package com.live.fox.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class RecordItemChildClickForwarder implements BaseQuickAdapter.OnItemChildClickListener {
   private final BuyCarDialog target;

   public RecordItemChildClickForwarder(BuyCarDialog target) {
      this.target = target;
   }

   @Override
   public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
      this.target.onCarSelected(adapter, view, position);
   }
}
