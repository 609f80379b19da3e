package com.live.fox.ui.home;

public final class HotRefreshListener implements com.scwang.smartrefresh.layout.b.d {
    private final HotFragment fragment;

    public HotRefreshListener(HotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(com.scwang.smartrefresh.layout.a.j_2 refreshLayout) {
        fragment.onRefresh(refreshLayout);
    }
}
