/*
 * Adapts GiftClickHandler's GiftSelectListener callback to GiftPagerAdapter. Each selection is
 * forwarded to dispatchItemClick together with the GiftClickHandler held by this bridge, so the
 * pager adapter receives which handler raised it.
 */
package com.live.fox.adapter;

import android.view.View;

import com.live.fox.GiftClickHandler;
import com.live.fox.entity.Gift;

public final class GiftGridClickBridge implements GiftClickHandler.GiftSelectListener {
    private final GiftPagerAdapter target;
    private final GiftClickHandler owner;

    public GiftGridClickBridge(GiftPagerAdapter target, GiftClickHandler owner) {
        this.target = target;
        this.owner = owner;
    }

    @Override
    public final void onGiftSelected(View child, int position, Gift gift) {
        target.dispatchItemClick(owner, child, position, gift);
    }
}
