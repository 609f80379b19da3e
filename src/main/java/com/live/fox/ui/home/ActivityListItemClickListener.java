/*
 * Forwards each item tap on the activity list adapter to ActivityListFragment.onActivityItemClick,
 * passing adapter, view and position through unchanged.
 */
package com.live.fox.ui.home;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ActivityListItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final ActivityListFragment fragment;

    public ActivityListItemClickListener(ActivityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        fragment.onActivityItemClick(adapter, view, position);
    }
}
