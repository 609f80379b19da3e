/*
 * Forwards each child-view click in a BaseQuickAdapter list to
 * LiveCrowdfundingNewAnchorFragment.onItemChildClick, passing the adapter, the clicked child view
 * and the row position unchanged.
 */
package com.live.fox.ui.live;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class CrowdfundingAnchorChildClickListener
        implements BaseQuickAdapter.OnItemChildClickListener {
    private final LiveCrowdfundingNewAnchorFragment target;

    public CrowdfundingAnchorChildClickListener(LiveCrowdfundingNewAnchorFragment target) {
        this.target = target;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        target.onItemChildClick(adapter, view, position);
    }
}
