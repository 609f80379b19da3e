/*
 * Item-click listener that pairs a GameCoinChangeDialog with a list taken at construction. Each
 * tap goes to onNumItemClick with that list plus the adapter, view and position.
 */
package com.live.fox.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public final class ListItemClickForwarder implements BaseQuickAdapter.OnItemClickListener {
   private final GameCoinChangeDialog target;
   private final List items;

   public ListItemClickForwarder(GameCoinChangeDialog target, List items) {
      this.target = target;
      this.items = items;
   }

   @Override
   public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      this.target.onNumItemClick(this.items, adapter, view, position);
   }
}
