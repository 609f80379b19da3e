/*
 * Creates a presenter from PresenterFactory when the fragment is constructed and forwards fragment
 * callbacks to it while it is non-null. onAttach reports creation and onHiddenChanged passes the
 * hidden flag. onCreateView calls onFragmentDestroy and then attaches this fragment as the view.
 * onDetach calls onFragmentPause.
 */
package com.live.fox.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.live.fox.base.BaseFragment;
import com.live.fox.base.BasePresenter;
import com.live.fox.mvp.base.BaseView;

public abstract class MvpBaseFragment<P extends BasePresenter> extends BaseFragment implements BaseView {
   /**
    * As a field initializer, this runs during construction, before any lifecycle callback reaches
    * the fragment.
    */
   protected P presenter = PresenterFactory.create(this);
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (presenter != null) {
            presenter.onFragmentCreate(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (presenter != null) {
            presenter.onFragmentCreateCompat(this, hidden);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (presenter != null) {
            presenter.onFragmentDestroy(this);
            presenter.attachView(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null) {
            presenter.onFragmentPause(this);
        }
    }
}
