package com.live.fox.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Relays child-item clicks of the yes/no game's first number grid to YnGameDialog.onTabItemClick.
 */
public final class TabItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final YnGameDialog host;

    public TabItemClickListener(YnGameDialog host) {
        this.host = host;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        host.onTabItemClick(adapter, view, position);
    }
}
