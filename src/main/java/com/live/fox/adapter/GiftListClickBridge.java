/*
 * Adapts GiftItemAdapter's GiftClickCallback to GiftPagerAdapter3. Each click is forwarded to
 * dispatchItemClick with the GiftItemAdapter held here, so the pager adapter learns which list the
 * gift came from.
 */
package com.live.fox.adapter;

import android.view.View;

import com.live.fox.entity.Gift;

public final class GiftListClickBridge implements GiftItemAdapter.GiftClickCallback {
    private final GiftPagerAdapter3 target;
    private final GiftItemAdapter owner;

    public GiftListClickBridge(GiftPagerAdapter3 target, GiftItemAdapter owner) {
        this.target = target;
        this.owner = owner;
    }

    @Override
    public final void onGiftClicked(View child, int position, Gift gift) {
        target.dispatchItemClick(owner, child, position, gift);
    }
}
