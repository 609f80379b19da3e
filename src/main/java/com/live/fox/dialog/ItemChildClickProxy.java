/*
 * Adapts BaseQuickAdapter child-view clicks to ActionHandler.onItemChildClicked, passing adapter,
 * view and position through unchanged, so the handler need not implement the adapter's listener.
 */
package com.live.fox.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ItemChildClickProxy implements BaseQuickAdapter.OnItemChildClickListener {
    private final ActionHandler handler;

    public ItemChildClickProxy(ActionHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // 直接分发原始事件
        this.handler.onItemChildClicked(adapter, view, position);
    }
}
