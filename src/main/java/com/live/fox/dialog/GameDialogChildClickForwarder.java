/*
 * Passes BaseQuickAdapter child-view clicks to GameDialogFragment.onGameItemChildClick. The
 * adapter, clicked child view and row position go through unchanged, so the fragment can look up
 * the item itself.
 */
package com.live.fox.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class GameDialogChildClickForwarder implements BaseQuickAdapter.OnItemChildClickListener {
   private final GameDialogFragment fragment;

   public GameDialogChildClickForwarder(GameDialogFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
      this.fragment.onGameItemChildClick(adapter, view, position);
   }
}
