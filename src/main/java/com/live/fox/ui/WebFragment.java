/*
 * The factory methods put url, title, the isGoBack flag and optionally a vosBean into the
 * arguments. onViewCreated binds the views, reads the arguments back, sets up the WebView and
 * loads url if it is not empty. The WebViewClient tracks hasError for each load, so onPageFinished
 * and onReceivedError decide whether the page or the error view is shown. Bridge calls reach
 * onEvent and are acted on only while the shown page has the same scheme and host as the opening
 * url.
 */
package com.live.fox.ui;

import android.Manifest;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.live.fox.R;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.ui.mine.activity.RechargeActivity;
import com.live.fox.ui.mine.activity.TransactionActivity2;
import com.live.fox.ui.web.JsBridge;
import com.live.fox.ui.web.WebHost;
import com.live.fox.ui.web.WebProgressDelegate;
import com.live.fox.utils.ToastUtils;
import com.live.fox.view.ProgressWebView;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * A web page of the app (help, rules, activities, customer service) under a title bar with a back
 * button. The bar shows the given title, else the page's own; a failed load shows the error view,
 * which reloads when tapped. The page reaches the app through JsBridge as window.fbsandroid.
 */
public class WebFragment extends Fragment implements WebHost, JsBridge.JsCallback {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tv_head_title)
    TextView tv_head_title;
    @BindView(R.id.relTit)
    RelativeLayout relTit;
    @BindView(R.id.webview_)
    ProgressWebView webView;
    @BindView(R.id.ll_error)
    LinearLayout vError;

    private Unbinder unbinder;
    private String url;
    private String title;
    /**
     * Back steps through the page's history before it closes the screen.
     */
    private boolean isGoBack;
    private LiveListV2Entity.ListDataVosBean vosBean;
    /**
     * Reset for each load: cleared when a page starts and raised by onReceivedError, so
     * onPageFinished shows the error view only for the load that failed.
     */
    private boolean hasError;

    public static WebFragment newInstance(String url, String title) {
        // In this form, back closes the screen at once instead of walking the page history.
        return newInstance(false, url, title);
    }

    public static WebFragment newInstance(boolean isGoBack, String url, String title) {
        WebFragment fragment = new WebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putBoolean("isGoBack", isGoBack);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static WebFragment newInstance(String url, String title, LiveListV2Entity.ListDataVosBean vosBean) {
        WebFragment fragment = newInstance(false, url, title);
        // The call above has already set the arguments, so vosBean goes into the same bundle. This
        // form always has isGoBack false.
        fragment.requireArguments().putSerializable("vosBean", vosBean);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to happen before the views are used below, and the Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        Bundle args = requireArguments();
        url = args.getString("url");
        title = args.getString("title");
        isGoBack = args.getBoolean("isGoBack");
        vosBean = (LiveListV2Entity.ListDataVosBean) args.getSerializable("vosBean");
        // A null or empty title leaves the bar blank until onReceivedTitle2 fills it from the
        // page.
        tv_head_title.setText(title);
        ivBack.setOnClickListener(new WebFragmentClickListener(this));
        vError.setOnClickListener(new WebFragmentClickListener(this));

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The bridge gets this fragment as its callback, so calls from the page come back through
        // onEvent.
        webView.addJavascriptInterface(new JsBridge(getActivity(), this), "fbsandroid");
        webView.setOnReceivedTitle(new WebProgressDelegate(this));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A new load clears the previous failure, so a reload that succeeds hides the
                // error view again.
                hasError = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // For a failed load this keeps the error view that onReceivedError already showed,
                // and otherwise shows the page.
                showError(hasError);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                hasError = true;
                // Shows the error at once instead of waiting for the load to finish.
                showError(true);
            }
        });
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    private void showError(boolean error) {
        // ButterKnife's unbind clears the bound fields, so a WebView callback that arrives after
        // the view is gone does nothing.
        if (vError == null) {
            return;
        }
        vError.setVisibility(error ? View.VISIBLE : View.GONE);
        webView.setVisibility(error ? View.GONE : View.VISIBLE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                // With isGoBack set, each back tap goes one page back. At the first page, or
                // without the flag, the activity finishes.
                if (isGoBack && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    requireActivity().finish();
                }
                break;
            case R.id.ll_error:
                // Hides the error view first. If the reload fails again, onReceivedError shows it
                // once more.
                showError(false);
                webView.reload();
                break;
        }
    }

    @Override
    public void onReceivedTitle2(WebView view, String pageTitle) {
        // A title given at creation wins over the page's own. The null check covers a callback
        // that arrives after unbind.
        if (TextUtils.isEmpty(title) && tv_head_title != null) {
            tv_head_title.setText(pageTitle);
        }
    }

    /**
     * The page's calls arrive on the bridge's thread and are handled on the main thread: 1 and 6
     * open the recharge screen, 5 the records, 4 and 8 close the page, 2 opens the rule page the
     * data names, 9 asks for the microphone before the page plays voice, 9999 reloads.
     */
    @Override
    public void onEvent(int type, String data) {
        // With no activity the fragment is detached, and the call is dropped.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            // Checked again on the main thread, because the fragment or its view may be gone by
            // the time the posted task runs. Calls from pages outside the opening site are
            // ignored. For example, if the screen opened with scheme https and host A, a call from
            // a page with scheme http, or with host B, is dropped.
            if (!isAdded() || webView == null || !isOwnPage(webView.getUrl())) {
                return;
            }
            switch (type) {
                case 1:
                case 6:
                    RechargeActivity.start(requireActivity());
                    break;
                case 2:
                    // An empty url is ignored. The rule page opens with an empty title.
                    if (!TextUtils.isEmpty(data)) {
                        WebViewActivity.startWebView(requireActivity(), "", data);
                    }
                    break;
                case 4:
                case 8:
                    requireActivity().finish();
                    break;
                case 5:
                    TransactionActivity2.start(requireActivity());
                    break;
                case 9:
                    // The request is tied to this fragment, and the consumer receives whether the
                    // permission was granted.
                    new RxPermissions(this).request(Manifest.permission.RECORD_AUDIO)
                            .subscribe(new WebFragmentBooleanConsumer(this));
                    break;
                case 9999:
                    webView.reload();
                    break;
            }
        });
    }

    /** True when the shown page has the scheme and host of the page this screen opened. */
    private boolean isOwnPage(String pageUrl) {
        // An empty opening url or page url counts as a different site, so onEvent does nothing in
        // that case.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(pageUrl)) {
            return false;
        }
        Uri start = Uri.parse(url);
        Uri page = Uri.parse(pageUrl);
        // Only the scheme and host are compared; the path, query and port may differ.
        return TextUtils.equals(start.getScheme(), page.getScheme())
                && TextUtils.equals(start.getHost(), page.getHost());
    }

    public void onPermissionResult(Boolean granted) {
        // A denial only shows a toast, and the page is not told.
        if (!granted) {
            ToastUtils.showToast(getString(R.string.web_permission_denied));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if the view was destroyed before onViewCreated bound it.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /** Close button of a dialog shown over the page: the dialog goes. */
    static void onDialogClick(android.content.DialogInterface dialog, int which) {
        // The which argument is ignored, so any button dismisses the dialog.
        dialog.dismiss();
    }
}
