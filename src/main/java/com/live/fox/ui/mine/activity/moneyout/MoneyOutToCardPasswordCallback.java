/*
 * Password-dialog callback that keeps a password captured at construction and, on confirm, passes
 * it to confirmWithPassword, which uses the amount stored in the activity.
 */
package com.live.fox.ui.mine.activity.moneyout;

import com.live.fox.dialog.PasswordDialog;

public final class MoneyOutToCardPasswordCallback implements PasswordDialog.PasswordDialogCallback {
    private final MoneyOutToCardActivity activity;
    private final String password;

    public MoneyOutToCardPasswordCallback(MoneyOutToCardActivity activity, String password) {
        super();
        this.activity = activity;
        this.password = password;
    }

    @Override
    public final void onConfirm() {
        activity.confirmWithPassword(password);
    }
}
