/*
 * Closes a screen once its password is set. The screen sets done to true, and the observer tied to
 * the activity's lifecycle shows a toast and finishes it.
 */
package com.live.fox.ui.login;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.live.fox.R;
import com.live.fox.utils.ToastUtils;

/**
 * Whether a password was set: once it was, the screen says so and closes.
 */
public class LoginStateController {
    /**
     * Starts false, so the first value delivered to the observer does nothing.
     */
    final MutableLiveData<Boolean> done = new MutableLiveData<>(false);
    private final Activity activity;

    /**
     * The activity must also be a LifecycleOwner, so the observation follows its lifecycle.
     */
    public <A extends Activity & LifecycleOwner> LoginStateController(A activity) {
        this.activity = activity;
        done.observe(activity, new BooleanObserver2(this));
    }

    public void onStateChanged(Boolean isDone) {
        if (isDone) {
            ToastUtils.showToast(activity.getString(R.string.login_password_set));
            activity.finish();
        }
    }
}
