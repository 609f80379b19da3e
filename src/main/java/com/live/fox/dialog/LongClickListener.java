package com.live.fox.dialog;

import android.view.View;

/**
 * Shared singleton that reports every long press as handled, so no further long-click handling
 * runs for the view.
 */
public final class LongClickListener implements View.OnLongClickListener {

    public static final LongClickListener INSTANCE = new LongClickListener();

    private LongClickListener() {}

    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
