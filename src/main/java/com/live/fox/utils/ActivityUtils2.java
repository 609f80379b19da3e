/*
 * Finishes activities and finds the top one, using the activity list held by ActivityStack.
 * finishOthers walks that list from its last element back to its first and calls finishActivity on
 * each activity it does not keep. getTopActivity returns the list's last element. Only when that
 * element is null does it search the framework's ActivityThread records by reflection, and it
 * registers the activity it finds with ActivityStack.trackActivity.
 */
package com.live.fox.utils;

import android.app.Activity;

import com.live.fox.MainActivity;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

public final class ActivityUtils2 {

    public static List<Activity> getActivities() {
        return ActivityStack.getActivities();
    }

    
    
    

    /**
     * Calling overridePendingTransition(0, 0) right after finish() replaces the exit animation
     * with none, so isLoadAnim false closes the activity without animation.
     */
    public static void finishActivity(Activity activity, boolean isLoadAnim) {
        activity.finish();
        if (!isLoadAnim) {
            activity.overridePendingTransition(0, 0);
        }
    }

    

    public static void finishOthers(Class<?> clazz) {
        finishOthers(clazz, false);
    }

    

    /**
     * The class check uses equals, not instanceof, so subclasses of clazz are finished. Any
     * MainActivity is always kept. For example, with [MainActivity, A, B, A] and clazz A, only B
     * is finished.
     */
    public static void finishOthers(Class<?> clazz, boolean isLoadAnim) {
        List<Activity> activities = ActivityStack.getActivities();
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.getClass().equals(clazz) && !(activity instanceof MainActivity)) {
                finishActivity(activity, isLoadAnim);
            }
        }
    }

    
    
    
    

    /**
     * Returns null when the list is empty, because the reflection path is reached only when the
     * list is non-empty and its last element is null.
     */
    public static Activity getTopActivity() {
        if (!ActivityStack.getActivities().isEmpty()) {
            Activity topActivity = ActivityStack.getActivities().getLast();
            if (topActivity != null) {
                return topActivity;
            }
            // Fall back to the resumed activity known to ActivityThread
            try {
                // Gets the current ActivityThread from its static currentActivityThread method.
                // Its private mActivities map holds one record object per activity.
                Class<?> activityThread = Class.forName("android.app.ActivityThread");
                Object activityThreadObject = activityThread.getMethod("currentActivityThread").invoke(null);
                Field activtiesField = activityThread.getDeclaredField("mActivities");
                activtiesField.setAccessible(true);
                @SuppressWarnings("unchecked")
                Map<Object, Object> activities = (Map<Object, Object>) activtiesField.get(activityThreadObject);
                if (activities == null) return null;
                // The first record whose private paused flag is false counts as resumed. Its
                // activity field is read, tracked and returned.
                for (Object activityRecord : activities.values()) {
                    Class<?> activityRecordClass = activityRecord.getClass();
                    Field pausedField = activityRecordClass.getDeclaredField("paused");
                    pausedField.setAccessible(true);
                    if (!pausedField.getBoolean(activityRecord)) {
                        Field activityField = activityRecordClass.getDeclaredField("activity");
                        activityField.setAccessible(true);
                        Activity activity = (Activity) activityField.get(activityRecord);
                        ActivityStack.trackActivity(activity);
                        return activity;
                    }
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
