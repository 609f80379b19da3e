/*
 * Sends clicks on the bound view to LiveListFragment.onFilterClick, passing the clicked view.
 */
package com.live.fox.ui.home;

import android.view.View;

public final class LiveListFragmentClickListener implements View.OnClickListener {
    private final LiveListFragment fragment;

    public LiveListFragmentClickListener(LiveListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onFilterClick(view);
    }
}
