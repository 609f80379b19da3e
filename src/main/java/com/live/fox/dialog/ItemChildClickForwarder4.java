/*
 * Adapts a BaseQuickAdapter item-child click into handleItemChildClick on the CheckedChangeHandler
 * held from construction, passing the adapter, the clicked child view and the item position
 * through unchanged.
 */
package com.live.fox.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final /* synthetic */ class ItemChildClickForwarder4 implements BaseQuickAdapter.OnItemChildClickListener {
    private final CheckedChangeHandler target;

    public /* synthetic */ ItemChildClickForwarder4(CheckedChangeHandler target) {
        this.target = target;
    }

    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.target.handleItemChildClick(baseQuickAdapter, view, i);
    }
}
