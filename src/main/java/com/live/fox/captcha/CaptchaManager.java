/*
 * Starts a captcha check by first fetching the captcha id and language index from the account API.
 * It then builds a configuration with the caller's listener and runs the captcha SDK's validation.
 * The fetched id and the built configuration are kept on the single shared instance. A token can
 * be stored and read back separately through setToken and getToken.
 */
package com.live.fox.captcha;

import android.content.Context;

import com.live.fox.api.AccountApi;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.NetEaseVerifyEntity;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;

import java.util.ArrayList;
import java.util.List;

public class CaptchaManager {
    private static CaptchaManager instance;
    private CaptchaConfiguration captchaConfig;
    private String token;
    private String captchaId;

    /**
     * Indexed by the language number the server returns: 0 and 1 both give simplified Chinese, 2
     * gives English, 3 traditional Chinese, and so on in insertion order.
     */
    private final List<CaptchaConfiguration.LangType> langTypes = new ArrayList<>();

    /**
     * A tag outside 0 to 22 throws IndexOutOfBoundsException, since the list holds 23 entries.
     */
    private CaptchaConfiguration.LangType getLangType(int tag) {
        return langTypes.get(tag);
    }

    private CaptchaManager() {
        langTypes.add(CaptchaConfiguration.LangType.LANG_ZH_CN);
        langTypes.add(CaptchaConfiguration.LangType.LANG_ZH_CN);
        langTypes.add(CaptchaConfiguration.LangType.LANG_EN);
        langTypes.add(CaptchaConfiguration.LangType.LANG_ZH_TW);
        langTypes.add(CaptchaConfiguration.LangType.LANG_JA);
        langTypes.add(CaptchaConfiguration.LangType.LANG_KO);
        langTypes.add(CaptchaConfiguration.LangType.LANG_TH);
        langTypes.add(CaptchaConfiguration.LangType.LANG_VI);
        langTypes.add(CaptchaConfiguration.LangType.LANG_FR);
        langTypes.add(CaptchaConfiguration.LangType.LANG_RU);
        langTypes.add(CaptchaConfiguration.LangType.LANG_AR);
        langTypes.add(CaptchaConfiguration.LangType.LANG_DE);
        langTypes.add(CaptchaConfiguration.LangType.LANG_IT);
        langTypes.add(CaptchaConfiguration.LangType.LANG_HE);
        langTypes.add(CaptchaConfiguration.LangType.LANG_HI);
        langTypes.add(CaptchaConfiguration.LangType.LANG_ID);
        langTypes.add(CaptchaConfiguration.LangType.LANG_MY);
        langTypes.add(CaptchaConfiguration.LangType.LANG_LO);
        langTypes.add(CaptchaConfiguration.LangType.LANG_MS);
        langTypes.add(CaptchaConfiguration.LangType.LANG_PL);
        langTypes.add(CaptchaConfiguration.LangType.LANG_PT);
        langTypes.add(CaptchaConfiguration.LangType.LANG_ES);
        langTypes.add(CaptchaConfiguration.LangType.LANG_TR);
    }

    /**
     * The whole check runs under the class lock, so concurrent first calls create only one
     * instance, at the cost of locking on every call.
     */
    public static CaptchaManager getInstance() {
        synchronized (CaptchaManager.class) {
            if (null == instance) {
                instance = new CaptchaManager();
            }
            return instance;
        }
    }

    public String getToken() {
        return token;
    }

    public void startVerify(Context mContext, CaptchaListener captchaListener) {
        AccountApi.getInstance().getVerifyInfo(new ResultCallback<NetEaseVerifyEntity>() {
            @Override
            public void onResult(int code, String msg, NetEaseVerifyEntity data) {
                // When data is null nothing is shown and the listener receives no call; code and
                // msg are not inspected.
                if (data != null) {
                    captchaId = data.getVerificationNo();
                    captchaConfig = new CaptchaConfiguration.Builder()
                            .captchaId(data.getVerificationNo())
                            .listener(captchaListener)
                            .languageType(getLangType(data.getLanguage()))
                            .build(mContext);

                    // Validation starts only after the asynchronous fetch returns, so captchaId
                    // stays unset until then.
                    Captcha.getInstance()
                            .init(captchaConfig)
                            .validate();
                }
            }
        });
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCaptchaId() {
        return captchaId;
    }
}
