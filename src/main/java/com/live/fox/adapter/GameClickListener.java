package com.live.fox.adapter;

import android.view.View;

/**
 * The row's game button: action 3, which the video feed answers with the game list.
 */
public final class GameClickListener implements View.OnClickListener {
    private final VideoAdapter adapter;
    private final int position;

    public GameClickListener(VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.onCommentClick(position, view);
    }
}
