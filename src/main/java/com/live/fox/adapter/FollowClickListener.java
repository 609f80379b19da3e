package com.live.fox.adapter;

import android.view.View;

/**
 * The row's follow button: action 4, which the video feed answers by following the uploader.
 */
public final class FollowClickListener implements View.OnClickListener {
    private final VideoAdapter adapter;
    private final int position;

    public FollowClickListener(VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.onGameClick(position, view);
    }
}
