/*
 * BaseQuickAdapter item-click callback bound to one NobleFragment; it forwards the adapter, the
 * clicked view and the item position unchanged to that fragment's onItemClick.
 */
package com.live.fox.ui.mine.activity.noble;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class FragmentItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final NobleFragment fragment;

    public FragmentItemClickListener(NobleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.fragment.onItemClick(adapter, view, position);
    }
}
