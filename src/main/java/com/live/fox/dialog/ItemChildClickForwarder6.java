/*
 * Forwards child-view clicks in a BaseQuickAdapter list to ResultFragment.onBetItemClick, passing
 * the adapter, clicked view and position unchanged; the host is its only state.
 */
package com.live.fox.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ItemChildClickForwarder6 implements BaseQuickAdapter.OnItemChildClickListener {
    private final ResultFragment host;

    public ItemChildClickForwarder6(ResultFragment host) {
        this.host = host;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapterRef, View v, int position) {
        host.onBetItemClick(adapterRef, v, position);
    }
}
