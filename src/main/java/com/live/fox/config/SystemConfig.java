package com.live.fox.config;

import com.live.fox.utils.SpUtils;

/**
 * Server-given rates kept in the app's settings store.
 */
public class SystemConfig {

    /** The price of one USDT in the app's currency. */
    public static String getUsdtRate() {
        return SpUtils.getInstance("appconfig").getString("usdtRate", "1");
    }
}
