/*
 * Forwards item taps from a LivePreviewActivity adapter to the activity's onItemClick, passing
 * adapter, view and position through unchanged.
 */
package com.live.fox.ui.home;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class LivePreviewItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final LivePreviewActivity activity;

    public LivePreviewItemClickListener(LivePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.onItemClick(adapter, view, position);
    }
}
