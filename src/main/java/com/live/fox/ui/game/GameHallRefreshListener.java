package com.live.fox.ui.game;

public final class GameHallRefreshListener implements com.scwang.smartrefresh.layout.b.d {
    private final GameHallActivity activity;

    public GameHallRefreshListener(GameHallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(com.scwang.smartrefresh.layout.a.j_2 refreshLayout) {
        activity.onRefreshData(refreshLayout);
    }
}
