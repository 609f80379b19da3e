/*
 * Captures a fixed position at construction; every click sends it, along with the clicked view, to
 * VideoAdapter.onAvatarClick.
 */
package com.live.fox.adapter;

import android.view.View;

/**
 * 将点击事件连同位置转发给 VideoAdapter。
 */
public final class PositionClickListenerA implements View.OnClickListener {
    private final VideoAdapter target;
    private final int position;

    public PositionClickListenerA(VideoAdapter target, int position) {
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        target.onAvatarClick(position, view);
    }
}
