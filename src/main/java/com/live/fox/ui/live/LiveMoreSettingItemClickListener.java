/*
 * Sends each item tap in a BaseQuickAdapter list to LiveMoreSettingFragment.onItemClick, passing
 * the adapter, view and position through unchanged.
 */
package com.live.fox.ui.live;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class LiveMoreSettingItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final LiveMoreSettingFragment target;

    public LiveMoreSettingItemClickListener(LiveMoreSettingFragment target) {
        this.target = target;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        target.onItemClick(adapter, view, position);
    }
}
