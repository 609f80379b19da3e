package com.live.fox.ui.mine.activity.moneyout;

/**
 * Forwards b() to CashRecordFragment.onLoadMore, passing the same layout argument through.
 */
public final class MoneyOutLoadMoreListener implements com.scwang.smartrefresh.layout.b.b {
    private final CashRecordFragment scroller;

    public MoneyOutLoadMoreListener(CashRecordFragment cashRecordFragment) {
        this.scroller = cashRecordFragment;
    }

    @Override
    public final void b(com.scwang.smartrefresh.layout.a.j_2 refreshlayout) {
        scroller.onLoadMore(refreshlayout);
    }
}
