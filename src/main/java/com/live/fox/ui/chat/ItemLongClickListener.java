/*
 * Forwards item long presses from a BaseQuickAdapter list to ChatActivity.handleItemLongClick,
 * returning its result so the adapter knows whether the long press was consumed.
 */
package com.live.fox.ui.chat;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ItemLongClickListener implements BaseQuickAdapter.OnItemLongClickListener {
    private final ChatActivity activity;

    public ItemLongClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemLongClickListener
    public final boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        return this.activity.handleItemLongClick(baseQuickAdapter, view, i);
    }
}
