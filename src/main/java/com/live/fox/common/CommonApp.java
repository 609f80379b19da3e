package com.live.fox.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.view.View;

import org.litepal.LitePal;

import com.live.fox.AppConfig3;
import com.live.fox.utils.ActivityStack;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * The application: keeps itself reachable for code without a context, tracks the activity in
 * front, and holds the state the live room and games share across screens.
 */
public class CommonApp extends Application {

    private static CommonApp instance;

    /** The activity most recently resumed. */
    public static WeakReference<Activity> activityRef = new WeakReference<>(null);
    /** Set when the app was opened on an inner screen, so going back opens the main screen. */
    public static boolean initialized;
    public static boolean debugMode;
    /** Name of the game period shown, and its end in elapsedRealtime milliseconds. */
    public static String appTag = "";
    public static long startTime;
    /** Seconds left in the current game period. */
    public static int phoneState;
    /** Pauses the live players during a phone call. */
    public static PhoneStateListener phoneStateListener;

    private final FloatWindow floatView = new FloatWindow();
    private final FloatWindow overlayController = new FloatWindow();

    public static CommonApp getInstance() {
        return instance;
    }

    public static CommonApp getApp() {
        return instance;
    }

    public static CommonApp e() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LitePal.initialize(this);
        ActivityStack.init(this);
        File dir = getExternalFilesDir(null);
        if (dir == null) {
            dir = getFilesDir();
        }
        AppConfig3.storagePath = dir.getAbsolutePath() + "/";
        AppConfig3.basePath = AppConfig3.storagePath;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                activityRef = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** The small live window that stays while the viewer leaves the live room. */
    public FloatWindow getFloatView() {
        return floatView;
    }

    /** The overlay shown over the normal screens when AppConfig3.overlayEnabled. */
    public FloatWindow getOverlayController() {
        return overlayController;
    }

    /**
     * A view shown over the screens: showing or hidden as the screens ask, gone when dismissed.
     */
    public static class FloatWindow {

        private View contentView;
        private boolean showing;

        public void setContentView(View view) {
            contentView = view;
            setShowing(true, null);
        }

        public void setShowing(boolean showing, Activity activity) {
            this.showing = showing && contentView != null;
            CommonApp app = instance;
            AppConfig3.floatWindowShowing = app == null ? this.showing
                    : app.floatView.showing || app.overlayController.showing;
            if (contentView != null) {
                contentView.setVisibility(this.showing ? View.VISIBLE : View.GONE);
            }
        }

        public boolean isShowing() {
            return showing;
        }

        public void dismiss() {
            showing = false;
            AppConfig3.floatWindowShowing = false;
            contentView = null;
        }
    }
}
