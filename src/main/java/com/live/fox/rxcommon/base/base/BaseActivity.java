/*
 * Base screen that adds a swipe status container, a white action bar, a loading dialog, a toast
 * helper and an RxLifecycle event stream to the layout shell of MultifunctionalActivity. The
 * parent's onCreate builds the views and then calls initContent. initContent wires the status
 * container's retry callbacks, installs the action bar, binds ButterKnife, and runs initExtras,
 * initViews and initData in that order before optional EventBus registration. Lifecycle callbacks
 * push ActivityEvent values into a BehaviorSubject that bindUntilEvent exposes, and they also show
 * or hide the overlay through updateStatusBarStyle. Action bar clicks come back through onClick
 * and are routed to overridable click hooks.
 */
package com.live.fox.rxcommon.base.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.live.fox.AppConfig3;
import com.live.fox.R;
import com.live.fox.common.CommonApp;
import com.live.fox.dialog.CustomToast;
import com.live.fox.dialog.LoadingDialog;
import com.live.fox.activity.ActivityTracker;
import com.live.fox.rxcommon.base.status.StatusContainer;
import com.live.fox.rxcommon.base.status.SwipeStatusContainer;
import com.live.fox.rxcommon.widget.ActionCallback;
import com.live.fox.rxcommon.widget.Actionbar;
import com.live.fox.utils.StringUtils;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.subjects.BehaviorSubject;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;

/**
 * 所有activity的基类
 */
public abstract class BaseActivity extends MultifunctionalActivity implements View.OnClickListener,
        LifecycleProvider<ActivityEvent> {
    /**
     * Only one loading dialog is tracked. showLoadingDialog reuses it while it is showing and
     * replaces it otherwise.
     */
    private LoadingDialog loadingDialog;
    /**
     * Replays the latest ActivityEvent to new subscribers. CREATE is emitted only after the parent
     * onCreate returns, which is after initContent has already run initViews and initData.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    private Actionbar actionbar;
    /**
     * Holds the last toast so showToast can cancel it before showing the next one.
     */
    CustomToast toast;

    /**
     * Created on the thread that constructs the activity, the main thread for activities, so the
     * auto-dismiss runnable runs there too.
     */
    private final Handler handler = new Handler();

    /**
     * Timer body for the loading dialog. showLoadingDialog posts it with a 15 second delay, and
     * dismissLoadingDialog removes it.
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
     * Subclasses return true to be registered with the default EventBus at the end of initContent
     * and unregistered in onDestroy.
     */
    protected boolean useEventBus() {
        return false;
    }

    static {
        // Runs once when the class loads, so vector drawables can be used from resources on every
        // screen that extends this class.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Called from initContent before initData, after views are bound. Screens that set up their
     * views in initView get it called from here.
     */
    protected void initViews() {
        initView();
    }

    protected void initView() {
    }

    protected void initData() {
    }

    /** Hook for window set-up that screens call before their views; the base needs none. */
    protected void initWindow() {
    }

    /** Hook for screens that wire their click listeners apart, run right after initViews. */
    protected void initListener() {
    }

    /** Hook for screens that create a presenter; run before initViews. */
    protected void initPresenter() {
    }

    /**
     * For screens that draw their own title bar: the action bar goes and a strip as high as the
     * status bar stays above the content.
     */
    protected void initStatusBar() {
        hideActionBar();
        showStatusBarPlaceholder();
    }

    protected void initTitleBar() {
        hideActionBar();
    }

    /**
     * The swipe container's ActionCallback calls the four retry hooks, and each one reloads by
     * rerunning initData. Override a single hook to react to one state only.
     */
    public void retryLoad() {
        initData();
    }

    public void retryEmpty() {
        initData();
    }

    public void retryError() {
        initData();
    }

    public void retryNoNetwork() {
        initData();
    }

    /**
     * Shows the default loading text. The dialog cannot be cancelled by back or by an outside
     * touch, and stopTouch is true.
     */
    public void showLoading() {
        showLoadingDialog(getString(R.string.baseLoading), false, true);
    }

    /**
     * Works only after initContent has created the action bar; before that actionbar is null.
     */
    public void showRightImage() {
        actionbar.getTvRighImg().setVisibility(View.VISIBLE);
    }

    /**
     * When a dialog is already showing, it is returned unchanged, so a second call's message and
     * flags are ignored. cancel controls both back-button cancel and outside-touch cancel, and
     * stopTouch is handed to setAttributesLocked.
     */
    public LoadingDialog showLoadingDialog(String message, boolean cancel,
                                                   boolean stopTouch) {

        if (loadingDialog != null && loadingDialog.isShowing()) {
            return loadingDialog;
        }

        LoadingDialog.Builder builder = new LoadingDialog.Builder(this);
        builder.setMessage(message);
        builder.setCancelable(cancel);
        builder.setCancelOnTouchOutside(cancel);
        loadingDialog = builder.create();
        loadingDialog.setAttributesLocked(stopTouch);
        loadingDialog.show();

        // Removing before posting keeps a single pending timer, so the dialog closes by itself 15
        // seconds after the latest new dialog was shown.
        handler.removeCallbacks(dismissRunnable);
        handler.postDelayed(dismissRunnable, 15000);
        return loadingDialog;
    }

    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        // Bound streams complete when lifecycleSubject emits the given event; for example,
        // bindUntilEvent(ActivityEvent.DESTROY) ends at onDestroy.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public final io.reactivex.Observable<ActivityEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        return com.trello.rxlifecycle3.android.RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    protected void initExtras() {

    }

    /**
     * Called from the parent onCreate after the root, the action bar container and a plain status
     * container exist, and before this class emits CREATE.
     */
    @Override
    public void initContent(Bundle saveInstanceState) {
        getRootView().setBackgroundColor(ContextCompat.getColor(this,R.color.colorF6F7FC));
        // The tracker gets only a weak reference, so it does not keep the activity alive by
        // itself.
        ActivityTracker.getInstance().pushActivity(new WeakReference<>(this));

        SwipeStatusContainer swipeContainer = new SwipeStatusContainer(this);

        // Maps container events to retry hooks: onReset goes to retryError, onShow to retryEmpty,
        // onHide to retryLoad, onStart to retryNoNetwork, and onFinish to this activity's
        // onRefresh.
        swipeContainer.setOnLoadListener(new ActionCallback() {

            @Override
            public void onReset() {
                retryError();
            }

            @Override
            public void onFinish() {
                BaseActivity.this.onRefresh();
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

        // The current container is still the plain StatusContainer from onCreate, so setStatusView
        // keeps the listener just set instead of copying one.
        setStatusView(swipeContainer);

        actionbar = new Actionbar(this);
        setActionBar(actionbar);
        setActionBarColor(ContextCompat.getColor(this,R.color.white));
        setStatusBarColor3(ContextCompat.getColor(this,R.color.white));
        // The action bar is shown by default here, whereas BaseFragment hides its own.
        showActionBar();
        actionbar.getIvBack().setOnClickListener(this);
        actionbar.getIvClose().setOnClickListener(this);
        actionbar.getTvTitle().setOnClickListener(this);
        actionbar.getTvRight().setOnClickListener(this);
        actionbar.getTvRighImg().setOnClickListener(this);
        actionbar.getRightImg2().setOnClickListener(this);
        // Binding runs against the whole root after the status container and action bar are in
        // place, and before initViews, which may read the bound fields.
        bindViews();
        // The right text and image stay hidden until a subclass shows them, for example through
        // setRightImage.
        actionbar.getTvRighImg().setVisibility(View.GONE);
        actionbar.getTvRight().setVisibility(View.GONE);

        initExtras();

        initPresenter();

        initViews();

        initListener();

        initData();

        // The isRegistered check prevents a second registration, which EventBus rejects with an
        // exception.
        if(useEventBus() && !EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    protected void onRightImage2Click(View view){

    }

    /**
     * Forces the font scale back to 1 whenever the system uses another value, so text sizes ignore
     * the user's font size setting. setToDefaults yields a fontScale of 1, and updateConfiguration
     * applies it to the same Resources before they are returned.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1.0F) {
            Configuration newConf = new Configuration();
            newConf.setToDefaults();
            resources.updateConfiguration(newConf, resources.getDisplayMetrics());
        }
        return resources;
    }

    public void onRefresh() {

    }

    @Override
    public void setStatusView(StatusContainer statusView) {
        if(getStatusViewContainer() instanceof SwipeStatusContainer
                && statusView instanceof SwipeStatusContainer){
            ((SwipeStatusContainer) statusView).setOnLoadListener(
                    ((SwipeStatusContainer) getStatusViewContainer()).getLoadListener());
        }
        super.setStatusView(statusView);
    }

    /**
     * toast
     */
    public void showToast(boolean success, String msg) {
        if (toast != null) {
            toast.cancel();
        }
        if (StringUtils.isEmpty(msg)) {
            return;
        }
        CustomToast.ToastBuilder builder = new CustomToast.ToastBuilder(this);
        builder.setMessage(msg);
        builder.setSuccess(success);
        toast = builder.build(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * With true, called from onResume, it shows the overlay when the overlay is enabled and has
     * data. With false, called from onStop, it hides the overlay unless the overlay is disabled or
     * skipOverlayHide is set. In that case the flag is cleared, so it skips exactly one hide.
     */
    public void updateStatusBarStyle(boolean isNormalContainer) {
        if(isNormalContainer) {
            if (AppConfig3.overlayEnabled && AppConfig3.overlayData != null) {
                CommonApp.getInstance().getOverlayController().setShowing(true, this);
            }
        } else {
            if (!AppConfig3.overlayEnabled || AppConfig3.skipOverlayHide) {
                AppConfig3.skipOverlayHide = false;
            } else {
                CommonApp.getInstance().getOverlayController().setShowing(false, this);
            }
        }

    }

    /**
     * Routes action bar clicks by view id. Back and close finish the activity by default, and the
     * other hooks do nothing until overridden.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ivAback) {
            clickBack(v);
        } else if (i == R.id.ivAclose) {
            clickClose(v);
        } else if (i == R.id.tv_actionbar_title) {
            clickTitle(v);
        } else if (i == R.id.tv_right) {
            clickRightText(v);
        } else if (i == R.id.tv_righ_img) {
            clickRightImg(v);
        } else if (i == R.id.tv_righ_img_2) {
            onRightImage2Click(v);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources here applies the font scale reset before the superclass handles the
        // new configuration.
        if (newConfig.fontScale != 1.0F) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate builds the layout and runs initContent, so subscribers bound during
        // initData have not yet seen CREATE.
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    @Override
    protected void onDestroy() {
        // Teardown events are emitted before the superclass call, so bound streams complete first;
        // start-up events are emitted after it.
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
        // dismiss loading
        dismissLoadingDialog();
        ActivityTracker.getInstance().removeActivity(new WeakReference<>(this));
        // Unregisters only when useEventBus is true, matching the registration at the end of
        // initContent.
        if(useEventBus()){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
        // onResume shows the overlay, and onStop hides it again.
        updateStatusBarStyle(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);


    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
        updateStatusBarStyle(false);
    }

    /**
     * back view.
     */
    public void clickBack(View backView) {
        finish();
    }

    /**
     * close view.
     */
    public void clickClose(View closeView) {
        finish();
    }



    /**
     * action bar title.
     */
    public void clickTitle(View titleView) {

    }

    /**
     * set title text id.
     */
    @Override
    public void setTitle(int titleId) {
        // adjustTitleMargin follows every title change, both here and in setTitleText.
        actionbar.getTvTitle().setText(titleId);
        actionbar.adjustTitleMargin();
    }

    /**
     * action bar right text.
     */
    public void clickRightText(View rightTextView) {

    }

    /**
     * Makes the right image visible before setting its drawable, so callers need no separate
     * showRightImage call.
     */
    public void setRightImage(int resId){
        showRightImage();
        actionbar.getTvRighImg().setImageResource(resId);
    }


    /**
     * action bar right image.
     */
    public void clickRightImg(View rightImgView) {

    }

    /**
     * binds the view
     */
    protected void bindViews() {
        // Binds this activity's fields to views under the root layout, which holds the action bar,
        // the status container and the content.
        ButterKnife.bind(this, getRootView());
    }


    /**
     * set titlebar text
     */
    public void setTitleText(String titltText) {
        actionbar.getTvTitle().setText(titltText);
        actionbar.adjustTitleMargin();
    }


    public void hideLoading() {
        dismissLoadingDialog();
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


    /**
     * Null until initContent has run.
     */
    public Actionbar getActionbar() {
        return actionbar;
    }
}
