/*
 * Child-view click listener for a BaseQuickAdapter list; each child click is forwarded with
 * adapter, view and position to GameSearchActivity.onItemChildClick.
 */
package com.live.fox.ui.game;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class GameSearchChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final GameSearchActivity activity;

    public GameSearchChildClickListener(GameSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        activity.onItemChildClick(adapter, view, position);
    }
}
