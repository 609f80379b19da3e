/*
 * Forwards each child-view click from a BaseQuickAdapter list to the stored ActionHandler's
 * handleItemChildClick, passing the adapter, clicked view and position unchanged.
 */
package com.live.fox.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class AdapterChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final ActionHandler handler;

    public AdapterChildClickListener(ActionHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        handler.handleItemChildClick(adapter, view, position);
    }
}
