/*
 * Forwards clicks on any view it is attached to to ChatActivity.handleClick.
 */
package com.live.fox.ui.chat;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    private final ChatActivity activity;

    public ViewClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.handleClick(view);
    }
}
