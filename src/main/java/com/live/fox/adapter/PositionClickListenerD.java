/*
 * Remembers one position from construction and, when clicked, calls VideoAdapter.onCommentClick
 * with it and the clicked view.
 */
package com.live.fox.adapter;

import android.view.View;

/**
 * 将点击事件连同位置转发给 VideoAdapter。
 */
public final class PositionClickListenerD implements View.OnClickListener {
    private final VideoAdapter target;
    private final int position;

    public PositionClickListenerD(VideoAdapter target, int position) {
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        target.onCommentClick(position, view);
    }
}
