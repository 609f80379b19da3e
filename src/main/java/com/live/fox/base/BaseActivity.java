package com.live.fox.base;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.live.fox.R;
import com.live.fox.dialog.CustomToast;
import com.live.fox.dialog.LoadingDialog;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.display.DensityUtils;

/**
 * Base of the plain screens (those not built on the rxcommon status container): a result toast
 * and a loading dialog, each under the several names the screens call them by.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected final Context context = this;

    private Toast toast;
    private LoadingDialog loadingDialog;
    private View emptyView;

    public Context getActivityContext() {
        return this;
    }

    public void goBack() {
        finish();
    }

    public Context getContext() {
        return this;
    }

    /** Reads the screen's intent extras; screens that take some override it. */
    protected void initExtras() {
    }

    /** Shows the fragment in the container of the given id, in place of what it held. */
    public void loadFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    /** Moves the view down by the status bar's height, for screens drawn under the bar. */
    public void setTopPaddingStatusBarHeight(View view) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + DensityUtils.getStatusBarHeight(this),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public void showContent() {
        hideLoadingDialog();
    }

    public void showEmptyView() {
        hideLoadingDialog();
    }

    /** Shows the layout's empty placeholder (its emptyView stub) with the given text. */
    public void showEmptyView(String text) {
        if (emptyView == null) {
            ViewStub stub = findViewById(R.id.emptyView);
            if (stub == null) {
                return;
            }
            emptyView = stub.inflate();
        }
        emptyView.setVisibility(View.VISIBLE);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText(text);
    }

    public void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    public void showErrorView(View.OnClickListener onRetry) {
        hideLoadingDialog();
    }

    public void setLoading(boolean cancelable, String msg) {
        showLoadingDialog();
    }

    public void showToast(CharSequence msg) {
        showToast(false, msg == null ? null : msg.toString());
    }

    /** A toast marked as success or failure; an empty message shows nothing. */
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

    public void showToastTip(boolean success, String msg) {
        showToast(success, msg);
    }

    public void showTip(boolean success, String msg) {
        showToast(success, msg);
    }

    public void showResult(boolean success, String msg) {
        showToast(success, msg);
    }

    public void showMessage(boolean success, String msg) {
        showToast(success, msg);
    }

    public void showMessage(String msg) {
        showToast(false, msg);
    }

    /** Shows the loading dialog, once however often it is asked for. */
    public void showLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
        loadingDialog = new LoadingDialog.Builder(this).create();
        loadingDialog.show();
    }

    public void showLoading() {
        showLoadingDialog();
    }

    public void showLoadingView() {
        showLoadingDialog();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    public void dismissLoadingDialog() {
        hideLoadingDialog();
    }

    public void hideLoading() {
        hideLoadingDialog();
    }

    public void hideLoadingView() {
        hideLoadingDialog();
    }

    public void dismissLoading() {
        hideLoadingDialog();
    }
}
