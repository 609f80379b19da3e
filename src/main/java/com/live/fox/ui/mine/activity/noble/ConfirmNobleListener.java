/*
 * Dialog button callback tied to one MyNobleActivity; a click hands the view and dialog to
 * confirmNoble, which dismisses the dialog and asks the presenter to buy the cached level.
 */
package com.live.fox.ui.mine.activity.noble;

import android.view.View;

import com.live.fox.dialog.ActionDialog;

public final class ConfirmNobleListener implements ActionDialog.ButtonClickListener {
    private final MyNobleActivity activity;

    public ConfirmNobleListener(MyNobleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, ActionDialog dialog) {
        this.activity.confirmNoble(view, dialog);
    }
}
