/*
 * Forwards each item click from a BaseQuickAdapter list to AllGameActivity1.onGameItemClick,
 * passing the adapter, view and position through unchanged so the activity holds all the handling.
 */
package com.live.fox.ui.game;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class AllGameActivity1ItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final AllGameActivity1 activity;

    public AllGameActivity1ItemClickListener(AllGameActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.onGameItemClick(adapter, view, position);
    }
}
