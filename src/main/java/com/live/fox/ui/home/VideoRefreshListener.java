package com.live.fox.ui.home;

public final class VideoRefreshListener implements com.scwang.smartrefresh.layout.b.d {
    private final VideoFragment fragment;

    public VideoRefreshListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(com.scwang.smartrefresh.layout.a.j_2 refreshLayout) {
        fragment.onRefresh(refreshLayout);
    }
}
