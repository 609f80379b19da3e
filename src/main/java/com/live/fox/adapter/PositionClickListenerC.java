/*
 * Keeps the position given at construction and, on click, passes it with the clicked view to
 * VideoAdapter.onShareClick; that position never changes.
 */
package com.live.fox.adapter;

import android.view.View;

/**
 * 将点击事件连同位置转发给 VideoAdapter。
 */
public final class PositionClickListenerC implements View.OnClickListener {
    private final VideoAdapter target;
    private final int position;

    public PositionClickListenerC(VideoAdapter target, int position) {
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        target.onShareClick(position, view);
    }
}
