package com.live.fox.ui.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.live.fox.R;

/**
 * A phone that signed in with a right code but has no account yet: a dialog offers to register
 * it, which goes on to the profile step with the phone already verified.
 */
public class LoginDialogController {
    private final LoginActivity activity;
    private final String phone;
    AlertDialog dialog;

    public LoginDialogController(LoginActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    /** False (no account) shows the dialog once the screen is idle. */
    public void onBooleanResult(Boolean registered) {
        if (!registered) {
            activity.getWindow().getDecorView().post(new TaskRunnable(this));
        }
    }

    public void runTask() {
        dialog = new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.login_no_account))
                .setPositiveButton(activity.getString(R.string.login_register), new DialogClickListener(this))
                .setNegativeButton(activity.getString(R.string.cancel), new DialogClickListener(this))
                .show();
    }

    public void onDialogClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            LoginInfoActivity.start2(activity, phone);
            activity.finish();
        }
    }

    public void onViewClick(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
