/*
 * Stateless ActionDialog button callback that passes the clicked view and dialog to
 * NobleFragment's static cancel handler; the private constructor leaves INSTANCE as the only
 * object.
 */
package com.live.fox.ui.mine.activity.noble;

import android.view.View;

import com.live.fox.dialog.ActionDialog;

public final class CancelFragmentListener implements ActionDialog.ButtonClickListener {
    public static final CancelFragmentListener INSTANCE = new CancelFragmentListener();

    private CancelFragmentListener() {
    }

    @Override
    public void onClick(View view, ActionDialog dialog) {
        NobleFragment.onCancelClick(view, dialog);
    }
}
