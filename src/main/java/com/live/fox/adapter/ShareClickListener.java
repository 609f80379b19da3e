/*
 * Forwards a tap on a row's share button to VideoAdapter.onShareClick, along with the tapped view.
 */
package com.live.fox.adapter;

import android.view.View;

/**
 * The row's share button: action 2, the share dialog.
 */
public final class ShareClickListener implements View.OnClickListener {
    private final VideoAdapter adapter;
    /**
     * Set at construction, so a click reports this row rather than a later one.
     */
    private final int position;

    public ShareClickListener(VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.onShareClick(position, view);
    }
}
