package com.live.fox.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.live.fox.utils.display.DensityUtils;

/**
 * Status bar looks: the screens draw under a transparent status bar, with dark icons on light
 * screens (darkText true) and light icons otherwise. The several set* names all do this.
 */
public class StatusBarUtils {

    public static int getStatusBarHeight() {
        return DensityUtils.getStatusBarHeight(null);
    }

    public static void setStatusBar(Activity activity, boolean darkText) {
        if (activity == null) {
            return;
        }
        applyWindowStyle(activity.getWindow(), darkText);
    }

    /** Transparent bar with light icons. */
    public static void applyWindowStyle(Window window) {
        applyWindowStyle(window, false);
    }

    private static void applyWindowStyle(Window window, boolean darkText) {
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkText) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void apply(Activity activity, boolean darkText) {
        setStatusBar(activity, darkText);
    }

    public static void setLightMode(Activity activity, boolean darkText) {
        setStatusBar(activity, darkText);
    }

    public static void setLightStatusBar(Activity activity, boolean darkText) {
        setStatusBar(activity, darkText);
    }

    public static void setStatusBarLightMode(Activity activity, boolean darkText) {
        setStatusBar(activity, darkText);
    }

    public static void setDarkMode(Activity activity, boolean darkText) {
        setStatusBar(activity, darkText);
    }

    public static void setStatusBarDark(Activity activity, boolean darkText) {
        setStatusBar(activity, darkText);
    }

    public static void setStatusBarDarkFont(Activity activity, boolean darkText) {
        setStatusBar(activity, darkText);
    }

    public static void setStatusBarDarkText(Activity activity, boolean darkText) {
        setStatusBar(activity, darkText);
    }

    public static void setStatusBarMode(Activity activity, boolean darkText) {
        setStatusBar(activity, darkText);
    }

    public static void setStatusBarStyle(Activity activity, boolean darkText) {
        setStatusBar(activity, darkText);
    }

    public static void setTranslucent(Activity activity, boolean darkText) {
        setStatusBar(activity, darkText);
    }

    public static void setTransparent(Activity activity, boolean darkText) {
        setStatusBar(activity, darkText);
    }

    public static void setStatusBarTranslucent(Activity activity, boolean darkText) {
        setStatusBar(activity, darkText);
    }

    public static void setStatusBarTransparent(Activity activity, boolean darkText) {
        setStatusBar(activity, darkText);
    }

    public static void setTransparentStatusBar(Activity activity, boolean darkText) {
        setStatusBar(activity, darkText);
    }

    /** A solid status bar of the given colour. */
    public static void setColor(Activity activity, int color) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** Hides the status bar. */
    public static void setFullScreen(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
