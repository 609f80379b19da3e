package com.live.fox.windowmanager;

import android.app.Activity;

import com.live.fox.utils.ActivityStack;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Closes or forgets the tracked activities of one class.
 */
public class ActivityStackManager {

    /** Finishes every open activity of the class. */
    public static void closeActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(ActivityStack.getActivities())) {
            if (activity.getClass() == cls && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** Stops tracking the activities of the class, without finishing them. */
    public static void remove(Class<?> cls) {
        Iterator<Activity> it = ActivityStack.getActivities().iterator();
        while (it.hasNext()) {
            if (it.next().getClass() == cls) {
                it.remove();
            }
        }
    }
}
