package com.live.fox.ui.home;

public final class ActivityListRefreshListener implements com.scwang.smartrefresh.layout.b.d {
    private final ActivityListFragment fragment;

    public ActivityListRefreshListener(ActivityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(com.scwang.smartrefresh.layout.a.j_2 refreshLayout) {
        fragment.onRefresh(refreshLayout);
    }
}
