/*
 * Handles the result of the phone check started by LoginRegisterActivity.requestRegisterCode. It
 * hides the loading dialog, logs any message, and then shows either a choice dialog with the phone
 * number or a toast. Confirming the dialog checks the number's format again, starts captcha
 * verification with a CaptchaVerifyListener built on this callback, and closes the dialog.
 */
package com.live.fox.ui.login;

import android.view.View;

import com.live.fox.R;
import com.live.fox.captcha.CaptchaManager;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.DialogHelper;
import com.live.fox.dialog.TipDialog2;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.ToastUtils;

class PhoneCheckCallback extends ResultCallback<String> {
    final LoginRegisterActivity activity;

    PhoneCheckCallback(LoginRegisterActivity loginRegisterActivity) {
        activity = loginRegisterActivity;
    }

    static void dismissDialog(View view, TipDialog2 dialog) {
        dialog.dismiss();
    }

    @Override
    public void onResult(int code, String response, String message) {
        activity.dismissLoadingDialog();
        if (message != null) {
            LogUtils.log(message);
        }
        // The dialog needs both conditions, code 0 and message "0". Any other result, for example
        // code 0 with a null message, shows R.string.toast_phone_number_used instead.
        if (code == 0 && "0".equals(message)) {
            DialogHelper
                    .showChoiceDialog(activity, activity.phone, "", "", (TipDialog2.ButtonListener) (view, dialog) -> {
                        dismissDialog(view, dialog);
                    }, (TipDialog2.ButtonListener) (view, dialog) -> {
                        onConfirmDialog(view, dialog);
                    })
                    .setDescription(activity.getString(R.string.confirm_phone_number));
        } else {
            ToastUtils.showToast(activity.getString(R.string.toast_phone_number_used));
        }
    }

    public void onConfirmDialog(View view, TipDialog2 dialog) {
        // On a failed format check the dialog stays open, because dismiss() is reached only after
        // verification starts.
        if (!activity.phone.startsWith("0") || activity.phone.length() != 10) {
            ToastUtils.showToast(activity.getString(R.string.toast_phone_number));
            return;
        }
        CaptchaManager.getInstance().startVerify(activity, new CaptchaVerifyListener(this));
        dialog.dismiss();
    }
}
