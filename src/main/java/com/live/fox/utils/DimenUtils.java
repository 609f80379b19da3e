package com.live.fox.utils;

/**
 * Another name for com.live.fox.utils.display.DensityUtils.
 */
public class DimenUtils extends com.live.fox.utils.display.DensityUtils {
}
