package com.live.fox.utils.dimens;

/**
 * Another name for com.live.fox.utils.display.DensityUtils.
 */
public class ScreenUtils extends com.live.fox.utils.display.DensityUtils {
}
