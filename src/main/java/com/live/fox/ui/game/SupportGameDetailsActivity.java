/*
 * Hosts a full-screen WebView that loads a game page and bridges its script calls back to native
 * actions. start() packs a game id and base URL into the intent; initData then reads them, builds
 * the final URL with session query parameters and picks a background image, and only afterwards
 * configures the WebView and loads that URL. A WebViewClient keeps loadFailed and pageLoaded up to
 * date to switch between the web view and an error view and to decide which links leave the app.
 * The script bridge hides the loading overlay, exits, opens recharge or plays bundled sound
 * effects through one reused MediaPlayer that onDestroy releases.
 */
package com.live.fox.ui.game;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.live.fox.R;
import com.live.fox.AppConfig3;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.CommonApp;
import com.live.fox.language.LocaleUtils;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.ui.mine.activity.RechargeActivity;
import com.live.fox.ui.web.JsBridge;
import com.live.fox.utils.DeviceUtils;
import com.live.fox.utils.LogUtils;

import java.io.IOException;

public class SupportGameDetailsActivity extends BaseActivity {

    WebView webView;
    LinearLayout vError;
    RelativeLayout relLoading;
    /**
     * Set by showError and cleared at each onPageStarted; updateLoadState reads it when a page
     * finishes to choose between the web view and the error view.
     */
    protected boolean loadFailed;
    /**
     * Created by the first playSound call and reused for every later effect; onDestroy stops,
     * releases and nulls it.
     */
    protected MediaPlayer mediaPlayer = null;
    ProgressBar progressBar;
    private String gameId;
    ImageView ivBg;
    ImageView ivCloseH5;

    /**
     * 是否已添加错误view
     */
    private boolean errorShown;
    /**
     * Final address loaded by initViews; loadIntentData builds it from the intent's base URL plus
     * query parameters, so that method must run first.
     */
    private String url;
    /**
     * At zero, in-page navigation after the first page finishes stays inside the WebView unless it
     * targets a package download; any other value sends every such link to an external ACTION_VIEW
     * handler.
     */
    int openMode = 0;

    /**
     * Becomes true at the first onPageFinished and is not cleared anywhere in this class; until
     * then shouldOverrideUrlLoading leaves every URL to the default WebView handling.
     */
    boolean pageLoaded = false;

    /**
     * Runs when a page finishes: a failure flagged during the load shows the error view, otherwise
     * the web view is shown and the error view hidden.
     */
    private void updateLoadState() {
        if (loadFailed) {
            showError();
        } else {
            webView.setVisibility(View.VISIBLE);
            vError.setVisibility(View.GONE);
        }
    }

    /**
     * Records the failure even before the views are swapped, so a later updateLoadState still sees
     * it; the swap happens only once addErrorView has set errorShown, which initViews does before
     * any load starts.
     */
    private void showError() {
        loadFailed = true;
        if (errorShown) {
            webView.setVisibility(View.GONE);
            vError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks AppConfig3.gameOpened and passes the id and base URL under the keys gameId and url,
     * which loadIntentData reads back when the activity starts.
     */
    public static void start(Activity activity, String gameId, String url) {
        AppConfig3.gameOpened = true;
        Intent intent = new Intent(activity, SupportGameDetailsActivity.class);
        intent.putExtra("gameId", gameId);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    /**
     * The bar is visible only while loading and below 100: updateProgress(true, 40) shows it at
     * 40, while updateProgress(true, 100) hides it with the progress still set to 100.
     */
    private void updateProgress(boolean loading, int progress) {
        progressBar.setVisibility(loading && progress < 100 ? View.VISIBLE : View.GONE);
        progressBar.setProgress(progress);
    }

    /**
     * 显示进度
     *
     * @param progress 0 ~ 100
     */
    private void showProgress(int progress) {
        updateProgress(true, progress);
    }

    @Override
    protected void initExtras() {

    }

    /**
     * Shared exit path for the back key, the close icon (through onBackClick) and bridge code 4;
     * it sets AppConfig3.gameOpened before finishing.
     */
    public void exitActivity() {
        AppConfig3.gameOpened = true;
        finish();
    }

    /**
     * Builds the client that drives loadFailed, pageLoaded and the view swaps; initViews installs
     * it before calling loadUrl so the first page's callbacks reach it.
     */
    public WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // From here on shouldOverrideUrlLoading applies its external-link rules instead of
                // letting every URL load in place.
                pageLoaded = true;
                LogUtils.log("WebViewClient isLoadFinish" + pageLoaded);
                updateLoadState();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtils.log("WebViewClient startUrl:" + url);
                // Each new load starts with no failure recorded, so an error from an earlier page
                // does not show the error view for this one.
                loadFailed = false;
                webView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtils.log("WebViewClient onReceivedError1==" + error.getDescription().toString());
                // This variant only hides the progress bar, since showProgress(100) falls into the
                // hidden branch of updateProgress.
                showProgress(100);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtils.log("WebViewClient onReceivedError2==" + description);
                // The older error callback flags the failure, which updateLoadState turns into the
                // error view when the page finishes.
                showError();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                LogUtils.log("WebViewClient onReceivedSslError==" + error.getPrimaryError());
                // Cancelling the handler stops loading the page that raised the certificate error.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.log("WebViewClient url:" + url + ", isToWeb" + openMode);
                LogUtils.log("WebViewClient isLoadFinish" + pageLoaded);
                // Returning the default result lets the WebView load the URL itself, so redirects
                // before the first page finishes are never sent out of the app.
                if (!pageLoaded) {
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    // Package downloads and links containing openinstall go to whatever app
                    // handles a browsable ACTION_VIEW; returning true keeps the WebView from
                    // loading them, so a link ending in game.apk leaves the app while game.html
                    // stays.
                    if (url.endsWith(".apk") || url.contains("openinstall")) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.addCategory(Intent.CATEGORY_BROWSABLE);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                        return true;
                    }
                    if (openMode != 0) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        };
    }

    /**
     * Must run after loadIntentData, since it ends by loading url. The error view is added before
     * any load starts so that showError has something to swap to.
     */
    public void initViews() {
        progressBar = findViewById(R.id.progressbar_);
        vError = findViewById(R.id.ll_error);
        webView = findViewById(R.id.webview_);
        relLoading = findViewById(R.id.relLoading);
        ivCloseH5 = findViewById(R.id.ivCloseH5);
        progressBar.setMax(100);
        errorShown = addErrorView(vError);
        WebSettings setting = webView.getSettings();
        // JavaScript is required for the page to reach the bridge object registered below.
        setting.setJavaScriptEnabled(true);//支持js
        setting.setUseWideViewPort(true);//将图片调整到适合webview的大小
        setting.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        setting.setSupportZoom(false);//支持缩放，默认为true。是下面那个的前提。
        setting.setBuiltInZoomControls(false);//设置内置的缩放控件。若为false，则该WebView不可缩放
        setting.setAllowContentAccess(true);
        setting.setAllowFileAccessFromFileURLs(true);
        //开启应用缓存
        setting.setAppCacheEnabled(true);
        //设置插件状态
        setting.setPluginState(WebSettings.PluginState.ON);
        setting.setAllowFileAccess(true);//设置可以访问文件
        setting.setSaveFormData(true);
        setting.setGeolocationEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Compatibility mode lets a secure page still load some non-secure resources.
        setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Lets the game page start audio or video without a user tap.
        setting.setMediaPlaybackRequiresUserGesture(false);

        // Bridge calls are dispatched by code: 0 hides the loading overlay, 4 exits, 1 opens
        // recharge, 9 plays the sound named in data; any other code is only logged. Page scripts
        // reach this object under the name fbsandroid.
        webView.addJavascriptInterface(new JsBridge(this, (code, data) -> {
            LogUtils.log("isLoadFinish，" + code + "，" + data);
            if (code == 0) {
                relLoading.setVisibility(View.GONE);
            } else if (code == 4) {
                exitActivity();
            } else if (code == 1) {
                RechargeActivity.start(this);
            } else if (code == 9) {
                playSound(data);
            }
        }), "fbsandroid");
        // The client must be set before loadUrl so the first page's start and finish callbacks
        // reach it.
        webView.setWebViewClient(createWebViewClient());
        webView.loadUrl(url);

        ivCloseH5.setOnClickListener(new com.live.fox.ui.game.SupportGameDetailsCloseListener(this));
    }

    /**
     * A null intent leaves url and gameId unset. Otherwise the base URL gets the login token,
     * platform, language code, Android ID and current time in milliseconds appended as a query
     * string.
     */
    public void loadIntentData(Intent intent) {
        if (intent != null) {
            gameId = intent.getStringExtra("gameId");
            url = intent.getStringExtra("url");
            url += "?token=" + AppConfig.getToken() + "&device=android&lang=" + LocaleUtils.getLanguageCode() + "&udid=" + DeviceUtils.getAndroidId(CommonApp.getInstance()) + "&time=" + System.currentTimeMillis();
            LogUtils.log("WebViewClient url22==" + intent.getStringExtra("url"));
            LogUtils.log("WebViewClient gameId==" + gameId);
            // Two-step lookup: the id string picks an index from 0 to 8, which picks the
            // background drawable; for example pk10 gives 8 and the pk10 background, while an
            // unlisted id keeps -1 and leaves ivBg unchanged.
            if (!TextUtils.isEmpty(gameId)) {
                int type = -1;
                switch (gameId) {
                    case "yuxx":
                        type = 0;
                        break;
                    case "xyft":
                        type = 1;
                        break;
                    case "ft":
                        type = 2;
                        break;
                    case "tz":
                        type = 3;
                        break;
                    case "race1m":
                        type = 4;
                        break;
                    case "jsks":
                        type = 5;
                        break;
                    case "txssc":
                        type = 6;
                        break;
                    case "yflhc":
                        type = 7;
                        break;
                    case "pk10":
                        type = 8;
                        break;
                    default:
                        break;
                }
                switch (type) {
                    case 0:
                        ivBg.setImageResource(R.drawable.ic_support_game_bg_yuxx);
                        break;
                    case 1:
                        ivBg.setImageResource(R.drawable.ic_support_game_bg_xyft);
                        break;
                    case 2:
                        ivBg.setImageResource(R.drawable.ic_support_game_bg_ft);
                        break;
                    case 3:
                        ivBg.setImageResource(R.drawable.ic_support_game_bg_tb);
                        break;
                    case 4:
                        ivBg.setImageResource(R.drawable.ic_support_game_bg_sc);
                        break;
                    case 5:
                        ivBg.setImageResource(R.drawable.ic_support_game_bg_one);
                        break;
                    case 6:
                        ivBg.setImageResource(R.drawable.ic_support_game_bg_5d);
                        break;
                    case 7:
                        ivBg.setImageResource(R.drawable.ic_support_game_bg_msix);
                        break;
                    case 8:
                        ivBg.setImageResource(R.drawable.ic_support_game_bg_pk10);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Inflates with a null root so the error layout takes its layout params from vParent when it
     * is added; it always returns true, which initViews stores in errorShown.
     */
    public boolean addErrorView(ViewGroup vParent) {
        View v = LayoutInflater.from(this).inflate(R.layout.view_error, null);
        vParent.addView(v);
        return true;
    }

    public void onBackClick(View view) {
        exitActivity();
    }

    /**
     * Maps a bridge sound name to one of seven asset files; any other name returns before reset,
     * so a sound already playing continues.
     */
    public void playSound(String type) {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            AssetFileDescriptor fileDescriptor = null;
            AssetManager assetManager = getAssets();
            if (TextUtils.equals(type, "goldOut")) {
                fileDescriptor = assetManager.openFd("goldOut.mp3");
            } else if (TextUtils.equals(type, "goldTake")) {
                fileDescriptor = assetManager.openFd("goldTake.mp3");
            } else if (TextUtils.equals(type, "raceVoice")) {
                fileDescriptor = assetManager.openFd("raceVoice.mp3");
            } else if (TextUtils.equals(type, "otherCoin")) {
                fileDescriptor = assetManager.openFd("otherCoin.mp3");
            } else if (TextUtils.equals(type, "shake")) {
                fileDescriptor = assetManager.openFd("shake.mp3");
            } else if (TextUtils.equals(type, "timeDown")) {
                fileDescriptor = assetManager.openFd("timeDown.mp3");
            } else if (TextUtils.equals(type, "tiger")) {
                fileDescriptor = assetManager.openFd("tiger.mp3");
            }
            // 未知的音效名称
            if (fileDescriptor == null) {
                return;
            }
            // 复用播放器前需先重置
            mediaPlayer.reset();
            // The descriptor is closed in finally once setDataSource has read it, so it is
            // released even if that call throws.
            try {
                mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            } finally {
                fileDescriptor.close();
            }
            // prepare blocks until the player is ready, then start plays the effect from the
            // beginning.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            // Any IOException from openFd, setDataSource or prepare is printed and swallowed, so a
            // missing asset just means no sound.
            e.printStackTrace();
        }
    }

    /**
     * Skips the default handling and goes through exitActivity, so the back key never steps
     * through the WebView's page history.
     */
    @Override
    public void onBackPressed() {
        exitActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the WebView and releasing the player frees their native resources; nulling
        // mediaPlayer leaves no stale reference.
        if (webView != null) {
            webView.destroy();
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_support_game_detail;
    }

    @Override
    protected void initData() {
        initStatusBar();
        // The full-screen flag hides the status bar over the game page; on API 28 and up the
        // cutout mode lets content extend into the short-edge notch area.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //兼容刘海屏
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // Order matters: loadIntentData builds url, which initViews then loads.
        loadIntentData(getIntent());
        initViews();

    }

}
