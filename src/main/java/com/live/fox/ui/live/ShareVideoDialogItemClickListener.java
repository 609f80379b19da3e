/*
 * Sends each item tap in a BaseQuickAdapter list to ShareVideoDialogFragment.onAppItemClick,
 * passing the adapter, view and position through unchanged.
 */
package com.live.fox.ui.live;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ShareVideoDialogItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final ShareVideoDialogFragment target;

    public ShareVideoDialogItemClickListener(ShareVideoDialogFragment target) {
        this.target = target;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        target.onAppItemClick(adapter, view, position);
    }
}
