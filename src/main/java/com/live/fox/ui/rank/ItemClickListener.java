/*
 * Passes each row tap of the rank list to AnchorRankFragment.onItemClick unchanged, with the
 * adapter, the view and the row position.
 */
package com.live.fox.ui.rank;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A row of the rank list.
 */
final class ItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final AnchorRankFragment target;

    ItemClickListener(AnchorRankFragment target) {
        this.target = target;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        target.onItemClick(adapter, view, position);
    }
}
