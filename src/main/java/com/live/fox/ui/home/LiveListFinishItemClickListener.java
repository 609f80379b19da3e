/*
 * Opens the anchor at a fixed row position through LiveListFinishAdapter.openAnchor when the bound
 * view is clicked.
 */
package com.live.fox.ui.home;

import android.view.View;

public final class LiveListFinishItemClickListener implements View.OnClickListener {
    private final LiveListFinishAdapter adapter;
    /**
     * Captured when the listener is created, so a listener reused after rows shift still opens the
     * old position.
     */
    private final int position;

    public LiveListFinishItemClickListener(LiveListFinishAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.openAnchor(position, view);
    }
}
