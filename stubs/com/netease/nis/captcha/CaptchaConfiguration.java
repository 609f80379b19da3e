// Stand-in for the NetEase captcha SDK (not served, a captcha service): the captcha's settings.
package com.netease.nis.captcha;

import android.content.Context;

public class CaptchaConfiguration {

    public enum LangType {
        LANG_ZH_CN, LANG_EN, LANG_ZH_TW, LANG_JA, LANG_KO, LANG_TH, LANG_VI, LANG_FR, LANG_RU, LANG_AR,
        LANG_DE, LANG_IT, LANG_HE, LANG_HI, LANG_ID, LANG_MY, LANG_LO, LANG_MS, LANG_PL, LANG_PT, LANG_ES,
        LANG_TR
    }

    final String captchaId;
    final CaptchaListener listener;
    /**
     * Stored but never read, since this stub's Captcha shows no puzzle; the SDK uses it for the
     * language of the puzzle's text.
     */
    final LangType langType;
    final Context context;

    CaptchaConfiguration(Builder builder, Context context) {
        this.captchaId = builder.captchaId;
        this.listener = builder.listener;
        this.langType = builder.langType;
        this.context = context;
    }

    public static class Builder {
        private String captchaId;
        private CaptchaListener listener;
        private LangType langType = LangType.LANG_ZH_CN;

        public Builder captchaId(String captchaId) {
            this.captchaId = captchaId;
            return this;
        }

        public Builder listener(CaptchaListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder languageType(LangType langType) {
            this.langType = langType;
            return this;
        }

        public CaptchaConfiguration build(Context context) {
            return new CaptchaConfiguration(this, context);
        }
    }
}
