/*
 * Adapts BaseQuickAdapter item clicks to FilterTypeDialog by passing the adapter, the clicked view
 * and the position unchanged to onFilterTypeClick.
 */
package com.live.fox.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final  class FilterItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final FilterTypeDialog target;

    public FilterItemClickListener(FilterTypeDialog target) {
        this.target = target;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        target.onFilterTypeClick(adapter, view, position);
    }
}
