/*
 * Gives activities a presenter from PresenterFactory, created in onCreate after the superclass
 * setup, attached to this view and told of creation. onResume, onPause and onDestroy each forward
 * to the matching presenter method after their super call. A null presenter from the factory turns
 * every forward into a no-op.
 */
package com.live.fox.mvp;

import android.os.Bundle;

import com.live.fox.base.BaseHeadActivity;
import com.live.fox.base.BasePresenter;
import com.live.fox.mvp.base.BaseView;

public class MvpBaseActivity<P extends BasePresenter> extends BaseHeadActivity implements BaseView {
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
