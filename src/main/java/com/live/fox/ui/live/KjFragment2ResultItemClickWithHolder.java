/*
 * Forwards item taps to ResultAdapter.onNestedItemClick, adding the BaseViewHolder fixed at
 * construction so that each call carries that holder with the adapter, view and position.
 */
package com.live.fox.ui.live;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public final class KjFragment2ResultItemClickWithHolder
        implements BaseQuickAdapter.OnItemClickListener {
    private final ResultAdapter target;
    /**
     * Set once per instance, so every holder needs its own listener object.
     */
    private final BaseViewHolder holder;

    public KjFragment2ResultItemClickWithHolder(ResultAdapter target, BaseViewHolder holder) {
        this.target = target;
        this.holder = holder;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        target.onNestedItemClick(holder, adapter, view, position);
    }
}
