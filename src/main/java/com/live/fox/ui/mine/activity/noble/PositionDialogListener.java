/*
 * ActionDialog button callback that captures a NobleFragment and a fixed position when
 * constructed, then forwards that position, the view and the dialog to onPositionDialog on each
 * click.
 */
package com.live.fox.ui.mine.activity.noble;

import android.view.View;

import com.live.fox.dialog.ActionDialog;

public final class PositionDialogListener implements ActionDialog.ButtonClickListener {
    private final NobleFragment fragment;
    private final int position;

    public PositionDialogListener(NobleFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View view, ActionDialog dialog) {
        this.fragment.onPositionDialog(this.position, view, dialog);
    }
}
