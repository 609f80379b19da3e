/*
 * Lifecycle observer that logs create, resume and destroy events of its owner and also shows a
 * toast on create and destroy.
 */
package com.live.fox;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.live.fox.utils.LogUtils;
import com.live.fox.utils.ToastUtils;

public class TempP implements LifecycleObserver {

    /**
     * Runs on every resume, so it can log many times during one lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void test33() {
        LogUtils.log("test33");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void test331() {
        LogUtils.log("test331");
        ToastUtils.showToast("test331");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void test44() {
        LogUtils.log("test44");
        ToastUtils.showToast("test2");
    }
}
