/*
 * Base fragment on top of BaseContainerFragment that mirrors BaseActivity. initView installs a
 * swipe status container and a hidden white action bar, binds ButterKnife to the root layout, and
 * runs initExtras, initData and initViews. Fragment lifecycle callbacks push FragmentEvent values
 * into a BehaviorSubject that bindUntilEvent exposes. Views are unbound and EventBus is
 * unregistered in onDestroyView, and a showing loading dialog is dismissed in onDestroy. An
 * optional FragmentCallback is told when setup is done.
 */
package com.live.fox.rxcommon.base.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.live.fox.R;
import com.live.fox.dialog.LoadingDialog;
import com.live.fox.rxcommon.base.status.StatusContainer;
import com.live.fox.rxcommon.base.status.SwipeStatusContainer;
import com.live.fox.rxcommon.widget.ActionCallback;
import com.live.fox.rxcommon.widget.Actionbar;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.subjects.BehaviorSubject;

import org.greenrobot.eventbus.EventBus;

/**
 * 所有Fragment的基类
 */
public abstract class BaseFragment extends BaseContainerFragment implements View.OnClickListener,
        LifecycleProvider<FragmentEvent> {

    /**
     * Set by bindViews and released by unbindViews in onDestroyView.
     */
    private Unbinder unbinder;
    private Actionbar actionbar;

    /**
     * Receives onReady at the end of initView when it is not null.
     */
    private FragmentCallback callback;

    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        // Bound streams complete when lifecycleSubject emits the given event, for example
        // DESTROY_VIEW from onDestroyView.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public final io.reactivex.Observable<FragmentEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        return com.trello.rxlifecycle3.android.RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    public interface FragmentCallback {
        void onReady();
    }

    /**
     * Emits events from ATTACH through DETACH and replays the latest one to new subscribers.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    private LoadingDialog loadingDialog;
    private final Handler handler = new Handler();

    /**
     * Auto-dismiss body for the loading dialog; dismissLoadingDialog removes it from the handler.
     */
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                dismissLoadingDialog();
            }
        }
    };

    /**
     * Return true to be registered at the end of initView and unregistered in onDestroyView.
     */
    protected boolean useEventBus() {
        return false;
    }

    /**
     * 初始化Extras
     */
    protected void initExtras() {

    }
    protected abstract void initViews();
    protected abstract void initData();

    /**
     * 重新加载数据
     */
    public void retryLoad() {
        // Unlike in BaseActivity, all four retry hooks here rerun initViews, not initData.
        initViews();
    }

    /**
     * 空数据时重新加载
     */
    public void retryEmpty() {
        initViews();
    }

    /**
     * 重新加载
     */
    public void onRefresh(){

    }
    public void retryError() {
        initViews();
    }

    /**
     * 无网络时重新加载
     */
    protected void retryNoNetwork() {
        initViews();
    }

    /**
     * 绑定Butterknife
     *
     * @param rootView rootView
     */
    public void bindViews(View rootView) {
        // Keeps the Unbinder so the bindings can be released when the view is destroyed.
        unbinder = ButterKnife.bind(this, rootView);
    }

    /**
     * 解绑Butterknife
     */
    public void unbindViews() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // ATTACH is emitted after the superclass call.
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void initView(Bundle saveInstanceState) {
        SwipeStatusContainer swipeContainer = new SwipeStatusContainer(getContext());
        // Maps container events to retry hooks: onReset goes to retryError, onShow to retryEmpty,
        // onHide to retryLoad, onStart to retryNoNetwork, and onFinish to this fragment's
        // onRefresh.
        swipeContainer.setOnLoadListener(new ActionCallback() {

            @Override
            public void onReset() {
                retryError();
            }

            @Override
            public void onFinish() {
                BaseFragment.this.onRefresh();
            }

            @Override
            public void onShow() {
                retryEmpty();
            }

            @Override
            public void onHide() {
                retryLoad();
            }

            @Override
            public void onStart() {
                retryNoNetwork();
            }
        });
        // setStatusViewContainer copies a listener only if a swipe container is already installed.
        setStatusViewContainer(swipeContainer);

        actionbar = new Actionbar(getContext());
        addTitleBarView(actionbar);
        setTitleBarColor(ContextCompat.getColor(getContext(), R.color.white));
        setStatusBarWhenActionbarHideColor(ContextCompat.getColor(getContext(), R.color.white));
        // The title bar starts hidden, so subclasses that need it must show it themselves.
        hideTitleBar();
        actionbar.getIvBack().setOnClickListener(this);
        actionbar.getIvClose().setOnClickListener(this);
        actionbar.getTvTitle().setOnClickListener(this);
        actionbar.getTvRight().setOnClickListener(this);
        actionbar.getTvRighImg().setOnClickListener(this);
        actionbar.getTvRighImg().setVisibility(View.GONE);
        actionbar.getTvRight().setVisibility(View.GONE);
        actionbar.getRightImg2().setOnClickListener(this);
        // Binds after the action bar is added and before initData and initViews read the bound
        // fields.
        bindViews(getRootLayout());
        initExtras();
        hideStatusBarWhenActionbarHide();
        initData();
        initViews();
        if (callback != null){
            callback.onReady();
        }

        // isRegistered avoids a duplicate registration if initView runs again, since EventBus
        // throws on that.
        if(useEventBus() && !EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Routes action bar clicks by view id; every hook is empty here, so back and close do
        // nothing until overridden.
        int i = v.getId();
        if (i == R.id.ivAback) {
            onBackClick(v);
        } else if (i == R.id.ivAclose) {
            onCloseClick(v);
        } else if (i == R.id.tv_actionbar_title) {
            onTitleClick(v);
        } else if (i == R.id.tv_right) {
            onRightTextClick(v);
        } else if (i == R.id.tv_righ_img) {
            onRightImageClick(v);
        } else if (i == R.id.tv_righ_img_2) {
            onRightImage2Click(v);
        }
    }

    /**
     * back view.
     */
    public void onBackClick(View backView) {

    }

    /**
     * close view.
     */
    public void onCloseClick(View closeView) {

    }

    /**
     * action bar right image.
     */
    public void onRightImageClick(View rightImgView) {

    }

    protected void onRightImage2Click(View view){

    }

    /**
     * action bar title.
     */
    public void onTitleClick(View titleView) {

    }


    /**
     * action bar right text.
     */
    public void onRightTextClick(View rightTextView) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public void onDestroy() {
        // Teardown events are emitted before the superclass call, so bound streams complete first.
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
        // Dismissing also removes the pending auto-dismiss timer.
        dismissLoadingDialog();
    }

    @Override
    public void onDestroyView() {
        // Streams bound to DESTROY_VIEW complete before the views are unbound.
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
        unbindViews();
        // Unregisters only when useEventBus is true, matching the registration in initView.
        if(useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Here RESUME is emitted before the superclass call, whereas BaseActivity emits it after.
        lifecycleSubject.onNext(FragmentEvent.RESUME);
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // CREATE_VIEW is emitted once the view exists.
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    /**
     * 关闭加载框
     */
    public void dismissLoadingDialog() {
        // The timer is removed only when a showing dialog is dismissed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            handler.removeCallbacks(dismissRunnable);
        }
    }

    @Override
    public void setStatusViewContainer(StatusContainer statusView) {
        // When both the old and new containers are swipe containers, the new one takes over the
        // old load listener, so the retry hooks stay connected.
        if(getStatusViewContainer() instanceof SwipeStatusContainer
                && statusView instanceof SwipeStatusContainer){
            ((SwipeStatusContainer) statusView).setOnLoadListener(
                    ((SwipeStatusContainer) getStatusViewContainer()).getLoadListener());
        }
        super.setStatusViewContainer(statusView);
    }
}
