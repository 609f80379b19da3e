/*
 * Implements the refresh layout's b callback by passing the RefreshLayout argument it receives straight to
 * TransactionActivity2.onLoadMore.
 */
package com.live.fox.ui.mine.activity;

/** @noinspection ALL*/
public final class TransactionActivity2LoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    public TransactionActivity2LoadMoreListener(TransactionActivity2 activity) {
        this.activity = activity;
    }

    private final TransactionActivity2 activity;

    @Override
    public final void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        activity.onLoadMoreRecords(refreshLayout);
    }
}
