/*
 * Passes editor actions from the order search box to FeedbackOrderDialog.onEditorAction and
 * returns its result, which decides whether the event is consumed.
 */
package com.live.fox.ui.mine.activity.feedback;

import android.view.KeyEvent;
import android.widget.TextView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    private final FeedbackOrderDialog owner;

    public SearchEditorActionListener(FeedbackOrderDialog owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        return owner.onEditorAction(view, actionId, event);
    }
}
