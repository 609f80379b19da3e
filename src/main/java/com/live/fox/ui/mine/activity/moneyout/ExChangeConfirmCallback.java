/*
 * Password-dialog callback that, on confirm, hands the dialog it was built with back to
 * ExChangeMoneyActivity.onPasswordConfirmed, so the activity gets the same instance that fired.
 */
package com.live.fox.ui.mine.activity.moneyout;

import com.live.fox.dialog.PasswordDialog;

public final class ExChangeConfirmCallback implements PasswordDialog.PasswordDialogCallback {
    private final ExChangeMoneyActivity activity;
    private final PasswordDialog dialog;

    public ExChangeConfirmCallback(ExChangeMoneyActivity activity, PasswordDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        activity.onPasswordConfirmed(dialog);
    }
}
