/*
 * Keeps an ordered list of the app's live activities, with the one most recently created, started
 * or resumed at the end, by registering lifecycle callbacks on the Application. init must run
 * first: it stores the Application and hooks up the callbacks, and getApplication throws until it
 * has. Destroyed activities leave the list, and the permission helper activity is never added.
 */
package com.live.fox.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.live.fox.common.CommonApp;

import java.util.LinkedList;

public class ActivityStack {
    /**
     * Oldest at the head, most recently active at the tail; getActivities hands out this same
     * list, not a copy.
     */
    private static final LinkedList<Activity> activities = new LinkedList<>();

    /**
     * Looks the id up in the CommonApp instance's resources rather than in an activity's.
     */
    public static String getStringRes(int id) {
        return CommonApp.getInstance().getResources()
                .getString(id);
    }

    /**
     * Example: with [A, B], resuming A finds it is not last, so the list becomes [B, A]; resuming
     * A again then changes nothing, because it is already last.
     */
    static void trackActivity(Activity activity) {
        if (activity.getClass() == PermissionUtils.PermissionActivity.class) {
            return;
        }

        if (activities.contains(activity)) {
            if (!activities.getLast().equals(activity)) {
                activities.remove(activity);
                activities.addLast(activity);
            }
        } else {
            activities.addLast(activity);
        }
    }

    private static final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            ActivityStack.trackActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            ActivityStack.trackActivity(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            ActivityStack.trackActivity(activity);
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
            // Removal uses equals, so an activity that was never added is simply ignored.
            ActivityStack.activities.remove(activity);
        }
    };

    @SuppressLint("StaticFieldLeak")
    private static Application application;

    public static void init(Context context) {
        // The cast requires the application context to be an Application; calling init again
        // registers the callbacks a second time, and trackActivity's repeat handling gives the
        // same list order.
        ActivityStack.application = (Application) context.getApplicationContext();
        ActivityStack.application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public static LinkedList<Activity> getActivities() {
        return activities;
    }

    public static Application getApplication() {
        if (application == null) {
            throw new NullPointerException("u should init first");
        }
        return application;
    }

}
