/*
 * Adapts the SmartRefreshLayout refresh callback to CashRecordFragment.handleRefresh, passing
 * along the layout that triggered the refresh.
 */
package com.live.fox.ui.mine.activity.moneyout;

public final class SmartRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    private final CashRecordFragment owner;

    public SmartRefreshListener(CashRecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        owner.handleRefresh(refreshLayout);
    }
}
