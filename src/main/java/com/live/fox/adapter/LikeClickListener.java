/*
 * Forwards a tap on a row's like button to VideoAdapter.onLikeClick, along with the tapped view.
 */
package com.live.fox.adapter;

import android.view.View;

/**
 * The row's like button: action 1, like or unlike.
 */
public final class LikeClickListener implements View.OnClickListener {
    private final VideoAdapter adapter;
    /**
     * Set at construction, so a click reports this row rather than a later one.
     */
    private final int position;

    public LikeClickListener(VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.onLikeClick(position, view);
    }
}
