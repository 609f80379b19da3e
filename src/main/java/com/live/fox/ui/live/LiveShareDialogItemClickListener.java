/*
 * Sends each item tap in a BaseQuickAdapter list to LiveShareDialogFragment.onAppItemClick,
 * passing the adapter, view and position through unchanged.
 */
package com.live.fox.ui.live;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class LiveShareDialogItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final LiveShareDialogFragment target;

    public LiveShareDialogItemClickListener(LiveShareDialogFragment target) {
        this.target = target;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        target.onAppItemClick(adapter, view, position);
    }
}
