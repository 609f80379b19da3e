/*
 * Adapter item-click listener that passes each click's adapter, view and position unchanged to
 * onGameSelected on the GameListDialog given at construction.
 */
package com.live.fox.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class AdapterItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    private final GameListDialog owner;

    public AdapterItemClickListener(GameListDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        owner.onGameSelected(adapter, view, position);
    }
}
