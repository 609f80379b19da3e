/*
 * Relays each child-view click from a BaseQuickAdapter list to ChipsDialog.onChipItemClick,
 * keeping the adapter, view and position unchanged.
 */
package com.live.fox.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ItemChildClickForwarder5 implements BaseQuickAdapter.OnItemChildClickListener {
    private final ChipsDialog target;

    public ItemChildClickForwarder5(ChipsDialog target) {
        this.target = target;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        target.onChipItemClick(baseQuickAdapter, view, i);
    }
}
