/*
 * Shows an in-app game page as a bottom sheet: a WebView loads a game address built from saved
 * config, the signed-in user and the fragment arguments, and the page talks back through a
 * JavaScript bridge. onCreateDialog sizes the window and registers on EventBus, then calls
 * initDialog, which reads the arguments into fields, builds the URL, starts the loading animation,
 * adds the error view, sets the WebView client and starts the load. The page callbacks switch
 * between web content and the error view through the shared errorShown flag. Bridge events open
 * recharge, rules, bet records and trend pages, play asset sounds or, for "follow" launches, push
 * the chosen numbers into the page once after it reports ready. Dismissing blanks the page, and
 * destroying releases the WebView, the player and the bus registration.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonArray;
import com.live.fox.AppInitInfo;
import com.live.fox.R;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.CommonApp;
import com.live.fox.entity.MessageEvent;
import com.live.fox.entity.response.ChipsVO;
import com.live.fox.language.LocaleUtils;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.ui.FullWebActivity;
import com.live.fox.ui.mine.activity.RechargeActivity;
import com.live.fox.ui.web.JsBridge;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.DeviceUtils;
import com.live.fox.utils.Dimens;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.UserManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class GameWebDialog extends DialogFragment {
    /**
     * Fallback game host. initDialog replaces it with the configured game URL when one is saved,
     * then appends the game path and query string.
     */
    private String baseUrl = "http://game.example";
    private WebView webView;
    private LinearLayout errorLayout;
    /**
     * Set from addErrorView, which returns true once the error view is inflated. showError swaps
     * the views only when this is set.
     */
    private boolean errorViewAdded;
    private ImageView loadingImage;
    private RelativeLayout loadingLayout;
    AnimationDrawable loadingAnimation;
    private String actionType,lotteryType,lotteryName, gameName,playMethod;
    private List<String> gameList;
    /**
     * Lets the follow message go to the page only once. NotifyReadyTask and postMessageToJs both
     * clear it.
     */
    private boolean firstLoad = true;
    private long liveId;
    private ChipsVO chipsVO;
    /**
     * True while the current load has reported an error. It is reset on each page start and read
     * when the page finishes.
     */
    protected boolean errorShown;
    private WebSettings webSettings;
    protected MediaPlayer mediaPlayer = null;
    /**
     * Follow-mode arguments. postMessageToJs splits total across the chosen numbers.
     */
    private int times,total;

    public GameWebDialog() {
    }

    /**
     * Factory for launching from a chip entry. chipsVO supplies the game path, the Chinese name
     * and the trend URL, and the follow-mode fields stay unset.
     */
    public static GameWebDialog newInstance(long liveId, ChipsVO chipsVO,String playMethod) {
        GameWebDialog dialog = new GameWebDialog();
        Bundle bundle = new Bundle();
        bundle.putLong("liveId", liveId);
        bundle.putSerializable("chipsVO", chipsVO);
        bundle.putString("playMethod", playMethod);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Factory for follow bets. checkedNum is cast to ArrayList, so the caller must pass an
     * ArrayList or the cast throws ClassCastException. actionType is stored under the key "type",
     * which initDialog reads back.
     */
    public static GameWebDialog newInstance(long liveId, String name , String playMethod, String lotteryName, String actionType, String lotteryType,int times,int total, List<String> checkedNum) {
        GameWebDialog dialog = new GameWebDialog();
        Bundle bundle = new Bundle();
        bundle.putLong("liveId", liveId);
        bundle.putString("type", actionType);
        bundle.putString("lotteryType", lotteryType);
        bundle.putString("lotteryName", lotteryName);
        bundle.putString("playMethod", playMethod);
        bundle.putString("name", name);
        bundle.putInt("times", times);
        bundle.putInt("total", total);
        bundle.putStringArrayList("gameList", (ArrayList<String>) checkedNum);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Runs once from onCreateDialog after setContentView, so the findViewById calls below find the
     * layout's views.
     */
    private void initDialog(Dialog dialog) {
        if (!TextUtils.isEmpty(AppConfig.getGameUrl()))
            baseUrl = AppConfig.getGameUrl();
        // Missing arguments become 0 for the numbers and null for the strings, the list and
        // chipsVO.
        liveId = getArguments().getLong("liveId", 0);
        actionType = getArguments().getString("type");
        lotteryType = getArguments().getString("lotteryType");
        lotteryName = getArguments().getString("lotteryName");
        gameName = getArguments().getString("name");
        chipsVO = (ChipsVO) getArguments().getSerializable("chipsVO");
        playMethod = getArguments().getString("playMethod");
        times = getArguments().getInt("times", 0);
        total = getArguments().getInt("total", 0);
        gameList = (List<String>) getArguments().getStringArrayList("gameList");
        // The base ends in exactly one slash, followed by the game path (the chip name when
        // chipsVO is present, else the name argument). The query then carries the session token,
        // user id, live room, device, language, OS type, device id, current millis and a ludan
        // flag. For example, a base ending "/games" with chip name "tz" becomes
        // ".../games/tz?token=...". ludan is 1 only when the chip has a non-empty trend URL.
        baseUrl = (baseUrl.endsWith("/") ? baseUrl : baseUrl + "/") + (chipsVO != null ? chipsVO.getName() : gameName) +
                "?token=" + AppConfig.getToken() +
                "&userId=" + UserManager.getUserInfo().getUid() +
                "&liveId=" + liveId +
                "&device=android" +
                "&lang=" + LocaleUtils.getLanguageCode() +
                "&os=" + AppInitInfo.osType +
                "&udid=" + DeviceUtils.getUdid(CommonApp.getInstance()) +
                "&time=" + System.currentTimeMillis() +
                "&ludan=" + (chipsVO != null && !TextUtils.isEmpty(chipsVO.getLudanUrl()) ? 1 : 0);
        Log.e("--gameUrl--->",baseUrl);
        webView = dialog.findViewById(R.id.webView);
        errorLayout = dialog.findViewById(R.id.ll_error);
        loadingImage = dialog.findViewById(R.id.ivLoading);
        loadingLayout = dialog.findViewById(R.id.relLoading);
        // The loading image's background is the animation drawable. It runs until the page sends
        // event 3 or the dialog is dismissed.
        loadingImage.setBackgroundResource(R.drawable.loading_animation);
        loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
        loadingAnimation.start();
        errorViewAdded = addErrorView(errorLayout);
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setAllowContentAccess(true);
        // File URLs may not read other file URLs, while general file and content access stays on.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(true);
        webSettings.setSaveFormData(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // This call replaces the one above, so SINGLE_COLUMN is the layout in effect.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        Log.e("ftFragment","====url======>" + baseUrl);
        String type = actionType;
        Log.e("ftFragment","====type======>" + type);
        // Lets the game start audio without a user tap. onDismiss turns the requirement back on.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // The bridge is exposed to page scripts as "fbsandroid". Its calls arrive in onEvent with
        // a numeric type and an optional string payload.
        webView.addJavascriptInterface(new JsBridge(getActivity(), new JsBridge.JsCallback() {
            // Hides the overlay and drops the animation reference, so a second call skips the stop
            // and onDismiss finds nothing to stop.
            public void hideLoading() {
                loadingLayout.setVisibility(View.GONE);
                if (loadingAnimation != null) {
                    loadingAnimation.stop();
                    loadingAnimation = null;
                }
            }

            @Override
            public void onEvent(int type,String result) {
                Log.e("---ftFragment---", "onJsCalled---type1---" + type);
                // Event codes: 1 opens recharge and closes this dialog, 2 opens the rules, 3 means
                // the page has loaded, 4 closes, 5 shows bet records, 6 opens the live-room gift
                // or recharge flow, 9 plays a sound, 10 opens the trend page, and 9999 clears
                // cache and session, then reloads.
                if (type == 1) {
                    //充值
                    RechargeActivity.start(getActivity());
                    GameWebDialog.this.dismiss();
                } else if (type == 2) {
                    // ----规则
                    if(ClickThrottle.isFastClick()) return;
                    // Rules need a play method, or nothing opens. The title is the chip's Chinese
                    // name, or lotteryName when there is no chip.
                    if (TextUtils.isEmpty(playMethod)) return;
                    String name = chipsVO==null?lotteryName:chipsVO.getChinese();
                    HelpDialog helpDialog = HelpDialog.newInstance(playMethod,name);
                    if (!helpDialog.isAdded())
                        helpDialog.show(getChildFragmentManager(), HelpDialog.class.getSimpleName());
                } else if (type == 3) {
                    // 游戏页面加载完成
                    if(loadingImage!=null)
                        loadingImage.postDelayed(() -> hideLoading(), 500);
                    // The overlay hides after 500 ms. firstLoad stays true until the follow
                    // message is sent, so later ready events do not resend it.
                    if (firstLoad) {
                        notifyGameReady();
                    }
                }
                else if (type == 4) {
                    //游戏关闭
                    GameWebDialog.this.dismiss();
                }
                else if (type == 5) {
                    // 投注记录
                    if(ClickThrottle.isFastClick()) return;
                    String scheme,game;
                    // Follow launches use the name argument as the scheme and lotteryName as the
                    // display name. Chip launches use the chip's name and Chinese name.
                    if (chipsVO == null) {
                        game = lotteryName;
                        scheme = gameName;
                    } else {
                        scheme = chipsVO.getName();
                        game = chipsVO.getChinese();
                    }
                    LotteryRecordDialog lotteryRecordDialog = LotteryRecordDialog.newInstance(scheme,game);
                    if (!lotteryRecordDialog.isAdded() && getActivity()!=null)
                        lotteryRecordDialog.show(getChildFragmentManager(), LotteryRecordDialog.class.getSimpleName());
                }
                else if (type == 6) {
                    // 开启直播间
                    openLiveRoom();
                }

                else if (type == 9) {
                    // 播放音效
                    playSound(result);
                }
                else if (type == 10) {
                    // 开奖走势
                    if(ClickThrottle.isFastClick()) return;
                    // The trend page opens full screen with the chip's trend URL. The device and
                    // language parameters are appended with '&' rather than '?'.
                    FullWebActivity.start(getActivity(), chipsVO.getLudanUrl()+"&device=android&lang="+LocaleUtils.getLanguageCode());
                }

                else if (type == 9999) {
                    // 清除缓存与会话后刷新

                    webView.clearCache(true);
                    // Together with clearCache and removeSessionCookie, this lets the reload start
                    // without cached files or session cookies.
                    CookieSyncManager.createInstance(requireActivity());
                    CookieSyncManager.getInstance().startSync();

                    CookieManager cookieManager = CookieManager.getInstance();
                    cookieManager.removeSessionCookie();
                    webView.reload();

                }
            }
        }), "fbsandroid");
        // The client is set before loadUrl, so the start, finish and error callbacks of the first
        // load reach it.
        webView.setWebViewClient(createWebViewClient());
        webView.loadUrl(baseUrl);
        // Both calls make the WebView transparent, so the dialog's see-through window shows behind
        // the game.
        webView.setBackgroundColor(0);
        webView.getBackground().setAlpha(0);
    }

    /**
     * Called when a page finishes. If an error was recorded during this load, the error view
     * stays. Otherwise the WebView is shown and the error view hidden.
     */
    private void refreshVisibility() {
        if (errorShown) {
            showError();
        } else {
            webView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only "follow" launches send data to the page. The task is posted to the WebView's queue, so
     * evaluateJavascript runs on the UI thread after the bridge callback returns.
     */
    private void notifyGameReady() {
        Log.e("ftFragment","==postMsg==onRedy======>" + lotteryType);
        if (TextUtils.isEmpty(actionType)) return;
        if (actionType.equals("follow")) {
            webView.post(new NotifyReadyTask(this));
        }
    }

    /**
     * The host activity must be a BaseActivity, or the cast throws ClassCastException.
     */
    private void openLiveRoom() {
        DialogHelper.showGiftOrRecharge((BaseActivity) getActivity(), liveId);
    }

    /**
     * The flag is recorded first, so a later onPageFinished keeps the error view showing.
     */
    private void showError() {
        errorShown = true;
        if (errorViewAdded) {
            webView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates the error layout into the given container and returns true unconditionally.
     */
    public boolean addErrorView(ViewGroup errorLayout) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View errorView = inflater.inflate(R.layout.view_error,null);
        errorLayout.addView(errorView);
        return true;
    }


    boolean pageFinished;
    public WebViewClient createWebViewClient() {
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageFinished = true;
                LogUtils.log("onPageFinished isLoadFinish==" + url);
                Log.e("isFirst","========isFirst====>" + firstLoad);
                refreshVisibility();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtils.log("onPageStarted startUrl:" + url);
                errorShown = false;
                webView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String msg, String failingUrl) {
                super.onReceivedError(view, errorCode, msg, failingUrl);
                LogUtils.log("onReceivedError:" + errorCode + "===msg==" + msg + "|failingUrl:" + failingUrl);
                showError();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtils.log("onReceivedError error:" + error.toString());
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default super behaviour cancels the request, so a page with a certificate
                // error does not load.
                super.onReceivedSslError(view, handler, error);
                LogUtils.log("onReceivedSslError error:" + error.toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.log(" shouldOverride url:" + url + ", isToWeb");
                // The default returns false, which keeps every navigation inside this WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }
        };
        return webViewClient;
    }

    // 播放音效
    public void playSound(String type) {
        // Maps a sound key from the page to an mp3 in the app's assets. A null or unknown key
        // returns before the player is touched. One player is reused across calls and created
        // lazily. prepare is synchronous. A missing asset throws IOException, which is caught and
        // printed.
        try {
            if (mediaPlayer == null)
                mediaPlayer = new MediaPlayer();
            AssetFileDescriptor assetFileDescriptor = null;
            AssetManager assetManager = requireActivity().getAssets();
            if (TextUtils.equals(type,"goldOut"))
                assetFileDescriptor = assetManager.openFd("goldOut.mp3");
            else if (TextUtils.equals(type,"goldTake"))
                assetFileDescriptor = assetManager.openFd("goldTake.mp3");
            else if (TextUtils.equals(type,"raceVoice"))
                assetFileDescriptor = assetManager.openFd("raceVoice.mp3");
            else if (TextUtils.equals(type,"otherCoin"))
                assetFileDescriptor = assetManager.openFd("otherCoin.mp3");
            else if (TextUtils.equals(type,"shake"))
                assetFileDescriptor = assetManager.openFd("shake.mp3");
            else if (TextUtils.equals(type,"timeDown"))
                assetFileDescriptor = assetManager.openFd("timeDown.mp3");
            else if (TextUtils.equals(type,"tiger"))   //龙虎
                assetFileDescriptor = assetManager.openFd("tiger.mp3");
            if (assetFileDescriptor == null) return;
            // reset clears the previous source, because setDataSource on a player that already has
            // one throws IllegalStateException.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            assetFileDescriptor.close();
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a JSON message with type "follow", money and times, and passes it to the page's
     * postMsg function. money is integer division of total by the number of chosen numbers: a
     * total of 100 over 3 numbers gives 33. Any exception is caught and logged.
     */
    public void postMessageToJs() {
        try {
            JsonArray jsonArray = new JsonArray();
            for (int i = 0; i < gameList.size(); i++) {
                jsonArray.add(gameList.get(i));
            }
            firstLoad = false;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "follow");
            jsonObject.put("money", total / gameList.size());
            jsonObject.put("times", times);

            // The tz and race1m games get the lottery type, the game name and only the first
            // number. Other games get the whole list as a JSON array.
            if ("tz".equals(gameName) || "race1m".equals(gameName)) {
                jsonObject.put("lotteryType", lotteryType);
                jsonObject.put("lotteryName", gameName);
                if(gameList.size()==0) return;
                jsonObject.put("num", gameList.get(0));
            } else {
                jsonObject.put("gameList", jsonArray);
            }

            // The JSONObject's string form is inlined as a script literal argument to postMsg.
            String name = "javascript:postMsg(" + jsonObject + ")";
            Log.e("name","========js====>" + name);
            // 执行js脚本
            webView.evaluateJavascript(name, new EmptyValueCallback(this));

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("----------", String.valueOf(e.getMessage()));
        }
    }

    /**
     * Receives the script's return value and ignores it.
     */
    private static class EmptyValueCallback implements ValueCallback<String> {

        private EmptyValueCallback(com.live.fox.dialog.GameWebDialog fragment) {

        }

        @Override
        public void onReceiveValue(String ret) {

        }
    }

    /**
     * An inner class, so run can reach the enclosing dialog's firstLoad and postMessageToJs.
     */
    private class NotifyReadyTask implements Runnable {

        public NotifyReadyTask(com.live.fox.dialog.GameWebDialog gameWebDialog) {
        }

        @Override
        public void run() {
            firstLoad = false;
            Log.e("LoadUrl", "===========loadUrl");
            postMessageToJs();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Full-width, title-less dialog anchored to the bottom at 460 dp: at density 3 that is
        // 1380 px. Tapping outside cancels it.
        Dialog dialog = new Dialog(requireActivity(), R.style.DialogDefault);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_ft_game);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = Dimens.DensityUtils.dp2px(requireActivity(), 460.0F);
        // The check avoids a double registration, which EventBus rejects. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0.05f);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.setAttributes(wl);
        // initDialog runs last, because it needs the content view set above.
        initDialog(dialog);
        return dialog;
    }


    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // The null checks cover a fragment destroyed before initDialog or playSound ever ran.
        if (webView != null) webView.destroy();
        if (mediaPlayer != null){
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // A non-null webSettings means initDialog has run. Restoring the gesture rule and loading
        // a blank page stops the game's scripts and audio while the fragment may still be alive.
        if (webSettings != null) {
            Log.e("ftFragment","========onDismiss====>");
            webSettings.setMediaPlaybackRequiresUserGesture(true);
            webView.loadUrl("about:blank");
        }

        if (loadingAnimation!=null){
            loadingAnimation.stop();
            loadingAnimation =null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Bus event types 1 and 2 both close the dialog.
        if (event.getType() == 1) {
            dismiss();
        } else if (event.getType() == 2) {
            dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("ftFragment","========onResume====>");
    }
}
