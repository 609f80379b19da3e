/*
 * Forwards item taps from a HotFragment adapter to onGameItemClick, passing adapter, view and
 * position through unchanged.
 */
package com.live.fox.ui.home;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class HotItemClickListener2 implements BaseQuickAdapter.OnItemClickListener {
    private final HotFragment fragment;

    public HotItemClickListener2(HotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        fragment.onGameItemClick(adapter, view, position);
    }
}
