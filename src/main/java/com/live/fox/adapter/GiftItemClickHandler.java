/*
 * Click listener for one gift cell. It captures the adapter, position and gift when created and
 * hands all three, plus the clicked view, to GiftItemAdapter.dispatchItemClick, so no lookup is
 * needed at click time.
 */
package com.live.fox.adapter;

import android.view.View;

import com.live.fox.entity.Gift;

public final class GiftItemClickHandler implements View.OnClickListener {
    private final GiftItemAdapter callback;
    private final int position;
    private final Gift gift;

    public GiftItemClickHandler(GiftItemAdapter callback, int position, Gift gift) {
        this.callback = callback;
        this.position = position;
        this.gift = gift;
    }

    @Override
    public final void onClick(View v) {
        callback.dispatchItemClick(position, gift, v);
    }
}
