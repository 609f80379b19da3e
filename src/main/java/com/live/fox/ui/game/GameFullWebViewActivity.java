/*
 * Hosts a game page in a WebView, under a title bar that shows the game balance. initView reads
 * the extras. When no url came in, it calls forwardGame, which asks the server for the address and
 * the balance; otherwise it loads the given url straight away. The url, balanceEntity and
 * loadFailed fields are shared by the load callbacks, refresh, share and the balance dialog:
 * loadFailed decides between the page and the error layer, and balanceEntity is looked up once and
 * then reused. The page can call back through the JsBridge to open recharge or close the activity.
 */
package com.live.fox.ui.game;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.live.fox.AppConfig3;
import com.live.fox.R;
import com.live.fox.dialog.GameCoinChangeDialog;
import com.live.fox.entity.GameBalanceEntity;
import com.live.fox.entity.GameItem;
import com.live.fox.entity.GamePublicEntitiy;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.HttpTransformer;
import com.live.fox.rxcommon.http.RequestBodyUtils;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.ui.mine.activity.RechargeActivity;
import com.live.fox.ui.web.JsBridge;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.view.MoveBallView;
import com.live.fox.view.ProgressWebView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Full screen game page. start() asks the server to forward the user into the game (forwardGame)
 * and loads the address it gives; open() loads an address that the caller already has. The title
 * bar shows the game balance; a tap on it opens the coin transfer dialog for the game's platform.
 */
public class GameFullWebViewActivity extends BaseActivity {

    ProgressWebView webView;
    LinearLayout vError;
    TextView tvError;
    TextView tvRetry;
    LinearLayout llCheckError;
    MoveBallView viewMoveBall;
    ImageView ivRefresh;
    TextView tvTitle;
    TextView tvMoney;
    RelativeLayout clTitle;

    /**
     * Set only through start; it is null when the page is opened by open.
     */
    private String gameId;
    private int gameType;
    /**
     * When the page comes from start, this stays empty until forwardGame succeeds; refresh and
     * share both check it.
     */
    private String url;
    /**
     * Passed in by open or found later by showBalanceDialog; onBalanceChanged keeps its balance
     * string in step with the title.
     */
    private GameBalanceEntity balanceEntity;
    /**
     * Reset at each page start and set by a load error, so onPageFinished shows the error layer
     * instead of a page that failed.
     */
    private boolean loadFailed;

    /** Opens a game of the game list; its address comes from the server's forwardGame. */
    public static void start(Activity activity, GameItem item) {
        // The user must pass checkUserState; otherwise nothing opens.
        if (activity == null || item == null || !UserManager.checkUserState(activity)) {
            return;
        }
        AppConfig3.gameOpened = true;
        Intent intent = new Intent(activity, GameFullWebViewActivity.class);
        intent.putExtra("gameId", item.getGameId());
        intent.putExtra("type", item.getType());
        intent.putExtra("title", item.getName());
        activity.startActivity(intent);
    }

    /** Opens a game whose address the caller already fetched, with its balance row. */
    public static void open(Activity activity, int type, String url, String gameName, GameBalanceEntity entity) {
        if (activity == null) {
            return;
        }
        AppConfig3.gameOpened = true;
        Intent intent = new Intent(activity, GameFullWebViewActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("url", url);
        intent.putExtra("title", gameName);
        intent.putExtra("entity", entity);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_full_web_view;
    }

    @Override
    protected void initView() {
        initStatusBar();
        gameId = getIntent().getStringExtra("gameId");
        // Falls back to 0 when the extra is missing.
        gameType = getIntent().getIntExtra("type", 0);
        url = getIntent().getStringExtra("url");
        balanceEntity = (GameBalanceEntity) getIntent().getSerializableExtra("entity");
        tvTitle.setText(getIntent().getStringExtra("title"));
        if (balanceEntity != null) {
            // The entity's balance string is shown as given until onBalanceChanged replaces it
            // with the trimmed form.
            tvMoney.setText(balanceEntity.getBalance());
        }

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Codes from the page: 1 opens recharge, 4 or 8 close this page, and any other code is
        // ignored. Page scripts reach the bridge under the name fbsandroid.
        webView.addJavascriptInterface(new JsBridge(this, (code, data) -> {
            if (code == 1) {
                RechargeActivity.start(this);
            } else if (code == 4 || code == 8) {
                finish();
            }
        }), "fbsandroid");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadFailed = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onReceivedError for the same load sets loadFailed before this callback runs, so
                // a failed page stays hidden.
                showPage(!loadFailed);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtils.log("game page error " + errorCode + " " + description);
                loadFailed = true;
                // Shows the error layer right away instead of waiting for onPageFinished.
                showPage(false);
            }
        });

        viewMoveBall.setOnClickListener(new GameFullWebViewBackClickListener(this));
        findViewById(R.id.ivClose).setOnClickListener(new GameFullWebViewCloseClickListener(this));
        findViewById(R.id.ivShare).setOnClickListener(new GameFullWebViewShareClickListener(this));
        ivRefresh.setOnClickListener(new GameFullWebViewRefreshClickListener(this));
        tvRetry.setOnClickListener(new GameFullWebViewRefreshClickListener(this));
        tvMoney.setOnClickListener(v -> showBalanceDialog());

        // A url from open is loaded directly; otherwise the address must come from forwardGame
        // first.
        if (TextUtils.isEmpty(url)) {
            forwardGame();
        } else {
            webView.loadUrl(url);
        }
    }

    /** Asks the server for the game's address (and the balance moved into it) and loads it. */
    private void forwardGame() {
        Map<String, Object> map = new HashMap<>();
        map.put("gameId", gameId);
        // gameId and gameType are the two values the server gets; with start, both come from the
        // GameItem.
        map.put("gameType", gameType);
        RetrofitManager.getInstance().create(HttpService.class)
                .forwardGameNew(RequestBodyUtils.getBody(map))
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<GamePublicEntitiy>(this) {
                    @Override
                    public void onSuccess(RxRoot<GamePublicEntitiy> root) {
                        GamePublicEntitiy data = root.getData();
                        // A missing data object or address shows the server's message and the
                        // error layer; url stays empty, so a refresh will try forwardGame again.
                        if (data == null || TextUtils.isEmpty(data.getUrl())) {
                            ToastUtils.showToast(root.getMsg());
                            showPage(false);
                            return;
                        }
                        url = data.getUrl();
                        // The balance from the forward call updates the title at once.
                        onBalanceChanged(data.getBalance());
                        webView.loadUrl(url);
                    }

                    @Override
                    public void onError(String code, String msg) {
                        super.onError(code, msg);
                        // super runs the base observer's error handling before the error layer is
                        // shown.
                        showPage(false);
                    }
                });
    }

    /** Opens the transfer dialog of this game's platform, found in the user's game balances. */
    private void showBalanceDialog() {
        // Reuses the entity from open or from an earlier lookup, so the balance list is fetched
        // only while none is known.
        if (balanceEntity != null) {
            openCoinChange(balanceEntity);
            return;
        }
        RetrofitManager.getInstance().create(HttpService.class)
                .gameBalanceList()
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<List<GameBalanceEntity>>(this) {
                    @Override
                    public void onSuccess(RxRoot<List<GameBalanceEntity>> root) {
                        if (root.getData() == null) {
                            return;
                        }
                        for (GameBalanceEntity entity : root.getData()) {
                            // The first balance whose type equals this game's type is taken and
                            // cached; if none matches, no dialog opens.
                            if (entity.getType() == gameType) {
                                balanceEntity = entity;
                                openCoinChange(entity);
                                return;
                            }
                        }
                    }
                });
    }

    private void openCoinChange(GameBalanceEntity entity) {
        // The user's gold coins, or 0 when no user is stored, go into the dialog as the amount on
        // the app side.
        double coins = UserManager.getUser() == null ? 0 : UserManager.getUser().getGoldCoin();
        GameCoinChangeDialog dialog = GameCoinChangeDialog.newInstance(coins, entity);
        dialog.setBalanceListener(new GameFullWebViewAmountListener(this));
        dialog.show(getSupportFragmentManager(), "coinChange");
        // Set after show. The entity's balance string must parse as a number; e.g. "12.5" gives
        // 12.5.
        dialog.setCoinAmount(Double.parseDouble(entity.getBalance()));
    }

    private void showPage(boolean loaded) {
        webView.setVisibility(loaded ? View.VISIBLE : View.GONE);
        vError.setVisibility(loaded ? View.GONE : View.VISIBLE);
    }

    public void onBalanceChanged(double balance) {
        // The title shows the trimmed number, while the entity keeps String.valueOf: 10.0 is
        // stored as "10.0", which openCoinChange can parse back.
        tvMoney.setText(NumberFormatUtils.trimTrailingZeros(balance));
        if (balanceEntity != null) {
            balanceEntity.setBalance(String.valueOf(balance));
        }
    }

    public void onBackClick(View view) {
        // Steps back through the page's own history first, and closes the page only when there is
        // no history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    public void onCloseClick(View view) {
        finish();
    }

    public void onRefreshClick(View view) {
        // With no address yet, refresh retries the forward call instead of reloading an empty
        // page.
        if (TextUtils.isEmpty(url)) {
            forwardGame();
        } else {
            // Hides the error layer before the reload; onPageStarted resets loadFailed, so a new
            // failure shows the layer again.
            showPage(true);
            webView.reload();
        }
    }

    public void onShareClick(View view) {
        // There is nothing to share before an address is known.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        startActivity(Intent.createChooser(intent, tvTitle.getText()));
    }

    @Override
    public void onBackPressed() {
        // Sends the system back key through the same history check as the floating back ball.
        onBackClick(null);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Releases the WebView before the base class tears the activity down.
            webView.destroy();
        }
        super.onDestroy();
    }
}
