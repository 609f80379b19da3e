/*
 * Opens the anchor at the row position captured at construction through LiveListAdapter.openAnchor
 * when the view is clicked.
 */
package com.live.fox.ui.home;

import android.view.View;

public final class LiveListItemClickListener implements View.OnClickListener {
    private final LiveListAdapter adapter;
    private final int position;

    public LiveListItemClickListener(LiveListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.openAnchor(position, view);
    }
}
