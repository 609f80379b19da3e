/*
 * Base activity that owns one presenter for its lifetime. The presenter is obtained through
 * createPresenter in onCreate and is then called from the activity's lifecycle callbacks, with its
 * view detached on destroy. Subclasses must return a non-null presenter, or the activity stops
 * during creation.
 */
package com.live.fox.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.CallSuper;

import com.live.fox.R;
import com.live.fox.mvp.base.BasePresenter;
import com.live.fox.mvp.base.BaseView;

/**
 * MvpBaseActivity
 */
public abstract class MvpBaseActivity<P extends BasePresenter<? extends BaseView>> extends BaseActivity {

    protected P presenter;

    protected abstract P createPresenter();

    public P getPresenter() {
        return this.presenter;
    }

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // createPresenter runs only when no presenter is set yet, so a subclass may assign one
        // before calling super.onCreate.
        if(this.presenter == null) {
            this.presenter = this.createPresenter();
        }

        if(this.presenter == null) {
            // A null presenter is treated as a setup error and aborts creation with a localized
            // message.
            throw new NullPointerException(this.getString(R.string.exception_throw));
        } else {
            this.presenter.onCreate((Activity)this);
        }
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(this.presenter != null) {
            this.presenter.onDestroy(this);
        }

        if(this.presenter != null) {
            this.presenter.destroy();
            this.presenter.detachView();
        }

    }

    @CallSuper
    @Override
    protected void onPause() {
        super.onPause();
        if(this.presenter != null) {
            this.presenter.onStop(this);
        }

    }

    @CallSuper
    @Override
    protected void onResume() {
        super.onResume();
        if(this.presenter != null) {
            this.presenter.onStart(this);
        }

    }
}
