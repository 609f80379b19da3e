package com.live.fox.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.view.CenterLinearLayoutManager;

/**
 * Forwards a tap on a recharge gift tab, with the tab list's layout manager, to
 * GiftDialogFragment.onTabSelected.
 */
public final class BindPhoneTipListener implements BaseQuickAdapter.OnItemClickListener {
    private final GiftDialogFragment fragment;
    private final CenterLinearLayoutManager manager;

    public BindPhoneTipListener(GiftDialogFragment fragment, CenterLinearLayoutManager manager) {
        this.fragment = fragment;
        this.manager = manager;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        fragment.onTabSelected(manager, adapter, view, position);
    }
}
