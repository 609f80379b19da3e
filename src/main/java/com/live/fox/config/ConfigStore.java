package com.live.fox.config;

import com.live.fox.cache.AppConfig;

/**
 * The settings the dialogs read, kept by AppConfig.
 */
public class ConfigStore {

    /** "1" when the recharge gift is offered (saved from the home config). */
    public static String getGiftStatus() {
        return AppConfig.getShowRechargeGift();
    }

    /** Drops the signed-in state before signing in again. */
    public static void clearCache() {
        AppConfig.clearLoginData();
    }
}
