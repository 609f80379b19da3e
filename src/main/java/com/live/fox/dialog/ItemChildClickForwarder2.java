/*
 * Forwards child-view clicks from a BaseQuickAdapter list to an ItemChildClickHandler, passing the
 * adapter, the clicked child view and its position unchanged.
 */
package com.live.fox.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ItemChildClickForwarder2 implements BaseQuickAdapter.OnItemChildClickListener {

    private final ItemChildClickHandler target;

    public ItemChildClickForwarder2(ItemChildClickHandler target) {
        this.target = target;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        target.onItemChildClick(adapter, view, position);
    }
}
