/*
 * Forwards grid item clicks from the live list adapter to the fragment's onItemClick, which
 * resolves the position to a cached live entry and opens it.
 */
package com.live.fox.ui.chat;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ChildItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final MVChildFragment fragment;

    public ChildItemClickListener(MVChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.fragment.onItemClick(baseQuickAdapter, view, i);
    }
}
