package com.live.fox;

/**
 * Switches of the home screens: promoteMode shows the promotion layout of the home tabs,
 * showBanner the banner of the first chat tab.
 */
public class AppConfig2 {

    public static boolean promoteMode;

    public static boolean showBanner = true;
}
