/*
 * Relays child-item clicks from a BaseQuickAdapter to YnGameDialog.onHnItemClick, keeping the
 * adapter, view and position as given; it holds only the host.
 */
package com.live.fox.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class HnItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final YnGameDialog host;

    public HnItemClickListener(YnGameDialog host) {
        this.host = host;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapterRef, View v, int position) {
        host.onHnItemClick(adapterRef, v, position);
    }
}
