/*
 * Extends the container shell with an RxLifecycle event stream, a timed loading dialog, a default
 * title bar and a swipe status container. Each Fragment callback pushes its FragmentEvent into one
 * BehaviorSubject, which bindToLifecycle and bindUntilEvent use to end subscriptions. initView
 * installs a SwipeStatusContainer whose five callbacks lead to retry, refresh and empty hooks,
 * four of which default to the abstract loadData. It then adds the Actionbar, binds ButterKnife
 * and calls onViewBound and then onViewReady. loadData also runs from onLazyLoad.
 */
package com.live.fox.rxcommon.base.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.live.fox.R;
import com.live.fox.dialog.LoadingDialog;
import com.live.fox.rxcommon.base.status.SwipeStatusContainer;
import com.live.fox.rxcommon.base.status.StatusContainer;
import com.live.fox.rxcommon.widget.ActionCallback;
import com.live.fox.rxcommon.widget.Actionbar;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.android.FragmentEvent;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment2 extends BaseLazySupportFragment implements View.OnClickListener, LifecycleProvider<FragmentEvent> {
    /**
     * Keeps the latest FragmentEvent and replays it to each new subscriber, so a stream bound
     * partway through the lifecycle still knows the current stage.
     */
    private final io.reactivex.subjects.BehaviorSubject<FragmentEvent> lifecycleSubject = io.reactivex.subjects.BehaviorSubject.create();
    private Actionbar actionbar;
    private LoadingDialog     loadingDialog;
    private Unbinder          unbinder;
    private final Handler     handler             = new Handler();
    /**
     * Posted 15 seconds after a dialog is shown. The isShowing check makes it do nothing if the
     * dialog was already closed.
     */
    private final Runnable    dismissDialogRunnable              = new Runnable() {
        @Override
        public void run() {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                // 关闭弹窗
                dismissDialog();
            }
        }
    };

    /**
     * Only one dialog shows at a time: if one is showing it is returned unchanged, and the new
     * content and flags are ignored. Otherwise a new dialog is built, shown and given a fresh
     * 15-second auto-dismiss.
     */
    public LoadingDialog showDialog(String content, boolean canCancel, boolean backgroundDark) {
        // 弹窗显示中
        if (loadingDialog != null && loadingDialog.isShowing()) return loadingDialog;

        LoadingDialog.Builder builder = new LoadingDialog.Builder(getActivity());
        builder.setMessage(content);
        if (canCancel) {
            builder.setCancelable(true);
            builder.setCancelOnTouchOutside(true);
        } else {
            builder.setCancelable(false);
            builder.setCancelOnTouchOutside(false);
        }
        loadingDialog = builder.create();
        // 设置弹窗大背景
        loadingDialog.setAttributesLocked(backgroundDark);

        loadingDialog.show();

        // 15秒后，就dismiss弹窗
        handler.removeCallbacks(dismissDialogRunnable);
        // Removing first leaves one pending timeout, so the timer counts from the latest show.
        handler.postDelayed(dismissDialogRunnable, 15 * 1000);

        return loadingDialog;
    }

    @SuppressWarnings("nls")
    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        // Ends the bound stream the first time the subject emits the given event, including a
        // replayed current one.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public final io.reactivex.Observable<FragmentEvent> lifecycle() {
        // hide() exposes the events without letting callers cast back to the subject and push
        // their own.
        return lifecycleSubject.hide();
    }

    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Ends the stream at the event opposite to the current one; for example, a subscription
        // made while RESUME is the latest event ends at PAUSE.
        return com.trello.rxlifecycle3.android.RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //使用默认展示方式
        SwipeStatusContainer container = new SwipeStatusContainer(getContext());
        // Maps container callbacks to hooks: onReset to onNetworkRetry, onShow to onEmpty, onHide
        // to onRefresh, onStart to onReload and onFinish to onErrorRetry.
        container.setOnLoadListener(new ActionCallback() {
            @Override
            public void onReset() {
                BaseFragment2.this.onNetworkRetry();

            }

            @Override
            public void onShow() {
                BaseFragment2.this.onEmpty();
            }

            @Override
            public void onHide() {
                BaseFragment2.this.onRefresh();
            }

            @Override
            public void onStart() {
                BaseFragment2.this.onReload();
            }

            @Override
            public void onFinish() {
                BaseFragment2.this.onErrorRetry();
            }

        });
        // The container from onCreateView is a plain StatusContainer, so the override below copies
        // no listener here.
        setStatusViewContainer(container);//增加单页面态容器

        // 将标题栏添加到业务容器中
        actionbar = new Actionbar(getContext());
        addTitleBarView(actionbar);
        setTitleBarColor(ContextCompat.getColor(getContext(), R.color.white));
        setStatusBarWhenActionbarHideColor(ContextCompat.getColor(getContext(), R.color.white));
        // The title bar starts GONE, although its Actionbar is already wired to onClick.
        hideTitleBar();
        actionbar.getIvBack().setOnClickListener(this);
        actionbar.getIvClose().setOnClickListener(this);
        actionbar.getTvTitle().setOnClickListener(this);
        actionbar.getTvRight().setOnClickListener(this);
        actionbar.getTvRighImg().setOnClickListener(this);
        actionbar.getTvRighImg().setVisibility(View.GONE);
        actionbar.getTvRight().setVisibility(View.GONE);
        actionbar.getRightImg2().setOnClickListener(this);
        // Binding against the root lets ButterKnife find views anywhere in the tree built by
        // onCreateView.
        bindButterKnife(getRootLayout());

        onViewBound();

        // onViewBound runs before the status strip is hidden, and onViewReady runs after it.
        hideStatusBarWhenActionbarHide();

        onViewReady();

        if (isEventBusEnabled()) {
            // EventBus throws when the same subscriber registers twice, so this checks first.
            if (!EventBus.getDefault()
                    .isRegistered(this)) {
                EventBus.getDefault()
                        .register(this);
            }
        }
    }

    @Override
    public void setStatusViewContainer(StatusContainer statusViewContainer) {
        // When a swipe container replaces another, the new one takes the old one's load listener,
        // which overwrites any listener set on it before this call.
        if (getStatusViewContainer() instanceof SwipeStatusContainer && statusViewContainer instanceof SwipeStatusContainer) {
            ((SwipeStatusContainer) statusViewContainer).setOnLoadListener(((SwipeStatusContainer) getStatusViewContainer()).getLoadListener());
        }
        super.setStatusViewContainer(statusViewContainer);
    }

    /**
     * Both initView and onDestroyView check this, so it must return the same value for the
     * fragment's whole life.
     */
    protected boolean isEventBusEnabled() {
        return false;
    }

    protected void onViewBound() {
    }

    protected abstract void onViewReady();

    public void bindButterKnife(View rootView) {
        this.unbinder = ButterKnife.bind(this, rootView);
    }

    public void onBackClick(View view) {
    }

    public void onRightClick(View view) {
    }

    public void onRightImgClick(View view) {
    }

    public void onTitleClick(View view) {
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        loadData();
    }

    protected abstract void loadData();

    @SuppressWarnings("nls")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    /**
     * Resource ids are not compile-time constants in library modules, which is what this lint
     * check flags.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivAback:
                onBackClick(view);
                break;
            case R.id.ivAclose:
                onCloseClick(view);
                break;
            case R.id.tv_actionbar_title:
                onTitleClick(view);
                break;
            case R.id.tv_right:
                onRightClick(view);
                break;
            case R.id.tv_righ_img:
                onRightImgClick(view);
                break;
            case R.id.tv_righ_img_2:
                onRightImg2Click(view);
                break;
            default:
                break;
        }
    }
    @SuppressWarnings("nls")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @SuppressWarnings("nls")
    @Override
    public void onDestroy() {
        // DESTROY is emitted before super.onDestroy, so streams bound to it end while the fragment
        // is still intact; the dialog is dismissed last.
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
        dismissDialog();
    }

    @SuppressWarnings("nls")
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        // Runs once per destroyed view, matching initView, which binds and registers once per
        // created view.
        unbindButterKnife();
        if (isEventBusEnabled()) {
            EventBus.getDefault()
                    .unregister(this);
        }
    }

    @SuppressWarnings("nls")
    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @SuppressWarnings("nls")
    @Override
    public void onPause() {
        super.onPause();
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
    }

    @SuppressWarnings("nls")
    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @SuppressWarnings("nls")
    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @SuppressWarnings("nls")
    @Override
    public void onStop() {
        // STOP, like DESTROY and DETACH, is emitted before the super call; the other events are
        // emitted after it.
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @SuppressWarnings("nls")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    public void onCloseClick(View view) {
    }

    /**
     * By default the retry, reload and refresh hooks all reload through loadData, while onEmpty
     * does nothing.
     */
    public void onNetworkRetry() {
        loadData();
    }


    protected void onErrorRetry() {
        loadData();
    }

    public void onReload() {
        loadData();
    }

    public void onEmpty() {
    }

    public void onRefresh() {
        loadData();
    }

    protected void onRightImg2Click(View view) {
    }

    public void showLoading() {
        showDialog(getString(R.string.baseLoading), false, true);
    }

    /**
     * The timeout is cancelled only when this closes a showing dialog. After a user cancel it
     * stays posted and later finds nothing to close.
     */
    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            // 弹窗已关闭，移除超时关闭任务
            handler.removeCallbacks(dismissDialogRunnable);
        }
    }

    /**
     * unbinder is null until bindButterKnife runs, hence the check.
     */
    public void unbindButterKnife() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
