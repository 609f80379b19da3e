// Stand-in for the NetEase captcha SDK (not served, a captcha service): the captcha's outcome.
package com.netease.nis.captcha;

public interface CaptchaListener {
    void onReady();

    void onClose(Captcha.CloseType closeType);

    default void onValidate(String result, String validate, String message) {
    }

    default void onError(int code, String message) {
    }
}
