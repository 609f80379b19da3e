/*
 * Pull-to-refresh listener that passes the SmartRefresh layout to GameHallActivity.onRefreshData
 * each time a refresh is triggered.
 */
package com.live.fox.ui.game;

public final class GameHallRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    private final GameHallActivity activity;

    public GameHallRefreshListener(GameHallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        activity.onRefreshData(refreshLayout);
    }
}
