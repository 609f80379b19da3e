/*
 * Pull-to-refresh listener that passes the SmartRefresh layout to GameFragment1.onRefresh each
 * time a refresh is triggered.
 */
package com.live.fox.ui.game;

public final class GameFragmentRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    private final GameFragment1 activity;

    public GameFragmentRefreshListener(GameFragment1 activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        activity.onRefresh(refreshLayout);
    }
}
