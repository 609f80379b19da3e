/*
 * Holds the view that a presenter drives. attachView stores it, detachView clears it, and
 * isViewAttached lets subclasses check the view is still there before calling it. The lifecycle
 * hooks do nothing unless overridden, and subclasses must implement start and destroy.
 */
package com.live.fox.mvp.base;

import android.app.Activity;

import com.live.fox.utils.LogUtils;

public abstract class BasePresenter<V extends BaseView> {
    protected V view;

    /**
     * 传递view
     */
    public void attachView(V view) {
        this.view = view;
    }

    /**
     * view不需要使用再销毁
     */
    public void detachView() {
        LogUtils.log("detachView");
        if (view != null) {
            view = null;
        }
    }

    /**
     * 判断是否有view
     */
    public boolean isViewAttached() {
        return view != null;
    }

    // Lifecycle hooks, empty by default

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public abstract void start();
    public abstract void destroy();
}
