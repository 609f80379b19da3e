/*
 * Stores a position when built and, on each click, hands that same position and the clicked view
 * to VideoAdapter.onLikeClick.
 */
package com.live.fox.adapter;

import android.view.View;

/**
 * 将点击事件连同位置转发给 VideoAdapter。
 */
public final class PositionClickListenerB implements View.OnClickListener {
    private final VideoAdapter target;
    private final int position;

    public PositionClickListenerB(VideoAdapter target, int position) {
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        target.onLikeClick(position, view);
    }
}
