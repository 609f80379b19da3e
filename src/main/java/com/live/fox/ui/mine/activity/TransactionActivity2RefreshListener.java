/*
 * Implements the refresh layout's d callback by passing the RefreshLayout argument it receives straight to
 * TransactionActivity2.onRefresh.
 */
package com.live.fox.ui.mine.activity;

/** @noinspection ALL*/
public final class TransactionActivity2RefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    public TransactionActivity2RefreshListener(TransactionActivity2 activity) {
        this.activity = activity;
    }

    private final TransactionActivity2 activity;

    @Override
    public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        activity.onRefresh(refreshLayout);
    }
}
