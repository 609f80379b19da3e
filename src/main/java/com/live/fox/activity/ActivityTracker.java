/*
 * Keeps one shared stack of weak references to BaseActivity instances, so screens can be found or
 * closed without the tracker keeping them in memory. pushActivity creates the stack on first use
 * and appends to it, and removeActivity drops a given reference. getTopActivity reads the last
 * entry pushed. finishActivity walks from the bottom, prunes entries whose activity has been
 * collected, and finishes the first activity of the requested class.
 */
package com.live.fox.activity;

import android.app.Activity;
import android.util.Log;

import com.live.fox.rxcommon.base.base.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.ListIterator;
import java.util.Stack;

public class ActivityTracker {
    /**
     * Created eagerly when the class loads, so in the shown code the null check in getInstance
     * never creates a second instance.
     */
    private static ActivityTracker instance = new ActivityTracker();
    private Stack<WeakReference<BaseActivity>> activityStack;

    // 私有构造方法，防止外部实例化
    private ActivityTracker() {}

    // 获取单例实例
    public static ActivityTracker getInstance() {
        if (instance == null) {
            instance = new ActivityTracker();
        }
        return instance;
    }

    public BaseActivity getTopActivity() {
      // The top reference is read twice. The null result covers an activity that was
      // garbage-collected while its reference stayed on the stack.
      if (activityStack == null || activityStack.isEmpty()) {
          return null;
      }
      Activity activity = (Activity) activityStack.lastElement().get();
      if (activity == null){
          return null;
      }
      return activityStack.lastElement().get();
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivity(Class<?> cls) {
        try {
            // A ListIterator lets entries be removed during the walk without a
            // ConcurrentModificationException.
            ListIterator<WeakReference<BaseActivity>> iterator = activityStack.listIterator();
            while (iterator.hasNext()) {
                Activity activity = iterator.next().get();
                if (activity == null) {
                    iterator.remove();
                } else if (activity.getClass() == cls) {
                    // 找到指定类名的Activity 直接移除
                    iterator.remove();
                    if (activity != null) {
                        activity.finish();
                    }
                    break;
                }
            }
        } catch (Exception e) {
            Log.e("ActivityStackManager", String.valueOf(e.getMessage()));
        }
    }

    // 添加到栈中
    public void pushActivity(WeakReference<BaseActivity> reference) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(reference);
    }

    // 从栈中移除
    public void removeActivity(WeakReference<BaseActivity> reference) {
        if (activityStack != null) {
            // WeakReference does not override equals, so this removes only the same reference
            // object that was pushed, not a new reference to the same activity.
            activityStack.remove(reference);
        }
    }
}
