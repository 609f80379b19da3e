/*
 * Receives RxJava results wrapped in RxRoot and turns them into UI state on a status container, a
 * submit button and, in list mode, a SwipeRecyclerView and its adapter. onNext treats codes "0"
 * and "200" as success and passes the reply to onSuccess, which finds a list and fills or appends
 * to the adapter according to the page. Other codes either trigger session handling or fall
 * through to onError(code, msg). onError(Throwable) maps transport exceptions to localized text
 * and a code, then reaches the same onError(code, msg), which updates the error views.
 */
package com.live.fox.rxcommon.http;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonParseException;
import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.SplashActivity;
import com.live.fox.cache.AppConfig;
import com.live.fox.dialog.ActionDialog;
import com.live.fox.dialog.DialogHelper;
import com.live.fox.dialog.TipButtomDialog;
import com.live.fox.entity.MessageEvent;
import com.live.fox.okhttp.download.UpdateDownloader;
import com.live.fox.rxcommon.base.status.StatusContainer;
import com.live.fox.rxcommon.base.status.StatusContainerProvider;
import com.live.fox.rxcommon.base.status.SwipeStatusContainer;
import com.live.fox.rxcommon.widget.SubmitButton;
import com.live.fox.rxcommon.widget.SwipeRecyclerView;
import com.live.fox.ui.login.LoginModeSelActivity;
import com.live.fox.utils.ActivityStack;
import com.live.fox.utils.ActivityUtils2;
import com.live.fox.utils.NetworkUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import retrofit2.HttpException;

public class HttpObserver<T> implements Observer<RxRoot<T>> {
    public static final int ERROR_BUSINESS = 2;
    private StatusContainer statusController;
    private SubmitButton submitButton;
    /**
     * Together with page 1, this decides whether errors and empty results replace the whole
     * screen.
     */
    private boolean isFirst = false;
    private SwipeRecyclerView swipeRecyclerView;
    private BaseQuickAdapter childBaseQuickAdapter;
    /**
     * Page 1 replaces the adapter data and shows the empty view when there are no rows; other
     * pages append. Non-list observers keep 0.
     */
    private int page = 0;
    private boolean isList = false;
    /**
     * Holds the last transport error text so that an identical error is not toasted twice in a
     * row.
     */
    String lastToast="";

    public HttpObserver() {
    }

    public HttpObserver(boolean isFirst, StatusContainerProvider homeActivity) {
        this.isFirst = isFirst;
        statusController = homeActivity.getStatusViewContainer();
    }

    public HttpObserver(StatusContainerProvider homeActivity) {
        statusController = homeActivity.getStatusViewContainer();
    }

    public HttpObserver(StatusContainerProvider homeActivity, SubmitButton submitButton) {
        this.submitButton = submitButton;
        statusController = homeActivity.getStatusViewContainer();
    }

    /**
     * In list mode, index is the page number, and a first load shows the list's loading state at
     * construction.
     */
    public HttpObserver(boolean isFirst, int index, SwipeRecyclerView swipeRecyclerView, BaseQuickAdapter adapter) {
        isList = true;
        this.swipeRecyclerView = swipeRecyclerView;
        if (isFirst) {
            this.swipeRecyclerView.showLoading();
        }
        this.isFirst = isFirst;
        this.childBaseQuickAdapter = adapter;
        this.page = index;
        statusController = swipeRecyclerView.getStatusViewContainer();
    }

    static void dismissDialog(View view, ActionDialog dialog) {
        dialog.dismiss();
    }

    // Runs on a worker thread, so a looper is prepared before the dialog is shown.
    static void showMessageDialog(RxRoot root) {
        // Looper.prepare throws if the thread already has a looper, hence the check.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        DialogHelper.showTipDialog(ActivityUtils2.getTopActivity(), root.getMsg());
        // loop() runs this thread's message queue, so the dialog created here can draw and receive
        // clicks.
        Looper.loop();
    }

    static void onUpdateClick(View view, ActionDialog dialog) {
        dialog.dismiss();
        // The download starts only when the configured update URL is non-empty.
        if (!TextUtils.isEmpty(AppConfig.getUpdateUrl())) {
            new UpdateDownloader(ActivityUtils2.getTopActivity()).download(AppConfig.getUpdateUrl());
        }
    }

    // Runs on a worker thread, so a looper is prepared before the dialog is shown.
    static void showUpdateDialog(RxRoot root) {
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        DialogHelper.showTwoButtonDialog(ActivityUtils2.getTopActivity(), root.getMsg(),
                CancelClickListener.instance, ConfirmClickListener.instance);
        Looper.loop();
    }

    @Override
    public void onComplete() {

    }

    public void onError(String code, String msg) {
        if (TextUtils.isEmpty(msg)) {
            // An empty message is replaced with the default retry text.
            msg = "加载数据失败，点击刷新一下";
        }
        if (swipeRecyclerView != null) {
            swipeRecyclerView.showLoadError();
        }
        if (null != submitButton)
            submitButton.setEnabled();
        if (statusController != null) {
            statusController.setErrorText2(msg);
            if (statusController instanceof SwipeStatusContainer) {
                ((SwipeStatusContainer) statusController).updateRefreshState();
            }
        }

        // Only first loads or page 1 get the full-screen error; later pages keep their content.
        // Code "-100" shows the network-error view only for a SwipeStatusContainer, and any other
        // code calls showError.
        if (isFirst || page == 1) {
            if (TextUtils.equals(code, "-100")) {
                if (statusController instanceof SwipeStatusContainer) {
                    ((SwipeStatusContainer) statusController).showNetworkError();
                }
            } else

                statusController.showError();
        }
    }

    @Override
    public void onError(Throwable e) {


        String error = e.getMessage();
        // "500" stays for HTTP errors, parse errors and anything unrecognised; connection and
        // timeout failures become "-100".
        String code = "500";
        Log.e("----onError------", e.toString());
        // Being offline is checked first, so any exception while disconnected reads as no network.
        if (!NetworkUtils.isConnected()) {
            error = onException(ExceptionReason.OFF_NETWORK);

        } else {
            if (e instanceof HttpException) {
                // onException leaves BAD_NETWORK on its default, so non-2xx responses show the
                // time-out text.
                error = onException(ExceptionReason.BAD_NETWORK);
            } else if (e instanceof ConnectException
                    || e instanceof UnknownHostException) {

                error = onException(ExceptionReason.CONNECT_ERROR);
                code = "-100";
            } else if (e instanceof InterruptedIOException) {
                // SocketTimeoutException is a subclass, so socket timeouts land here.
                error = onException(ExceptionReason.CONNECT_TIMEOUT);
                code = "-100";
            } else if (e instanceof JsonParseException
                    || e instanceof JSONException
                    || e instanceof ParseException) {
                error = onException(ExceptionReason.PARSE_ERROR);
            }
        }
        // The toast appears only on the main thread and is skipped when the text equals the
        // previous error; for example, two failed refreshes while offline give one toast.
        if (isMainThread() && !TextUtils.isEmpty(error) && isShowToast()&&!TextUtils.equals(lastToast,error)) {
            ToastUtils.showToast(error);
        }
        lastToast=error;
        // The retry hint is appended after the toast, so only the error views show it.
        error += ("\n" + ActivityStack.getStringRes(R.string.clickRetry));
        onError(code, error);
        if (null != submitButton)
            submitButton.setEnabled();
    }

    public String onException(ExceptionReason reason) {
        int res = R.string.app_network_error_time_out;
        // CONNECT_TIMEOUT and BAD_NETWORK keep the initial time-out text; UNKNOWN_ERROR and any
        // other value get the unknown-error text.
        switch (reason) {
            case CONNECT_ERROR:
                res = R.string.lianjieFail;
                break;

            case CONNECT_TIMEOUT:
                break;
            case BAD_NETWORK:
                break;
            case PARSE_ERROR:
                res = R.string.app_network_error_gson;
                break;
            case OFF_NETWORK:
                res = R.string.network_off;
                break;
            case UNKNOWN_ERROR:
            default:
                res = R.string.app_network_error_unknown;
                break;
        }
        return ActivityStack.getStringRes(res);
    }

    public enum ExceptionReason {
        PARSE_ERROR,
        BAD_NETWORK,
        OFF_NETWORK,
        CONNECT_ERROR,
        CONNECT_TIMEOUT,
        UNKNOWN_ERROR,
    }

    @Override
    public void onNext(RxRoot<T> t) {
        Log.e("-----------------", t.getCode());
        // The content view is shown before onSuccess runs. Any exception from onSuccess is
        // reported as code "-100" with the message "error".
        if (TextUtils.equals(t.getCode(), "0") || TextUtils.equals(t.getCode(), "200")) {
            if (statusController != null) {
                statusController.showCustomView();
            }
            if (null != submitButton)
                submitButton.setEnabled();
            try {
                onSuccess(t);
            } catch (Exception e) {
                onError("-100", "error");
                e.printStackTrace();
            }
        } else {
            Log.e("----onError---11---", t.getCode());
            // 401 or 403 logs out and toasts the server message without calling onError, so the
            // error views stay unchanged.
            if (TextUtils.equals("401", t.getCode()) || TextUtils.equals("403", t.getCode())) {
                UserManager.logout();
                ToastUtils.showToast(t.getMsg());
                return;
            } else if (TextUtils.equals("995", t.getCode())) {
                // For 995, the reply is handed to a new thread and nothing else happens here.
                new Thread(new RxRootRunnable(t)).start();
                return;
            } else if (TextUtils.equals("992", t.getCode())) {//Token过期
                // For 992, login data is cleared, and the expiry tip is shown only if
                // MainActivity.instance exists.
                AppConfig.clearLoginInfo();
                UserManager.logout();

                MainActivity homeActivity = MainActivity.instance;

                if (homeActivity != null) {
                    TipButtomDialog.startWithTips(homeActivity, "đăng nhập hết hạn");
                }
                return;
            } else if (TextUtils.equals("993", t.getCode())) {
                //帐号停用
                List<Activity> tasks = ActivityUtils2.getActivities();
                Log.e("----onError---993---", "instanceof  " + (ActivityUtils2.getTopActivity() instanceof SplashActivity));

                UserManager.logout();
                if (!(ActivityUtils2.getTopActivity() instanceof SplashActivity)) {
                    new Thread(new ListDispatchTask(this,tasks)).start();
                }
            } else if (TextUtils.equals("9999", t.getCode())) {

                // For 9999, an event of type 1 is posted to EventBus, and a cleanup thread starts
                // only when some activity is on top.
                EventBus.getDefault().post(new MessageEvent(1, ""));

                if (ActivityUtils2.getTopActivity() != null) {
                    new Thread(new RxRootCleanupTask(t)).start();
                }
                return;
            }

            if (isMainThread() && !TextUtils.isEmpty(t.getMsg()) && isShowToast()) {
                // Messages containing "Login" are not toasted, but onError still receives them.
                if (!t.getMsg().contains("Login")) {
                    ToastUtils.showToast(t.getMsg());
                }
            }

            onError(t.getCode(), t.getMsg());
        }
    }

    public boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * Subclasses return false to suppress toasts on both error paths.
     */
    public boolean isShowToast() {
        return true;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * Lets subclasses extract a list from replies whose data is not itself a List; returning null
     * falls back to data.
     */
    public List getList(RxRoot<T> t) throws Exception {
        return null;
    }

    /**
     * The list is looked up through getList first, with its exceptions swallowed, and then from
     * data if data is a List. Without a list, page 1 shows the empty views and later pages end
     * load-more.
     */
    public void onSuccess(RxRoot<T> t) throws Exception {
        if (statusController != null) {
            if (statusController instanceof SwipeStatusContainer) {
                ((SwipeStatusContainer) statusController).updateRefreshState();
            }
        }
        List dataList = null;
        try {
            dataList = getList(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dataList == null && t.getData() instanceof List) {
            dataList = (List) t.getData();
        }
        if (dataList != null) {
            if (swipeRecyclerView != null) {
                // Any non-empty page reports load-more complete, even a short last page; only an
                // empty page marks the end.
                if (dataList.size() > 0) {
                    swipeRecyclerView.loadMoreComplete();
                } else {
                    swipeRecyclerView.loadMoreEnd();
                }

            }
            setAdapterData(dataList);
            changeViewStatus(dataList);

        } else {

            if (page == 1) {
                if (swipeRecyclerView != null)
                    swipeRecyclerView.showEmpty();
                if (statusController != null)
                    statusController.showEmpty();
            } else {

                if (swipeRecyclerView != null)
                    swipeRecyclerView.loadMoreEnd();

            }
        }

    }

    /**
     * Shows the account-stopped dialog over the first activity in tasks, on a thread prepared the
     * same way as showMessageDialog. tasks must be non-empty and start with an Activity.
     */
    public void showAccountStopDialog(List tasks) {
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }

        DialogHelper.showSingleButtonDialog((Context) tasks.get(0), ((Activity) tasks.get(0)).getString(R.string.accountStop), new ActionDialog.ButtonClickListener() {
            @Override
            public void onClick(View view, ActionDialog dialog) {
                // With the login screen on top, or no activity at all, the click only closes the
                // dialog. Otherwise it logs out and ends the Umeng profile session, leaving the
                // dialog open.
                if (ActivityUtils2.getTopActivity() instanceof LoginModeSelActivity || ActivityUtils2.getTopActivity() == null) {
                    dialog.dismiss();
                } else {
                    UserManager.logout();
                    MobclickAgent.onProfileSignOff();
                }
            }
        });
        Looper.loop();
    }

    private void changeViewStatus(List data) {
        if (swipeRecyclerView != null) {
            // List mode shows the empty view for an empty page 0 or 1 whatever isFirst is;
            // non-list mode also needs isFirst, so an empty refresh keeps the custom view.
            if ((page == 1 || page == 0) && data.size() == 0) {
                swipeRecyclerView.showEmpty();
            } else {
                swipeRecyclerView.showContent();
            }
        } else if (statusController != null) {
            if ((page == 1 || page == 0) && data.size() == 0 && isFirst) {
                statusController.showEmpty();
            } else {
                statusController.showCustomView();
            }
        }
    }

    /**
     * A typed success hook, separate from onSuccess(RxRoot), which is the one onNext calls.
     */
    public void onSuccess(T t) {

    }

    private void setAdapterData(List data) {
        if (childBaseQuickAdapter == null) {
            return;
        }
        // Page 1 replaces the adapter's data; every other page, including 0, appends, so page 2
        // adds its rows after those of page 1.
        if (page == 1) {
            childBaseQuickAdapter.setNewData(data);
        } else {
            childBaseQuickAdapter.addData(data);
        }
    }


}
