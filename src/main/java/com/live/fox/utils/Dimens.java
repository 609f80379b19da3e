package com.live.fox.utils;

/**
 * Holder of the sizing helpers under the names some callers use.
 */
public class Dimens {

    public static class DensityUtils extends com.live.fox.utils.display.DensityUtils {
    }

    public static class ScreenUtils extends com.live.fox.utils.display.DensityUtils {
    }
}
