/*
 * Passes each row tap of the rank details list to RankDetaiActivity.onItemClick unchanged, with
 * the adapter, the view and the row position.
 */
package com.live.fox.ui.rank;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A row of the rank details.
 */
final class RankItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final RankDetaiActivity target;

    RankItemClickListener(RankDetaiActivity target) {
        this.target = target;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        target.onItemClick(adapter, view, position);
    }
}
