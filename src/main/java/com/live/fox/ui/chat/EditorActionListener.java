/*
 * Passes editor actions from a TextView to ChatActivity.handleEditorAction; the returned boolean
 * tells the TextView whether the action was handled.
 */
package com.live.fox.ui.chat;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    private final ChatActivity activity;

    public EditorActionListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        return this.activity.handleEditorAction(textView, i, keyEvent);
    }
}
