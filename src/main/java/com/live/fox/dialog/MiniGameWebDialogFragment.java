/*
 * Hosts a web-based mini game in a bottom dialog 460 dp high. onViewReady builds the game address
 * from the configured base or a built-in default, adding the game id from the "gameEntity"
 * argument, the session token, user id, live id, language, OS type, device id and a timestamp,
 * then configures the WebView, registers a JavaScript bridge named "fbsandroid" and loads the
 * page. The WebViewClient and the two error helpers share hasError and hasErrorView to decide,
 * after each load, whether the web view or the error layout is shown. While the dialog is open,
 * TextHolder events are parsed as a JSON array and each item is pushed into the page through its
 * postMsg function. Dismissing blanks the page and stops the loading animation, and onDestroy
 * destroys the WebView and releases any MediaPlayer.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.live.fox.R;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.CommonApp;
import com.live.fox.entity.MessageEvent;
import com.live.fox.entity.MiniGameEntity;
import com.live.fox.entity.MiniGameWsEntity;
import com.live.fox.event.crowdfunding.TextHolder;
import com.live.fox.language.LocaleUtils;
import com.live.fox.rxcommon.base.base.BaseFragment2;
import com.live.fox.ui.mine.activity.RechargeActivity;
import com.live.fox.ui.web.JsBridge;
import com.live.fox.utils.DeviceUtils;
import com.live.fox.utils.JsonUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.utils.display.DensityUtils;
import com.live.fox.AppConfig3;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MiniGameWebDialogFragment extends BaseFragment2 {
    WebView webView;
    LinearLayout vError;
    ImageView ivLoading;
    RelativeLayout relLoading;
    AnimationDrawable loadingAnimation;
    boolean pageFinished;
    private String url="http://play.example";
    /**
     * Error state of the current load: cleared in onPageStarted, set by showError, and read in
     * onPageFinished to pick which view to show.
     */
    protected boolean hasError;
    /**
     * True once the error layout has been inflated into vError; until then showError records the
     * error but leaves the views as they are.
     */
    private boolean hasErrorView;
    private WebSettings webSettings;
    private boolean firstLoad2=true;
    private long liveId;
    private MiniGameEntity gameEntity;
    protected MediaPlayer mediaPlayer = null;

    /**
     * Runs after a page finishes: shows the error layout if an error was recorded during this
     * load, otherwise shows the WebView and hides vError. The isAdded and null checks skip all
     * view changes once the fragment is detached or its views are unbound.
     */
    private void showWebOrError() {
        if (isAdded() && webView!=null){
            if (hasError){
                showError();
            }else {
                webView.setVisibility(View.VISIBLE);
                vError.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Marks the load as failed even when no view switch can happen yet, so an early error is still
     * applied by showWebOrError when the page finishes.
     */
    private void showError() {
        if (isAdded() && webView!=null){
            hasError = true;
            if (hasErrorView) {
                webView.setVisibility(View.GONE);
                vError.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * The entity must be non-null and Serializable, because onViewReady reads its id to build the
     * game address.
     */
    public static MiniGameWebDialogFragment newInstance(long liveId, MiniGameEntity entity) {
        MiniGameWebDialogFragment fragment = new MiniGameWebDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("liveId", liveId);
        bundle.putSerializable("gameEntity", entity);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Inflates the error layout and appends it to rootView; it always returns true, which
     * onViewReady stores in hasErrorView.
     */
    public boolean addErrorView(ViewGroup rootView){
        View errorView = LayoutInflater.from(getActivity()).inflate(R.layout.view_error, null);
        rootView.addView(errorView);
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ft_game;
    }

    @Override
    protected void loadData() {

    }


    @Override
    protected void onViewReady() {
        // The configured mini game address replaces the built-in default only when it is
        // non-empty.
        if (!TextUtils.isEmpty(AppConfig.getMiniGameUrl())){
            url= AppConfig.getMiniGameUrl();
        }
        liveId = getArguments().getLong("liveId",0);
        gameEntity = (MiniGameEntity) getArguments().getSerializable("gameEntity");
        String appendURL = url;
        // Ensures exactly one slash before the path: a base ending in "/games" becomes
        // "/games/shoot?gid=...", and a base ending in "/games/" is used as it is.
        if (!url.endsWith("/")){
            appendURL+="/";
        }
        String newUrl = appendURL + "shoot" +
                "?gid=" + gameEntity.getId() +
                "&token=" + AppConfig.getToken() +
                "&uid=" + UserManager.getUser().getUid()+
                "&liveId=" + liveId+
                "&device=android"+
                "&lang=" + LocaleUtils.getLanguageCode()+
                "&os=" + AppConfig3.osType+
                "&udid=" + DeviceUtils.getAndroidId(CommonApp.getInstance())
                +"&time="+System.currentTimeMillis();

        // url now holds the full query with the token, while only appendURL, the base without
        // parameters, is logged.
        url = newUrl;
        // 只记录不含参数的地址，避免 token 出现在日志中
        Log.e("--gameUrl--->",appendURL);
        // The frame animation must be set as the background before getBackground() can be cast to
        // AnimationDrawable.
        ivLoading.setBackgroundResource(R.drawable.loading_animation); // 添加帧动画背景
        loadingAnimation = (AnimationDrawable) ivLoading.getBackground();
        loadingAnimation.start(); // 开始动画
        // Runs before loadUrl so that an error during the first load can already switch to the
        // error layout.
        hasErrorView = addErrorView(vError);
        //获得WebSetting
        webSettings = webView.getSettings();
        //允许使用Javascript脚本
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true); // 缩放至屏幕的大小 // 将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setSupportZoom(false); // 设置是否可以进行捏合缩放
        webSettings.setBuiltInZoomControls(false); // 设置是否显示缩放控制控件
        // 是否可访问Content Provider的资源
        webSettings.setAllowContentAccess(true);
        // 是否允许通过file url加载的Javascript读取本地文件
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON); //开启Flash权限
        webSettings.setAllowFileAccess(true); // 启用或禁止WebView访问文件数据
        webSettings.setSaveFormData(true);
        //开启定位权限
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // 是否允许通过JavaScript打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//支持内容重新布局 设置布局算法
        // This second call replaces NARROW_COLUMNS, so SINGLE_COLUMN is the layout algorithm in
        // effect.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        Log.e("MiniFragment","====url======>"+appendURL);
        webSettings.setMediaPlaybackRequiresUserGesture(false);//设置视频播放不需要用户手势
        // The page calls back through "fbsandroid": type 1 opens the recharge screen and closes
        // this dialog, type 3 hides the loading overlay after 500 ms, and any other type is only
        // logged.
        webView.addJavascriptInterface(new JsBridge(getActivity(), new JsBridge.JsCallback() {
            @Override
            public void onEvent(int type, String params) {
                Log.e("---MiniFragment---", "onJsCalled---type1---" + type);
                if (type == 1) {
                    RechargeActivity.start(getActivity());
                    dismiss();
                }else if (type==3){
                    if (ivLoading != null) {
                        ivLoading.postDelayed(() -> hideLoading(), 500);
                    }
                }
            }
            //隐藏加载进度条
            public void hideLoading() {
                // Setting loadingAnimation to null lets onDismiss skip stopping an animation that
                // has already been stopped here.
                relLoading.setVisibility(View.GONE);
                if (loadingAnimation != null) {
                    loadingAnimation.stop();
                    loadingAnimation = null;
                }
            }
        }), "fbsandroid");
        webView.setWebViewClient(createWebViewClient());
        webView.loadUrl(url);
        // A color of 0 is fully transparent and alpha 0 hides the background drawable, so the
        // transparent dialog window shows behind the page.
        webView.setBackgroundColor(0); //这行代码是透明背景
        webView.getBackground().setAlpha(0); //设置填充透明度 范围：0-255
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // webView is null when the views were never bound.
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
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // webSettings is set only once onViewReady has run, so it also guards the webView
        // reference; loading a blank page replaces the game page and its scripts, and requiring a
        // gesture again stops media from starting on its own afterwards.
        if (webSettings != null) {
            Log.e("MiniFragment","========onDismiss====>");
            webSettings.setMediaPlaybackRequiresUserGesture(true);
            webView.loadUrl("about:blank");
        }
        if (loadingAnimation != null) {
            loadingAnimation.stop();
            loadingAnimation = null;
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Types 1 and 2 both close the dialog; other types are ignored.
        if (event.getType()==1) {
            dismiss();
        }else if (event.getType()==2){
            dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("MiniFragment","========onResume====>");
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();

        if (window != null) {
            dialog.setCanceledOnTouchOutside(true);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() == null) {
                return;
            }
            WindowManager wm = getActivity().getWindowManager();
            if (wm != null) {
                wm.getDefaultDisplay().getMetrics(dm);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.gravity = Gravity.BOTTOM;
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // 460 dp converted to pixels, taller than the 350 dp used by the game tab dialog.
                attributes.height = DensityUtils.dp2px(requireContext(), 460.0F);
                window.setAttributes(attributes);
                window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMiniGame(TextHolder messageEvent) {
        // Messages that arrive while the fragment is detached or its views are unbound are
        // dropped.
        if (isAdded()&& webView!=null){
            String text = messageEvent.text;
            // The text must be a JSON array; each element is sent to the page on its own.
            MiniGameWsEntity[] msg = JsonUtils.parseJson(text,MiniGameWsEntity[].class);
            for (MiniGameWsEntity entity : msg) {
                // Copies count into number before serializing, so the page also receives that
                // value under the name number.
                entity.setNumber(entity.getCount());
                String jsonStr = new Gson().toJson(entity);
                // Passes the JSON object as a literal argument to postMsg, which the loaded page
                // must define.
                webView.loadUrl("javascript:postMsg(" + jsonStr + ")");
                Log.e("refreshMiniGame==>",new Gson().toJson(entity));
            }
        }
    }

    public WebViewClient createWebViewClient() {
        WebViewClient webViewClient = new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageFinished = true;
                LogUtils.debug("onPageFinished isLoadFinish==" + url);
                Log.e("isFirst","========isFirst====>"+firstLoad2);
                showWebOrError();
            }

            @Override
            public void onPageStarted(WebView view, String str, Bitmap bitmap) {
                super.onPageStarted(view, str, bitmap);
                LogUtils.debug("onPageStarted startUrl:" + str);

                // Cleared at the start of each load so that a failure in an earlier load does not
                // hide a page that loads successfully.
                hasError = false;
                if (webView != null && isAdded()) {
                    webView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int i, String str, String str2) {
                super.onReceivedError(view, i, str, str2);
                LogUtils.debug("onReceivedError:" + i + "===msg==" + str + "|failingUrl:" + str2);
                // Only this older callback form switches to the error layout; the request-based
                // form below only logs.
                showError();
            }


            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                LogUtils.debug("onReceivedError error:" + webResourceError.toString());
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // 默认实现会取消加载，证书错误时不继续
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                LogUtils.debug("onReceivedSslError error:" + sslError.toString());
            }


            // Defers to the default behavior, which keeps navigation inside this WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                LogUtils.debug(" shouldOverride url:" + str + ", isToWeb" );
                return super.shouldOverrideUrlLoading(webView, str);
            }


        };
        return webViewClient;
    }

}
