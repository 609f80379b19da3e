/*
 * Ties a presenter to a BaseHeadActivity's lifecycle. onCreate obtains the presenter from
 * PresenterFactory, attaches this activity as its view and reports creation. onResume, onPause and
 * onDestroy each forward after the superclass call. If the factory returns null, every forward is
 * skipped, and the presenter field is never cleared on destroy.
 */
package com.live.fox.mvp;

import android.os.Bundle;

import com.live.fox.base.BaseHeadActivity;
import com.live.fox.base.BasePresenter;
import com.live.fox.mvp.base.BaseView;

public class MvpBaseHeadActivity<P extends BasePresenter> extends BaseHeadActivity implements BaseView {
    protected P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = PresenterFactory.create(this);
        if (presenter != null) {
           presenter.attachView(this);
           presenter.onActivityCreate(this);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onActivityDestroy(this);

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onActivityPause(this);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onActivityResume(this);

        }

    }

}
