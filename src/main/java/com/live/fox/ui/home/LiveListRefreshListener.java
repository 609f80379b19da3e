package com.live.fox.ui.home;

public final class LiveListRefreshListener implements com.scwang.smartrefresh.layout.b.d {
    public static final LiveListRefreshListener instance = new LiveListRefreshListener();

    private LiveListRefreshListener() {
    }

    @Override
    public final void a(com.scwang.smartrefresh.layout.a.j_2 refreshLayout) {
        LiveListFragment.access$3400(refreshLayout);
    }
}
