/*
 * A stateless ActionDialog button listener shared through INSTANCE; each click only closes the
 * dialog, as FeedBackActivity's permission-refused dialog does.
 */
package com.live.fox.ui.mine.activity.feedback;

import android.view.View;

import com.live.fox.dialog.ActionDialog;

public final class FeedBackDialogClickListener implements ActionDialog.ButtonClickListener {
    public static final FeedBackDialogClickListener INSTANCE = new FeedBackDialogClickListener();

    private FeedBackDialogClickListener() {
    }

    @Override
    public final void onClick(View view, ActionDialog actionDialog) {
        actionDialog.dismiss();
    }
}
