/*
 * Forwards item clicks from a BaseQuickAdapter list to the BalanceGameListFragment passed in at
 * construction, with the adapter, view and position unchanged.
 */
package com.live.fox.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

    public final class BalanceGameItemClickForwarder implements BaseQuickAdapter.OnItemClickListener {
    private final com.live.fox.dialog.BalanceGameListFragment target;
    
    public BalanceGameItemClickForwarder(com.live.fox.dialog.BalanceGameListFragment target) {
        this.target = target;
    }
    
    @java.lang.Override
    public final void onItemClick(BaseQuickAdapter adapter,
                                  View view, int position) {
        target.onItemClick(adapter, view, position);
    }
}
