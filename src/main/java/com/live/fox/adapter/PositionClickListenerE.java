/*
 * Holds the position given when created and forwards it with the clicked view to
 * VideoAdapter.onGameClick on every click.
 */
package com.live.fox.adapter;

import android.view.View;

/**
 * 将点击事件连同位置转发给 VideoAdapter。
 */
public final class PositionClickListenerE implements View.OnClickListener {
    private final VideoAdapter target;
    private final int position;

    public PositionClickListenerE(VideoAdapter target, int position) {
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        target.onGameClick(position, view);
    }
}
