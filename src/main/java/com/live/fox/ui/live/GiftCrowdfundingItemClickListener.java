/*
 * Sends each item tap in a BaseQuickAdapter list to LiveGiftCrowdfundingDialog.onGiftItemSelected,
 * passing the adapter, view and position through unchanged.
 */
package com.live.fox.ui.live;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class GiftCrowdfundingItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final LiveGiftCrowdfundingDialog target;

    public GiftCrowdfundingItemClickListener(LiveGiftCrowdfundingDialog target) {
        this.target = target;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        target.onGiftItemSelected(adapter, view, position);
    }
}
