/*
 * Adapts a CashRecordFragment to the SmartRefreshLayout load-more callback, so that pulling up at
 * the end of the list reaches the fragment that owns the record list.
 */
package com.live.fox.ui.mine.activity.moneyout;

/**
 * Forwards onLoadMore() to CashRecordFragment.onLoadMore, passing the same layout argument through.
 */
public final class MoneyOutLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    private final CashRecordFragment scroller;

    public MoneyOutLoadMoreListener(CashRecordFragment cashRecordFragment) {
        this.scroller = cashRecordFragment;
    }

    @Override
    public final void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        scroller.onLoadMore(refreshlayout);
    }
}
