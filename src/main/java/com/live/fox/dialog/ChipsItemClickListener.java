/*
 * Passes each child-view click in the ChipsDialog list, with its adapter, view and position, to
 * ChipsDialog.onChipSelected on the owner fixed at construction.
 */
package com.live.fox.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * ChipsDialog 列表的 item 子控件点击监听器，交给 ChipsDialog 处理。
 */
public final class ChipsItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    private final ChipsDialog owner;

    public ChipsItemClickListener(ChipsDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        owner.onChipItemClick(adapter, view, position);
    }
}
