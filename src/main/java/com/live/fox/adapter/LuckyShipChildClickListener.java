/*
 * Pairs a LuckyShipAdapter with one BaseViewHolder and, on each item child click, calls
 * onChildClick with that holder placed before the click arguments.
 */
package com.live.fox.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 子视图点击监听器，连同 holder 转发给 LuckyShipAdapter
 */
public final class LuckyShipChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final LuckyShipAdapter adapter;
    private final BaseViewHolder holder;

    public LuckyShipChildClickListener(LuckyShipAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // this.adapter is the field; the same-named parameter is the BaseQuickAdapter that raised
        // the click, and it is forwarded as the second argument.
        this.adapter.onChildClick(holder, adapter, view, position);
    }
}
