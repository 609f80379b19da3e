/*
 * Carries a comma-separated message id string from a delete request to the confirm button of a
 * two-button dialog. On click it hands the ids, view and dialog back to
 * MessageFragment.onDeleteConfirmed.
 */
package com.live.fox.ui.mine.activity.message;

import android.view.View;

import com.live.fox.dialog.ActionDialog;

public final class DeleteConfirmListener implements ActionDialog.ButtonClickListener {
    private final MessageFragment fragment;
    private final String messageIds;

    public DeleteConfirmListener(MessageFragment messageFragment, String str) {
        this.fragment = messageFragment;
        this.messageIds = str;
    }

    @Override
    public final void onClick(View view, ActionDialog actionDialog) {
        this.fragment.onDeleteConfirmed(this.messageIds, view, actionDialog);
    }
}
