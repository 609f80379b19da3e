/*
 * Dialog button callback bound to one NobleFragment at construction; each click forwards the view
 * and the dialog to that fragment's onConfirm.
 */
package com.live.fox.ui.mine.activity.noble;

import android.view.View;

import com.live.fox.dialog.ActionDialog;

public final class FragmentConfirmListener implements ActionDialog.ButtonClickListener {
    private final NobleFragment fragment;

    public FragmentConfirmListener(NobleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view, ActionDialog dialog) {
        this.fragment.onConfirm(view, dialog);
    }
}
