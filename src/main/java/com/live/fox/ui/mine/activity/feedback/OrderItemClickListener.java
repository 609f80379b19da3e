/*
 * Forwards each row tap of the order list adapter to FeedbackOrderDialog.onItemClick, passing the
 * adapter, view and position unchanged.
 */
package com.live.fox.ui.mine.activity.feedback;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class OrderItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final FeedbackOrderDialog owner;

    public OrderItemClickListener(FeedbackOrderDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        owner.onItemClick(adapter, view, position);
    }
}
