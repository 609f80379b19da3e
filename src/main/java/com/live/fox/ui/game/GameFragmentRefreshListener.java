package com.live.fox.ui.game;

public final class GameFragmentRefreshListener implements com.scwang.smartrefresh.layout.b.d {
    private final GameFragment1 activity;

    public GameFragmentRefreshListener(GameFragment1 activity) {
        this.activity = activity;
    }

    @Override
    public final void a(com.scwang.smartrefresh.layout.a.j_2 refreshLayout) {
        activity.onRefresh(refreshLayout);
    }
}
