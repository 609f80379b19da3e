/*
 * Hosts a web page in a WebView under a titled header. start puts the title, URL and share flag
 * into the launch intent and sets AppConfig3.startingActivity. onCreate inflates the layout,
 * parseIntent copies the title and share flag into fields, and then initViews builds the header
 * and loads the URL. The WebViewClient hides the loading image when a page finishes, sends
 * alipays, weixin and alipayqr links to external activities, and keeps all other links in the
 * WebView. Back presses go through the WebView history first, and activity results go to
 * resultHandler when it is set.
 */
package com.live.fox.ui.h5;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.live.fox.R;
import com.live.fox.base.BaseHeadActivity;
import com.live.fox.utils.ActivityUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.AppConfig3;

public class UserIndexActivity extends BaseHeadActivity {
    String title;
    /**
     * parseIntent copies this from the share extra; when the extra is absent it stays false, which
     * gives a header with only a title.
     */
    boolean shareEnabled = false;
    private WebView webView;
    private CustomWebChromeClient resultHandler;
    private ImageView loadingView;

    /**
     * The extra keys title, url and share must match the keys that parseIntent and initViews read.
     */
    public static void start(Context context, String title, String url, boolean share) {
        AppConfig3.startingActivity = true;
        Intent intent = new Intent(context, UserIndexActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("share", share);
        context.startActivity(intent);
    }

    // Share action does nothing yet.
    static void onShareClick(View view) {
    }

    public void initViews() {
        ActivityUtils.setup(this);
        StatusBarUtils.apply(this, false);
        if (!shareEnabled) {
            setHeadTitleOnly(title, true, true);
        } else {
            setHeadWithRightText(title, true, getString(R.string.share), true);
            // Clicks on the right-hand share text go to the UserIndexClickListener singleton,
            // which calls onShareClick.
            getRightText().setOnClickListener(UserIndexClickListener.INSTANCE);
        }

        webView = (WebView) findViewById(R.id.webview);
        loadingView = (ImageView) findViewById(R.id.ivLoading);

        // The URL is read straight from the launch intent here; parseIntent does not store it.
        String url = getIntent().getStringExtra("url");
        LogUtils.log(url);
        webView.loadUrl(url);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtils.log("onPageFinishedurl:" + url);
                super.onPageFinished(view, url);
                // This runs after every page that finishes loading, so the loading image also
                // stays hidden on later navigations.
                loadingView.setVisibility(View.GONE);
                dismissLoading();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
                // WebResourceRequest.getUrl needs API 21; on every API level the request is still
                // passed to the default handling.
                if (Build.VERSION.SDK_INT >= 21) {
                    Uri parse = request.getUrl();
                    LogUtils.log("shouldInterceptRequesturl:" + parse);
                }
                return super.shouldInterceptRequest(webView, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.log("shouldOverrideUrlLoadingurl:" + url);
                try {
                    // Returning true stops the WebView from loading these schemes itself. If
                    // building or starting the intent throws, for example when no installed app
                    // can handle it, returning false lets the WebView handle the URL.
                    if (url.startsWith("alipays://") || url.startsWith("weixin://") || url.startsWith("alipayqr://")) {
                        AppConfig3.startingActivity = true;
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
                // Every other link loads in this same WebView, and returning true tells the
                // WebView the load has been handled.
                view.loadUrl(url);
                return true;
            }
        });
    }

    public void parseIntent(Intent intent) {
        if (intent != null) {
            title = intent.getStringExtra("title");
            shareEnabled = intent.getBooleanExtra("share", false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultHandler != null) {
            resultHandler.handleResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // When there is page history, back moves within the WebView; when there is none, the
        // activity's normal back handling runs.
        if (webView != null && webView.canGoBack()) {
            if (StringUtils.isEmpty("")) {
                webView.goBack();
            } else {
                finish();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        // parseIntent must run first because initViews reads title and shareEnabled.
        parseIntent(getIntent());
        initViews();
    }
}
