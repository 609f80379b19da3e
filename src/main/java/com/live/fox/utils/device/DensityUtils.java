package com.live.fox.utils.device;

/**
 * Another name for com.live.fox.utils.display.DensityUtils.
 */
public class DensityUtils extends com.live.fox.utils.display.DensityUtils {
}
