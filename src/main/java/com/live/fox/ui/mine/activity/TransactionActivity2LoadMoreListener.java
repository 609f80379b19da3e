/*
 * Implements the refresh layout's b callback by passing the j_2 argument it receives straight to
 * TransactionActivity2.onLoadMore.
 */
package com.live.fox.ui.mine.activity;

/** @noinspection ALL*/
public final class TransactionActivity2LoadMoreListener implements com.scwang.smartrefresh.layout.b.b {
    public TransactionActivity2LoadMoreListener(TransactionActivity2 activity) {
        this.activity = activity;
    }

    private final TransactionActivity2 activity;

    @Override
    public final void b(com.scwang.smartrefresh.layout.a.j_2 refreshLayout) {
        activity.onLoadMore(refreshLayout);
    }
}
