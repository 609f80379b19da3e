/*
 * Click listener built for one row: it keeps the adapter and the row position fixed at creation
 * and forwards each click, with its view, to VideoAdapter.onAvatarClick.
 */
package com.live.fox.adapter;

import android.view.View;

/**
 * The row's avatar: action 0, the uploader's profile.
 */
public final class AvatarClickListener implements View.OnClickListener {
    private final VideoAdapter adapter;
    private final int position;

    public AvatarClickListener(VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.onAvatarClick(position, view);
    }
}
