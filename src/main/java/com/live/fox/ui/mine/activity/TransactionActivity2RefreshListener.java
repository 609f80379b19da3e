/*
 * Implements the refresh layout's d callback by passing the j_2 argument it receives straight to
 * TransactionActivity2.onRefresh.
 */
package com.live.fox.ui.mine.activity;

/** @noinspection ALL*/
public final class TransactionActivity2RefreshListener implements com.scwang.smartrefresh.layout.b.d {
    public TransactionActivity2RefreshListener(TransactionActivity2 activity) {
        this.activity = activity;
    }

    private final TransactionActivity2 activity;

    @Override
    public final void a(com.scwang.smartrefresh.layout.a.j_2 refreshLayout) {
        activity.onRefresh(refreshLayout);
    }
}
