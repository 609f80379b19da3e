/*
 * Forwards row clicks in a BaseQuickAdapter list to FeedBackActivity.onImageItemClick, passing the
 * adapter, the clicked view and the position unchanged.
 */
package com.live.fox.ui.mine.activity.feedback;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class FeedBackItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final FeedBackActivity activity;

    public FeedBackItemClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        this.activity.onImageItemClick(adapter, view, i);
    }
}
