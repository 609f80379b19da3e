package com.live.fox.ui.mine.activity.moneyout;

/**
 * Forwards a to CashRecordFragment.handleRefresh, passing the layout on unchanged.
 */
public final class SmartRefreshListener implements com.scwang.smartrefresh.layout.b.d {
    private final CashRecordFragment owner;

    public SmartRefreshListener(CashRecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void a(com.scwang.smartrefresh.layout.a.j_2 refreshLayout) {
        owner.handleRefresh(refreshLayout);
    }
}
