package com.live.fox.utils;

import android.app.Activity;

/**
 * The first step of a screen's onCreate: its window draws under a transparent status bar, which
 * the StatusBarUtils call that follows styles. The several names all do this.
 */
public class ActivityUtils {

    public static void setup(Activity activity) {
        StatusBarUtils.applyWindowStyle(activity.getWindow());
    }

    public static void init(Activity activity) {
        setup(activity);
    }

    public static void initActivity(Activity activity) {
        setup(activity);
    }

    public static void setupWindow(Activity activity) {
        setup(activity);
    }

    public static void register(Activity activity) {
        setup(activity);
    }

    public static void addActivity(Activity activity) {
        setup(activity);
    }

    public static void attach(Activity activity) {
        setup(activity);
    }

    public static void start(Activity activity) {
        setup(activity);
    }

    public static void setTransparentStatus(Activity activity) {
        setup(activity);
    }

    public static void setTransparentStatusBar(Activity activity) {
        setup(activity);
    }

    public static void setSystemBarStyle(Activity activity) {
        setup(activity);
    }

    public static void setFullScreen(Activity activity) {
        StatusBarUtils.setFullScreen(activity);
    }
}
