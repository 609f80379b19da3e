/*
 * A stateless ActionDialog button listener shared through INSTANCE; each click passes the view and
 * the dialog to the static FeedBackActivity.access$3600.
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
        FeedBackActivity.access$3600(view, actionDialog);
    }
}
