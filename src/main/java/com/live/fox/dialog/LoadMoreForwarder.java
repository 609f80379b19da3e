/*
 * Passes each load-more callback, with its layout argument unchanged, to
 * LotteryHistoryDialog3.onLoadMore; the host reference is its only state.
 */
package com.live.fox.dialog;

public final class LoadMoreForwarder implements com.scwang.smartrefresh.layout.b.b {
    private final LotteryHistoryDialog3 host;

    public LoadMoreForwarder(LotteryHistoryDialog3 host) {
        this.host = host;
    }

    @Override
    public final void b(com.scwang.smartrefresh.layout.a.j_2 layout) {
        host.onLoadMore(layout);
    }
}
