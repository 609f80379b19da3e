/*
 * Passes each load-more callback, with its layout argument unchanged, to
 * LotteryHistoryDialog3.onLoadMore; the host reference is its only state.
 */
package com.live.fox.dialog;

public final class LoadMoreForwarder implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    private final LotteryHistoryDialog3 host;

    public LoadMoreForwarder(LotteryHistoryDialog3 host) {
        this.host = host;
    }

    @Override
    public final void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        host.onLoadMore(layout);
    }
}
