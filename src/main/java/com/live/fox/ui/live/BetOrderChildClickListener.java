/*
 * Forwards each child-view click in a BaseQuickAdapter list to BetOrderFragment.onItemChildClick
 * with the same adapter, view and position.
 */
package com.live.fox.ui.live;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class BetOrderChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final BetOrderFragment target;

    public BetOrderChildClickListener(BetOrderFragment target) {
        this.target = target;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        target.onItemChildClick(adapter, view, position);
    }
}
