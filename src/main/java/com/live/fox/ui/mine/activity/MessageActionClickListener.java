/*
 * Forwards each click, along with the clicked view, to onActionClick on the MessageActivity held
 * from construction.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

public final class MessageActionClickListener implements View.OnClickListener {
    public MessageActionClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    private final MessageActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onActionClick(view);
    }
}
