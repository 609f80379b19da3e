/*
 * Passes each item click from a BaseQuickAdapter list to the given BankCardDialog's onCardClick,
 * keeping the adapter, view and position unchanged.
 */
package com.live.fox.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * This binds to a item click listener.
 */
public final class BankCardItemClickForwarder implements BaseQuickAdapter.OnItemClickListener {
  private final BankCardDialog target;

  public BankCardItemClickForwarder(BankCardDialog target) {
    this.target = target;
  }

  @Override
  public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    target.onCardClick(adapter, view, position);
  }
}
