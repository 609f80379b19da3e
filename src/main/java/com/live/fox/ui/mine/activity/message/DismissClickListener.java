/*
 * A stateless dialog button handler that only dismisses the dialog it is given. It holds no
 * fields, so one shared INSTANCE serves every dialog.
 */
package com.live.fox.ui.mine.activity.message;

import android.view.View;

import com.live.fox.dialog.ActionDialog;

public final class DismissClickListener implements ActionDialog.ButtonClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    private DismissClickListener() {
    }

    @Override
    public final void onClick(View view, ActionDialog actionDialog) {
        actionDialog.dismiss();
    }
}
