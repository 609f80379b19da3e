/*
 * Child-view click listener for a BaseQuickAdapter list; each child click is forwarded with
 * adapter, view and position to GameHallActivity.onCollectionRemoveClick.
 */
package com.live.fox.ui.game;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class GameHallChildClickForwarder implements BaseQuickAdapter.OnItemChildClickListener {
    private final GameHallActivity activity;

    public GameHallChildClickForwarder(GameHallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        activity.onCollectionRemoveClick(adapter, view, position);
    }
}
