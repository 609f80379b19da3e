/*
 * Forwards item clicks from a BaseQuickAdapter list to ChatActivity.handleItemClick, passing the
 * adapter, clicked view and position unchanged.
 */
package com.live.fox.ui.chat;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final ChatActivity activity;

    public ItemClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.activity.handleItemClick(baseQuickAdapter, view, i);
    }
}
