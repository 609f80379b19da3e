/*
 * Sends each item tap in a BaseQuickAdapter list to LiveCrowdFundingGiftFragment.onNumItemClick,
 * passing the adapter, view and position through unchanged.
 */
package com.live.fox.ui.live;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class CrowdFundingGiftItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final LiveCrowdFundingGiftFragment target;

    public CrowdFundingGiftItemClickListener(LiveCrowdFundingGiftFragment target) {
        this.target = target;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        target.onNumItemClick(adapter, view, position);
    }
}
