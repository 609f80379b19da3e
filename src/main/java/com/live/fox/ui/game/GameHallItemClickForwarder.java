/*
 * Item click listener for a BaseQuickAdapter list; each click is forwarded with adapter, view and
 * position to GameHallActivity.openGameFromCollection.
 */
package com.live.fox.ui.game;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class GameHallItemClickForwarder implements BaseQuickAdapter.OnItemClickListener {
    private final GameHallActivity activity;

    public GameHallItemClickForwarder(GameHallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.openGameFromCollection(adapter, view, position);
    }
}
