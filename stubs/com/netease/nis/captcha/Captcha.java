// Stand-in for the NetEase captcha SDK (not served, a captcha service): shows no puzzle; validate
// passes the captcha id it was given to the app's listener as the validate token, which the app
// then sends to its own server for the check.
package com.netease.nis.captcha;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class Captcha {

    public enum CloseType {
        USER_CLOSE, VERIFY_SUCCESS_CLOSE, TIP_CLOSE
    }

    /** The SDK's code for a configuration without a captcha id. */
    private static final int ERROR_NO_CAPTCHA_ID = 501;

    private static final Captcha INSTANCE = new Captcha();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CaptchaConfiguration configuration;

    public static Captcha getInstance() {
        return INSTANCE;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void validate() {
        final CaptchaConfiguration config = configuration;
        if (config == null || config.listener == null) return;
        handler.post(() -> {
            CaptchaListener listener = config.listener;
            if (TextUtils.isEmpty(config.captchaId)) {
                listener.onError(ERROR_NO_CAPTCHA_ID, "no captcha id");
                return;
            }
            listener.onReady();
            listener.onValidate("true", config.captchaId, "");
            listener.onClose(CloseType.VERIFY_SUCCESS_CLOSE);
        });
    }
}
