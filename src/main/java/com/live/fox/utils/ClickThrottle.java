package com.live.fox.utils;

import android.os.SystemClock;

/**
 * Drops repeated taps: a check answers true when the previous accepted tap was less than the
 * interval ago, and the caller then ignores the tap. A tap that passes becomes the new reference.
 */
public class ClickThrottle {

    public static final long FAST_INTERVAL = 500L;
    public static final long VERY_FAST_INTERVAL = 300L;
    public static final long LONG_INTERVAL = 1000L;

    private static long lastClickTime;

    /** True when the tap comes within interval ms of the last accepted one. */
    public static synchronized boolean isIntervalClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isFastClick() {
        return isIntervalClick(FAST_INTERVAL);
    }

    public static boolean isVeryFastClick() {
        return isIntervalClick(VERY_FAST_INTERVAL);
    }

    public static boolean isFastClickLong() {
        return isIntervalClick(LONG_INTERVAL);
    }

    /** With check false every tap passes. */
    public static boolean checkFastClick(boolean check) {
        return check && isFastClick();
    }
}
