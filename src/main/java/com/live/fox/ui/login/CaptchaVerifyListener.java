package com.live.fox.ui.login;

import android.text.TextUtils;

import com.live.fox.R;
import com.live.fox.captcha.CaptchaManager;
import com.live.fox.captcha.NoopCaptchaListener;
import com.live.fox.utils.ToastUtils;

/**
 * The captcha outcome of the register screen: a passed captcha asks the server to send the
 * registration code (type "1") to the phone checked by the given PhoneCheckCallback.
 */
public class CaptchaVerifyListener extends NoopCaptchaListener {
    private final PhoneCheckCallback callback;

    public CaptchaVerifyListener(PhoneCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onValidate(String result, String validate, String message) {
        LoginRegisterActivity activity = callback.activity;
        if (TextUtils.isEmpty(validate)) {
            ToastUtils.showToast(TextUtils.isEmpty(message) ? activity.getString(R.string.verify_error) : message);
            return;
        }
        CaptchaManager.getInstance().setToken(validate);
        activity.checkPermissionAndRegister(LoginHelper.codeRequest(activity.phone, "1", validate));
    }

    @Override
    public void onError(int code, String message) {
        ToastUtils.showToast(message);
    }
}
