/*
 * Dialog button listener that forwards the DialogInterface and the clicked button's which value to
 * LoginDialogController.onDialogClick.
 */
package com.live.fox.ui.login;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    private final LoginDialogController target;

    public  DialogClickListener( LoginDialogController target) {
        this.target = target;
    }

    @Override
    public final void onClick( DialogInterface dialogInterface, int which) {
        this.target.onDialogClick( dialogInterface, which);
    }
}
