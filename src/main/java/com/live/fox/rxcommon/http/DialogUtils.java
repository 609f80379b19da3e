/*
 * Holds at most one progress dialog and reuses it across show calls for the same context. Each
 * showProgress rebuilds the dialog only when none is held or the held one was made for another
 * context, then shows it if it is hidden. dismissProgress hides the dialog and drops it, so the
 * next show builds a new one.
 */
package com.live.fox.rxcommon.http;

import android.content.Context;
import android.content.ContextWrapper;

import com.live.fox.R;

public class DialogUtils {

    private CustomProgressDialog mProgressDialog;

    public void dismissProgress() {
        // The field is cleared only while the dialog is showing; a held dialog that is already
        // hidden is kept and reused.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    public CustomProgressDialog getCustomProgressDialog() {
        return mProgressDialog;
    }

    /**
     * Unwraps the dialog's context through ContextWrapper layers until it equals the given context
     * or no wrapper is left, since the dialog's context may wrap the one passed in. This requires
     * mProgressDialog to be non-null.
     */
    private boolean isBuiltFor(Context activity) {
        Context context = mProgressDialog.getContext();
        while (context != activity && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context == activity;
    }

    public void setMessage(String message) {
        if (null != mProgressDialog) {
            mProgressDialog.setMessage(message);
        }
    }

    public void showProgress(Context activity) {
        if (null == mProgressDialog || !isBuiltFor(activity)) {
            mProgressDialog = new CustomProgressDialog.Builder(activity).setTheme(R.style.ProgressDialogStyle).build();
        }
        if (null != mProgressDialog && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void showProgress(Context activity, String message) {
        // A reused dialog keeps its earlier text; message takes effect only when a new dialog is
        // built.
        if (null == mProgressDialog || !isBuiltFor(activity)) {
            mProgressDialog = new CustomProgressDialog.Builder(activity).
                    setTheme(R.style.ProgressDialogStyle).setMessage(message).
                    build();
        }
        if (null != mProgressDialog && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void showProgress(Context activity, String message, boolean cancelOnTouchOutside) {
        if (null == mProgressDialog || !isBuiltFor(activity)) {
            mProgressDialog = new CustomProgressDialog.Builder(activity).
                    setTheme(R.style.ProgressDialogStyle).setMessage(message).
                    cancelTouchOutside(cancelOnTouchOutside)
                    .build();
        }
        if (null != mProgressDialog && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }
}
