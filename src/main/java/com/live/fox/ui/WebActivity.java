package com.live.fox.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.live.fox.R;
import com.live.fox.cache.AppConfig;
import com.live.fox.base.BaseActivity;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.StringUtils;

public class WebActivity extends BaseActivity {
        /**
         * Becomes true once the error view is inflated into errorLayout. showError swaps the views
         * only when this is set.
         */
        private boolean errorViewAdded;
        private String htmlData;  //有值，表示h5本地内容加载
        /**
         * Cleared at each page start and set by showError. onPageFinished reads it through
         * updateVisibility to choose which view to show.
         */
        protected boolean hasError;

        ProgressBar progressBar;
        WebView webView;
        LinearLayout errorLayout;
        boolean showTitle;
        private String title;

        private String url;

        public WebActivity() {
        }

        private void onProgress(int i) {
            updateProgress(true, i);
        }

        /**
         * The bar is visible only while flag is true and progress is under 100. So 45 shows the
         * bar and 100 hides it, and the bar's value is updated either way.
         */
        private void updateProgress(boolean flag, int i) {
            progressBar.setVisibility(flag && i < 100 ? View.VISIBLE : View.GONE);
            progressBar.setProgress(i);
        }

        /**
         * Without the error view added, only the flag changes and the web view stays visible.
         */
        private void showError() {
            hasError = true;
            if (errorViewAdded) {
        webView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }
        }

        private void updateVisibility() {
            if (hasError) {
        showError();
    } else {
        webView.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }
        }

        /**
         * Always returns true, and initWebView stores the result in errorViewAdded.
         */
        public boolean addErrorView(ViewGroup viewgroup) {
            viewgroup.addView(LayoutInflater.from(this).inflate(R.layout.view_error, null));
            return true;
        }
		//h5跳转处理
        public WebViewClient createWebViewClient() {
            return new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                    LogUtils.debug("url:" + s);
                    // A link ending in ".apk" goes to the system through a browsable VIEW intent,
                    // and returning true keeps the WebView from loading it.
                    if (s.endsWith(".apk")) {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.addCategory("android.intent.category.BROWSABLE");
                        intent.setData(Uri.parse(s));
                        startActivity(intent);
                        return true;
                    }
                    try {
                        if (s.startsWith("alipays://")) {      //支付宝支付
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(s));
                            startActivity(intent);
                            return true;
                        }
                    } catch (Exception e) {
                        return false;
                    }

                    return super.shouldOverrideUrlLoading(webView, s);
                }

                @Override
                public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                    super.onPageStarted(webView, s, bitmap);
                    // Clears any error from the previous load, so a successful reload shows the
                    // page instead of the error layout.
                    hasError = false;
                    WebActivity.this.webView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onPageFinished(WebView webView, String s) {
                    super.onPageFinished(webView, s);
                    updateVisibility();
                }

                @Override
                public void onReceivedError(WebView webView, WebResourceRequest webresourcerequest, WebResourceError webresourceerror) {
                    super.onReceivedError(webView, webresourcerequest, webresourceerror);
                    // This newer error callback only completes the progress bar and logs. It does
                    // not set hasError, so the error layout is shown only through the older
                    // callback below.
                    onProgress(100);
                    LogUtils.debug("onReceivedError111:====>getErrorCode:" + webresourceerror.getErrorCode()); //getErrorCode 如-2是网络问题请求数据出错
                    LogUtils.debug("onReceivedError111:==>getDescription:" + webresourceerror.getDescription());
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    LogUtils.debug("onReceivedError222  :errorCode " + errorCode + "====>description:" + description);
                    showError();
                }


                @Override
                public void onReceivedSslError(WebView webView, SslErrorHandler sslerrorhandler, SslError sslerror) {
                    //超类将取消加载页面
                    super.onReceivedSslError(webView, sslerrorhandler, sslerror);
                    sslerrorhandler.cancel();
                    LogUtils.debug("onReceivedSslError:  error" + sslerror.toString());
                }
            };
        }
		//初始化设置
    public void initWebView() {
        // The views must be found before addErrorView runs and before any client callback touches
        // them.
        progressBar = (ProgressBar) findViewById(R.id.progressbar_);
        errorLayout = (LinearLayout) findViewById(R.id.ll_error);
        webView = (WebView) findViewById(R.id.webview_);
        progressBar.setMax(100);
        errorViewAdded = addErrorView(errorLayout);
        WebSettings websettings = webView.getSettings();
        websettings.setJavaScriptEnabled(true);
        websettings.setDomStorageEnabled(true);
        websettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webview, int i) {
                super.onProgressChanged(webview, i);
                onProgress(i);
            }
        });
        webView.setWebViewClient(createWebViewClient());
        // URL mode. The WebView client and chrome client set just above are replaced below by new
        // ones; the new chrome client also updates the title.
        if (!StringUtils.isEmpty((CharSequence) url)) {
       // For URLs ending in jpg or png, the page is laid out to fit the image to the screen width.
       // The "title" extra is shown when showTitle is true.
       if (url.endsWith("jpg") || url.endsWith("png")){
          webView.getSettings().setBlockNetworkImage(false);
               // Mode 0 is MIXED_CONTENT_ALWAYS_ALLOW, so http resources load inside https pages.
               webView.getSettings().setMixedContentMode(0);
               webView.getSettings().setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
               webView.getSettings().setUseWideViewPort(true);
               webView.getSettings().setLoadWithOverviewMode(true);
               if (showTitle) {
                setTitle(title);   //设置标题
           }
  }
            webView.setWebViewClient(createWebViewClient());
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView webview, String title) {
                    super.onReceivedTitle(webview, title);
                    // For non-image pages, the document's own title replaces the activity title.
                    if (!url.endsWith("jpg") && !url.endsWith("png")) {
                        if (showTitle) {
                            setTitle(webview.getTitle());
                        }
                    }
                }

                @Override
                public void onProgressChanged(WebView webview, int i) {
                    super.onProgressChanged(webview, i);
                    onProgress(i);
                }
            });

            webView.loadUrl(url);
    } else {
            // HTML mode loads the content with a null base URL. The client set next replaces the
            // one from createWebViewClient, so the .apk and SSL handling above do not apply here.
            LogUtils.debug(htmlData); //传进来的原始源
            webView.loadDataWithBaseURL((String) (null), htmlData, "text/html;charset=utf-8", "utf-8", null);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    try {
                        if (url.startsWith("alipays://")) {      //支付宝支付
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                            startActivity(intent);
                            return true;
                        }
                    } catch (Exception e) {
                        return false;
                    }
                    view.loadUrl(url);
                    return true;
                }
            });
    }
        }

        public void readIntentExtras() {
            url = getIntent().getStringExtra("url");
            htmlData = getIntent().getStringExtra("source");
            title = getIntent().getStringExtra("title");
			if (StringUtils.isEmpty((CharSequence) url) && StringUtils.isEmpty((CharSequence) htmlData)) {
				url = AppConfig.getBaseUrl() + "dd.html";
			}
        }

        @Override
        protected void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            setContentView(R.layout.web_fragment);
            readIntentExtras();
            initWebView();
        }
    }
