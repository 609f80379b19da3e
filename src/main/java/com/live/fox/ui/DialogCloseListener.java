/*
 * Implements a dialog button listener with a single shared instance that holds no state and
 * forwards every click, with its dialog and button, to WebFragment.onDialogClick.
 */
package com.live.fox.ui;

import android.content.DialogInterface;

public final class DialogCloseListener implements DialogInterface.OnClickListener {
    public static final DialogCloseListener INSTANCE = new DialogCloseListener();

    private DialogCloseListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        WebFragment.onDialogClick(dialog, which);
    }
}
