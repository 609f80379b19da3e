/*
 * Forwards item clicks from a BaseQuickAdapter list to the owning AnchorListFragment, passing the
 * adapter, clicked view and position on unchanged.
 */
package com.live.fox.ui.mine.activity.livelog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final AnchorListFragment owner;

    public ItemClickListener(AnchorListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter receiver, View view, int it) {
        owner.handleItemClick(receiver, view, it);
    }
}
