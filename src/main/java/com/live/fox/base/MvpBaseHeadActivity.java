/*
 * Follows the same presenter lifecycle as MvpBaseActivity, with a raw BasePresenter bound and no
 * getPresenter accessor. The presenter is created once in onCreate, a null result stops creation,
 * and onDestroy ends by detaching its view.
 */
package com.live.fox.base;

import android.app.Activity;
import android.os.Bundle;

import com.live.fox.R;
import com.live.fox.mvp.base.BasePresenter;

/**
 *    MvpBaseHeadActivity
 */
public abstract class MvpBaseHeadActivity<P extends BasePresenter> extends BaseActivity {

    protected P presenter;
    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A presenter assigned before super.onCreate is kept; createPresenter runs only while the
        // field is still null.
        if (this.presenter == null) {
            this.presenter = this.createPresenter();
        }

        if (this.presenter == null) {
            throw new NullPointerException(this.getString(R.string.exception_throw));
        } else {
            this.presenter.onCreate((Activity)this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.presenter != null) {
            this.presenter.onDestroy(this);
        }

        if (this.presenter != null) {
            this.presenter.destroy();
            // detachView is the last presenter call this activity makes.
            this.presenter.detachView();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.presenter != null) {
            this.presenter.onStop(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.presenter != null) {
            this.presenter.onStart(this);
        }
    }
}
