package com.live.fox.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Relays child-item clicks of the yes/no game's 00 to 99 grid to YnGameDialog.onNumItemClick.
 */
public final class NumItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final YnGameDialog host;

    public NumItemClickListener(YnGameDialog host) {
        this.host = host;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        host.onNumItemClick(adapter, view, position);
    }
}
