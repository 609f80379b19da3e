/*
 * A DialogFragment base that pairs a presenter with a loading dialog and toast helpers. The
 * presenter comes from PresenterFactory in the constructor, and again in onCreateView if it is
 * still null. Each time, onFragmentDestroy is called and then this fragment is attached as the
 * view. showLoading replaces any earlier loading dialog and schedules dismissRunnable to close it
 * after 15 seconds. showEmptyView is the shared close path used by that timer and by onDismiss.
 */
package com.live.fox.mvp;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.live.fox.R;
import com.live.fox.base.BasePresenter;
import com.live.fox.dialog.CustomToast;
import com.live.fox.dialog.LoadingDialog;
import com.live.fox.mvp.base.BaseView;

public class MvpDialogFragment<P extends BasePresenter> extends DialogFragment implements BaseView {
    protected P presenter;
    private LoadingDialog loadingDialog;
    /**
     * Handler() binds to the Looper of the thread that constructs the fragment, so construction
     * must happen on a Looper thread.
     */
    private final Handler handler = new Handler();
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            // 检查是否仍在显示，如果是则关闭
            if (loadingDialog != null && loadingDialog.isShowing()) {
                // 调用 showEmptyView()，它会执行关闭操作
                showEmptyView();
            }
        }
    };

    public MvpDialogFragment() {
        presenter = PresenterFactory.create(this);
        if (presenter != null) {
            presenter.onFragmentDestroy(this);
            presenter.attachView(this);
        }
    }
    public LoadingDialog showLoading(String message, boolean cancelable, boolean certain) {
        // Dismissing first means an earlier dialog is not left showing once the field points to
        // the new one.
        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
        // Returns null when the fragment has no activity, so callers must handle a null dialog.
        if(getActivity() == null){
            return null;
        }
        LoadingDialog.Builder builder = new LoadingDialog.Builder(getActivity());
        builder.setMessage(message);
        if (cancelable) {
            builder.setCancelable(true);
            builder.setCancelOnTouchOutside(true);
        } else {
            builder.setCancelable(false);
            builder.setCancelOnTouchOutside(false);
        }
        loadingDialog = builder.create();
        loadingDialog.setAttributesLocked(certain);
        loadingDialog.show();
        // 15 秒后自动关闭加载框
        handler.removeCallbacks(dismissRunnable);
        handler.postDelayed(dismissRunnable, 15000);
        return loadingDialog;
    }

    @Override
    public void showEmptyView() {
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (presenter == null) {
            presenter = PresenterFactory.create(this);
        }
        if (presenter != null) {
            presenter.onFragmentDestroy(this);
            presenter.attachView(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Dismissing the fragment's own dialog also closes any loading dialog still showing.
        showEmptyView();
    }
    public void showBaseLoading() {
        showLoading(getString(R.string.baseLoading), false, true);
    }
    CustomToast toast;
    @Override
    public void showToast(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            setLoading(false, text.toString());
        }
    }
    public void showToast(boolean success, String message) {
        setLoading(success, message);
    }

    @Override
    public void setLoading(boolean success, String message) {
        // The earlier toast is cancelled before a new one is built, so only the latest toast is
        // tracked.
        if(toast != null){
            toast.cancel();
        }
        if(getActivity() == null){
            return;
        }
        CustomToast.ToastBuilder builder = new CustomToast.ToastBuilder(requireContext());
        builder.setMessage(message);
        builder.setSuccess(success);
        toast = builder.build(CustomToast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void showErrorView(View.OnClickListener listener) {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void hideLoading() {

    }
}
