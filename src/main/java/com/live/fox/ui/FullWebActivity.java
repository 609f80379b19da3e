/*
 * Hosts a full-screen WebView that loads the url passed as an intent extra, with a progress bar, a
 * loading image and an inflated error view. The base class calls initView, which reads the url and
 * shows loading in initData, then finds the views, configures JavaScript and installs the clients
 * in initWebView. The WebViewClient callbacks share the hasError flag: onPageStarted clears it,
 * the older onReceivedError sets it through showError, and onPageFinished hides loading and
 * chooses between the page and the error layout. Pages can close the screen through a JavaScript
 * bridge registered as fbsandroid.
 */
package com.live.fox.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.live.fox.R;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.AppConfig3;

public class FullWebActivity extends BaseActivity {

    private ImageView loadingImage;
    private String url;
    WebView webView;
    LinearLayout errorLayout;
    ProgressBar progressBar;
    //是否加载出错
    protected boolean hasError;
    //错误页面是否已添加
    private boolean errorViewAdded;
    //是否显示标题
    boolean showTitle;


    /**
     * Runs when a page finishes. If hasError is set, the error layout stays in front; otherwise
     * the WebView is shown and the error layout hidden.
     */
    private void refreshErrorState() {
        if (hasError) {
            showError();
        } else {
            webView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets hasError even before an error view exists, so a later refreshErrorState still treats
     * the page as failed. The views are swapped only once errorViewAdded is true, and initWebView
     * sets it before any load starts.
     */
    private void showError() {
        hasError = true;
        if (errorViewAdded) {
            webView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * initData reads the url extra back under the same "url" key.
     */
    public static void start(Activity activity, String url) {
        AppConfig3.needRefresh = true;
        Intent intent = new Intent(activity, FullWebActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    private void setProgressBar(boolean finish, int progress) {
        // The bar is visible only while finish is true and progress is below 100. For example, 45
        // shows the bar at 45 and 100 hides it. Both callers pass true, so visibility depends on
        // progress alone.
        progressBar.setVisibility(finish && progress < 100 ? View.VISIBLE : View.GONE);
        progressBar.setProgress(progress);
    }


    private void onProgress(int progress) {
        setProgressBar(true, progress);
    }

    @Override
    protected void initListener() {

    }

    public WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Loading is hidden here as well as in the error callbacks, so it is cleared
                // whichever path ends the load.
                hideLoading();
                loadingImage.setVisibility(View.GONE);
                refreshErrorState();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Every new navigation starts without an error, so a failure on the previous page
                // does not hide the new one.
                hasError = false;
                webView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtils.log("onReceivedError222  :errorCode " + errorCode + "====>description:" + description);
                hideLoading();
                // This deprecated callback is the one that marks the page as failed.
                // onPageFinished then swaps in the error layout.
                showError();

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This newer callback forces progress to 100, which hides the bar, and hides
                // loading. It leaves hasError unchanged.
                onProgress(100);
                hideLoading();
                LogUtils.log("onReceivedError111:====>getErrorCode:" + error.getErrorCode());
                LogUtils.log("onReceivedError111:==>getDescription:" + error.getDescription());
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Cancelling the handler stops the load of a page whose certificate failed
                // verification, instead of proceeding.
                handler.cancel();
                LogUtils.log("onReceivedSslError:  error" + error.toString());
            }

            /**
             * 拦截URL
             * true表示拦截
             * false表示不拦截
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.log("url:" + url);

                // Links ending in .apk are handed to an external browsable VIEW intent instead of
                // loading in the WebView. Returning true tells the WebView the url was handled.
                if (url.endsWith(".apk")) {
                    Intent intent = new Intent(
                            "android.intent.action.VIEW");
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                try {
                    if (url.startsWith("alipays://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }

                // Other urls fall through to the default handling, which keeps them in this
                // WebView.
                return super.shouldOverrideUrlLoading(view, url);

            }
        };
    }


    public void initData() {
        url = getIntent().getStringExtra("url");
        Log.e("--url-->", url);
        initTitle();
        initStatusBar();
        // The loading indicator stays up until onPageFinished or an error callback hides it.
        initLoading();
    }


    /** The bar keeps its own title: showTitle stays false unless a caller sets it. */
    private void initTitle() {
    }

    private void initLoading() {
        showLoading();
    }

    public void initWebView() {

        progressBar = (findViewById(R.id.progressbar_));
        errorLayout = (findViewById(R.id.ll_error));
        webView = (findViewById(R.id.webview_));
        loadingImage = (findViewById(R.id.ivLoading));
        // Chrome client progress runs from 0 to 100, which matches this maximum.
        progressBar.setMax(100);

        //添加错误页面
        errorViewAdded = addErrorView(errorLayout);
        WebSettings webSettings = webView.getSettings();

        // JavaScript must be enabled for the fbsandroid bridge to be callable. Pages may also use
        // DOM storage and open windows without a user gesture.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.addJavascriptInterface(new JsBridge(), "fbsandroid");
        webView.setWebViewClient(createWebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                onProgress(newProgress);

            }
        });

        webView.setWebViewClient(createWebViewClient());
        if (!StringUtils.isEmpty(url)) {
            // A url ending in jpg or png is treated as a bare image. Network images are allowed,
            // mode 0 (MIXED_CONTENT_ALWAYS_ALLOW) lets http content load inside https pages, and
            // the wide viewport with overview mode scales the image to the screen width.
            if (url.endsWith("jpg") || url.endsWith("png")) {
                webView.getSettings().setBlockNetworkImage(false);
                webView.getSettings().setMixedContentMode(0);
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 支持内容重新布局
                webView.getSettings().setUseWideViewPort(true);
                webView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
            }
            webView.setWebViewClient(createWebViewClient());
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    onProgress(newProgress);
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    // The page title is copied to the activity only for non-image urls, and only
                    // when showTitle is set.
                    if (!(url.endsWith("jpg") || url.endsWith("png")) && showTitle) {
                        setTitle(view.getTitle());
                    }
                }
            });
            // loadUrl runs only when the url is non-empty, so a missing extra leaves the WebView
            // blank.
            webView.loadUrl(url);
        }
    }

    public boolean addErrorView(ViewGroup parent) {
        // The inflated view_error layout sits inside errorLayout, which stays hidden until
        // showError. Returning true records that the view now exists.
        parent.addView(LayoutInflater.from(this).inflate(R.layout.view_error, null));
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.web_full_screen_fragment;
    }

    //js调用本地
    class JsBridge {

        //关闭
        @JavascriptInterface
        public void closeBrowser() {
            // Page JavaScript calls this as fbsandroid.closeBrowser(). JavaScript interface
            // methods run on a WebView thread, not the main thread.
            finish();
        }
    }


    @Override
    protected void initView() {
        // initData must run first so that url is set before initWebView checks it and loads it.
        initData();
        initWebView();
    }


}
