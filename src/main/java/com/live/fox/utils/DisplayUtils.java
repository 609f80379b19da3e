package com.live.fox.utils;

/**
 * Another name for com.live.fox.utils.display.DensityUtils (status bar height, safe top, dp/px).
 */
public class DisplayUtils extends com.live.fox.utils.display.DensityUtils {

    public static class DensityUtils extends com.live.fox.utils.display.DensityUtils {
    }
}
