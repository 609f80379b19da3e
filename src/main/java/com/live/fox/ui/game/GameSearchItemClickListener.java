/*
 * Item click listener for a BaseQuickAdapter list; each click is forwarded with adapter, view and
 * position to GameSearchActivity.onItemClick.
 */
package com.live.fox.ui.game;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class GameSearchItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final GameSearchActivity activity;

    public GameSearchItemClickListener(GameSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.onItemClick(adapter, view, position);
    }
}
