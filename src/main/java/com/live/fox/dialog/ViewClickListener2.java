package com.live.fox.dialog;

import android.view.View;

/**
 * Forwards each click, with its view, to the ShareDialog given at construction through
 * handleClick.
 */
public final class ViewClickListener2 implements View.OnClickListener {

    private final ShareDialog handler;

    public ViewClickListener2(ShareDialog handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        handler.handleClick(view);
    }
}
