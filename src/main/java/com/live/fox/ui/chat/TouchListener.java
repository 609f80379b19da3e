/*
 * Forwards touch events on a view to ChatActivity.handleTouch; its boolean result tells the view
 * whether the event was consumed.
 */
package com.live.fox.ui.chat;

import android.view.MotionEvent;
import android.view.View;

public final class TouchListener implements View.OnTouchListener {
    private final ChatActivity activity;

    public TouchListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return this.activity.handleTouch(view, motionEvent);
    }
}
