/*
 * Forwards child-view clicks in a BaseQuickAdapter list to FeedBackActivity.onImageChildClick,
 * passing the adapter, the clicked view and the position unchanged.
 */
package com.live.fox.ui.mine.activity.feedback;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class FeedBackChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final FeedBackActivity activity;

    public FeedBackChildClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        this.activity.onImageChildClick(adapter, view, i);
    }
}
