package com.live.fox.ui.home;

public final class PromoteListRefreshListener implements com.scwang.smartrefresh.layout.b.d {
    private final PromoteListFragment fragment;

    public PromoteListRefreshListener(PromoteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(com.scwang.smartrefresh.layout.a.j_2 refreshLayout) {
        fragment.onRefresh(refreshLayout);
    }
}
