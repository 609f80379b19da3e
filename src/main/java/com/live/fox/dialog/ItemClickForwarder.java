/*
 * Forwards item clicks from a BaseQuickAdapter list to the FilterDialog filter handler, with the
 * adapter, view and position unchanged.
 */
package com.live.fox.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

    public final class ItemClickForwarder implements BaseQuickAdapter.OnItemClickListener {
    private final com.live.fox.dialog.FilterDialog target;
    
    public ItemClickForwarder(com.live.fox.dialog.FilterDialog target) {
        this.target = target;
    }
    
    @java.lang.Override
    public final void onItemClick(BaseQuickAdapter adapter,
                                  View view, int position) {
        target.onFilterItemClick(adapter, view, position);
    }
}
