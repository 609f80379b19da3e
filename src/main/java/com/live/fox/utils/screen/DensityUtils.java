package com.live.fox.utils.screen;

/**
 * Another name for com.live.fox.utils.display.DensityUtils.
 */
public class DensityUtils extends com.live.fox.utils.display.DensityUtils {
}
