/*
 * Ignores the captcha ready and close events by implementing both callbacks with empty bodies.
 */
package com.live.fox.captcha;

import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaListener;

/**
 * 空的 CaptchaListener
 */
public class NoopCaptchaListener implements CaptchaListener {

    @Override
    public void onReady() {
    }

    @Override
    public void onClose(Captcha.CloseType closeType) {
    }
}
