/*
 * Item click listener for a tab list that forwards each click, with adapter, view and position, to
 * GameFragment1.onTabItemClick together with two layout managers captured at construction.
 */
package com.live.fox.ui.game;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.view.CenterLinearLayoutManager;

public final class GameFragmentItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final GameFragment1 activity;
    /**
     * Both managers are fixed when the listener is built and passed along unchanged on every
     * click; if the list later gets a different manager, this listener still hands over the old
     * one.
     */
    private final LinearLayoutManager layoutManager;
    private final CenterLinearLayoutManager centerLayoutManager;

    public GameFragmentItemClickListener(GameFragment1 activity, LinearLayoutManager layoutManager, CenterLinearLayoutManager centerLayoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
        this.centerLayoutManager = centerLayoutManager;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.onTabItemClick(layoutManager, centerLayoutManager, adapter, view, position);
    }
}
