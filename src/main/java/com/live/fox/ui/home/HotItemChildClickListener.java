/*
 * Forwards item taps from a HotFragment adapter to onHotGameItemClick, passing adapter, view and
 * position unchanged.
 */
package com.live.fox.ui.home;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class HotItemChildClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final HotFragment fragment;

    public HotItemChildClickListener(HotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        fragment.onHotGameItemClick(adapter, view, position);
    }
}
