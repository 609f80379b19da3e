/*
 * Sends clicks on the bound view to PromoteListFragment.onRetryClick, passing the clicked view.
 */
package com.live.fox.ui.home;

import android.view.View;

public final class PromoteListClickListener implements View.OnClickListener {
    private final PromoteListFragment fragment;

    public PromoteListClickListener(PromoteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onRetryClick(view);
    }
}
