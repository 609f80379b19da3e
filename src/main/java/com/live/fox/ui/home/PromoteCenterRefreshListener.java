package com.live.fox.ui.home;

public final class PromoteCenterRefreshListener implements com.scwang.smartrefresh.layout.b.d {
    private final PromoteCenterActivity activity;

    public PromoteCenterRefreshListener(PromoteCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(com.scwang.smartrefresh.layout.a.j_2 refreshLayout) {
        activity.onRefresh(refreshLayout);
    }
}
