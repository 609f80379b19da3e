/*
 * Routes child-view clicks inside a BaseQuickAdapter row to GameListDialog2.onGameClick with the
 * same adapter, view and position, so the dialog decides which child was tapped.
 */
package com.live.fox.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * This binds to a item child click listener.
 */
public final class ItemChildClickForwarder3 implements BaseQuickAdapter.OnItemChildClickListener {
  private final GameListDialog2 target;

  public ItemChildClickForwarder3(GameListDialog2 target) {
    this.target = target;
  }

  @Override
  public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    target.onGameClick(adapter, view, position);
  }
}
