/*
 * Generic presenter base that holds a view and a model. Every activity and fragment lifecycle hook
 * here is an empty no-op, so a subclass gets no behaviour from any hook it does not override. The
 * view is set through attachView, and the model is left for subclasses to assign.
 */
package com.live.fox.base;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.live.fox.mvp.base.BaseView;

public abstract class BasePresenter<M extends com.live.fox.mvp.BaseModel,V extends BaseView> {

    protected V view;
    protected M model;

    public BasePresenter() {
    }

    public void onCreate(Activity activity) {

    }

    public void onStart(Activity activity){

    }

    /**
     *  给view 赋值
     */
    public void attachView(V view) {
        this.view = view;
    }

    public void onStop(Activity activity){

    }

    public void onDestroy(Activity activity){

    }

    /**************************************** onActivity ************************************/
    public void onActivityCreate(Activity activity){

    }

    public void onActivityResume(Activity activity){

    }

    public void onActivityPause(Activity activity){

    }

    public void onActivityDestroy(Activity activity){

    }

    /**************************************** onFragment ************************************/
    public void onFragmentCreate(Fragment fragment){

    }

    public void onFragmentCreateCompat(Fragment fragment, boolean isLandScape){

    }

    public void onFragmentDestroy(Fragment fragment){

    }

    public void onFragmentPause(Fragment fragment){

    }

}
