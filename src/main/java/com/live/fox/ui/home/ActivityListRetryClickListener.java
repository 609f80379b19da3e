/*
 * Sends retry button clicks to ActivityListFragment.onRetryClick, which reloads only when the user
 * is logged in.
 */
package com.live.fox.ui.home;

import android.view.View;

public final class ActivityListRetryClickListener implements View.OnClickListener {
    private final ActivityListFragment fragment;

    public ActivityListRetryClickListener(ActivityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onRetryClick(view);
    }
}
