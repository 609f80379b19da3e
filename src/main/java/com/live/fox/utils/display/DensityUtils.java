package com.live.fox.utils.display;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import com.live.fox.common.CommonApp;

/**
 * dp/px conversion and screen sizes. This is the one implementation; the other DensityUtils,
 * DimenUtils, DisplayUtils and Dimens classes are names for it.
 */
public class DensityUtils {

    private static DisplayMetrics metrics(Context context) {
        Context c = context != null ? context : CommonApp.getInstance();
        return c != null ? c.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    /** dp to whole pixels, rounded to the nearest. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * metrics(context).density + 0.5f);
    }

    /** dp to pixels with the application's density. */
    public static int dp2px(float dp) {
        return dp2px(null, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dp(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPxSize(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int toPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /** Pixels to whole dp, rounded to the nearest. */
    public static int px2dp(Context context, float px) {
        return (int) (px / metrics(context).density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /**
     * A size laid out for a 360 dp wide screen, scaled to this screen's width.
     */
    public static int scaleToScreen(Context context, int size) {
        return (int) ((long) size * getScreenWidth(context) / dp2px(context, 360));
    }

    public static int getStatusBarHeight(Context context) {
        Context c = context != null ? context : CommonApp.getInstance();
        Resources res = c != null ? c.getResources() : Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : dp2px(context, 24);
    }

    /**
     * The top inset, in dp, that a full-screen web page leaves for the status bar of the given
     * height in pixels.
     */
    public static int getSafeTop(Activity activity, int statusBarHeight) {
        return px2dp(activity, statusBarHeight);
    }

    /** The device's maker, model and screen, for the quality screen. */
    public static String getDeviceInfo() {
        DisplayMetrics m = metrics(null);
        return Build.MANUFACTURER + " " + Build.MODEL + " " + m.widthPixels + "x" + m.heightPixels
                + " " + m.densityDpi + "dpi";
    }

    /** The same conversions, under the name some callers use. */
    public static class Converter extends DensityUtils {
    }

    public static class Companion extends DensityUtils {
    }
}
