/*
 * Passes each child-view click inside a rank row to AnchorRankFragment.onItemChildClick unchanged:
 * the adapter, the clicked view and the row position.
 */
package com.live.fox.ui.rank;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A button inside a row of the rank list.
 */
final class ItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final AnchorRankFragment target;

    ItemChildClickListener(AnchorRankFragment target) {
        this.target = target;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        target.onItemChildClick(adapter, view, position);
    }
}
