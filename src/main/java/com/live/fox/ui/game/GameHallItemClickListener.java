/*
 * Item click listener for a BaseQuickAdapter list; each click is forwarded with adapter, view and
 * position to GameHallActivity.openGameFromList.
 */
package com.live.fox.ui.game;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class GameHallItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final GameHallActivity activity;

    public GameHallItemClickListener(GameHallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.openGameFromList(adapter, view, position);
    }
}
