/*
 * Forwards keyboard editor actions from a text view to the owning AnchorListFragment and returns
 * its answer on whether the action was consumed.
 */
package com.live.fox.ui.mine.activity.livelog;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    private final AnchorListFragment owner;

    public EditorActionListener(AnchorListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return owner.handleEditorAction(v, actionId, event);
    }
}
