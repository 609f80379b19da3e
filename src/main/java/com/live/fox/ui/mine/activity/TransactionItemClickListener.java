/*
 * One shared, stateless INSTANCE serves as the item-click handler of the transaction list; a click
 * reads the row at the given position from the adapter's data and casts it to
 * CenterUserAssetsPlusVOSDTO.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.entity.TransactionEntity;

public final class TransactionItemClickListener implements BaseQuickAdapter.OnItemClickListener {
   public static final TransactionItemClickListener INSTANCE;

   static {
      TransactionItemClickListener instance = new TransactionItemClickListener();
      INSTANCE = instance;
   }

   private TransactionItemClickListener() {
   }

   @Override
   public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      TransactionEntity.CenterUserAssetsPlusVOSDTO item = (TransactionEntity.CenterUserAssetsPlusVOSDTO)adapter.getData().get(position);
   }
}
