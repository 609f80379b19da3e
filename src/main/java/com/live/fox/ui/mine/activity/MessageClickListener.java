/*
 * Forwards each click, along with the clicked view, to onMessageClick on the MessageActivity held
 * from construction.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

public final class MessageClickListener implements View.OnClickListener {
    public MessageClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    private final MessageActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onMessageClick(view);
    }
}
