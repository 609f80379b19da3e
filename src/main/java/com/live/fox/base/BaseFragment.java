/*
 * Base fragment implementing BaseView, with lazily inflated loading, empty and error placeholders,
 * a custom toast and a loading-dialog dismissal. The placeholders come from ViewStubs found in
 * rootView, so a subclass must set rootView to a layout holding those stubs; while rootView is
 * null the show methods do nothing. The no-argument showEmptyView actually dismisses the loading
 * dialog and cancels the pending dismissRunnable, and onDestroyView calls it so no dialog outlives
 * the view. onAttach applies a saved locale before the fragment attaches.
 */
package com.live.fox.base;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.live.fox.R;
import com.live.fox.dialog.CustomToast;
import com.live.fox.dialog.LoadingDialog;
import com.live.fox.language.LanguagePrefs;
import com.live.fox.language.LocaleUtils;
import com.live.fox.mvp.base.BaseView;

import java.util.Locale;

/**
 * BaseFragment
 */
public class BaseFragment extends Fragment implements BaseView{

    private final Handler handler = new Handler();
    protected View rootView;
    CustomToast toast;
    View loadingView;
    View emptyView;
    View errorView;
    private LoadingDialog loadingDialog;

    /**
     * Runs the same dismissal as showEmptyView() and acts only while the dialog is still showing.
     */
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                showEmptyView();
            }
        }
    };


    /**
     * 显示自定义 toast
     */
    @Override
    public void setLoading(boolean success, String msg) {
        // Cancels the previous toast first, so a new message replaces it instead of queueing
        // behind it.
        if (toast != null) {
            toast.cancel();
        }
        CustomToast.ToastBuilder builder = new CustomToast.ToastBuilder(getActivity());
        builder.setMessage(msg);
        builder.setSuccess(success);
        toast = builder.build(0);
        toast.show();
    }

    @Override
    public void showToast(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            setLoading(false, text.toString());
        }
    }

    @Override
    public void showContent() {
        hideLoadingView();
        hideEmptyView();
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoading() {
        hideLoadingView();
    }

    /**
     * hide EmptyView
     */
    public void hideEmptyView(){
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }


    /**
     * show ErrorView, inflating it on first use
     */
    @Override
    public void showErrorView(View.OnClickListener listener) {
        // The listener is attached only when the stub is first inflated; later calls just show the
        // view again and ignore the listener passed.
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        } else if (rootView != null) {
            ViewStub viewStub = rootView.findViewById(R.id.errorView);
            if (viewStub != null) {
                errorView = viewStub.inflate();
                errorView.findViewById(R.id.ll_error).setOnClickListener(listener);
            }
        }
    }
    /**
     * getContext
     */
    @Override
    public Context getContext() {
        // Returns the host activity, which is null while the fragment is not attached.
        return getActivity();
    }
    /**
     * show EmptyView
     */
    public void showEmptyView(String str) {
        if (rootView != null) {
            if (emptyView == null) {
                ViewStub viewStub1 = rootView.findViewById(R.id.emptyView);
                // Inflation happens only while the stub can still be found; inflating replaces the
                // stub in the view hierarchy.
                if (viewStub1 != null) {
                    emptyView = viewStub1.inflate();
                }
            }
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
                TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
                tvEmpty.setText(str);
            }
        }
    }
    /**
     * dismiss the loading dialog
     */
    @Override
    public void showEmptyView() {
        // Dismisses only a dialog that is showing, and removes dismissRunnable from the handler so
        // it cannot run afterwards.
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
            handler.removeCallbacks(dismissRunnable);
        }
    }
    /**
     * hideLoadingView
     */
    public void hideLoadingView(){
        if (loadingView != null) {
            Log.e("------------","loadingView-----GONE");
            loadingView.setVisibility(View.GONE);
        }
    }
    /**
     * showLoadingView
     */
    public void showLoadingView(){
        // The first call inflates the stub, which leaves the new view visible; later calls just
        // make the inflated view visible again.
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            return;
        }else if (rootView != null) {
            ViewStub viewStub = rootView.findViewById(R.id.loadingView);
            if (viewStub != null) {
                loadingView = viewStub.inflate();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        String language = LanguagePrefs.getPreference(context, "language");
        String country = LanguagePrefs.getPreference(context, "country");
        // The saved locale is applied only when both language and country are stored and
        // LocaleUtils reports a change, and always before super.onAttach.
        if(!TextUtils.isEmpty(language) && !TextUtils.isEmpty(country) && LocaleUtils.isLocaleChanged(context)){
            Locale locale = new Locale(language, country);
            LocaleUtils.updateLocale(context, locale, false);
        }
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        showEmptyView();
    }
}
