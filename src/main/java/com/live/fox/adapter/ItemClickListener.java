/*
 * One listener is made per bound item. The position is captured at construction, so onClick
 * reports that position until the view is rebound with a new listener.
 */
package com.live.fox.adapter;

import android.view.View;

/**
 * Forwards a click on an item to its adapter together with the item position
 */

public final class ItemClickListener implements View.OnClickListener {
    private final BaseRecyclerAdapter callback;
    private final int position;

    public ItemClickListener(BaseRecyclerAdapter callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        callback.onItemClick(position, v);
    }
}
