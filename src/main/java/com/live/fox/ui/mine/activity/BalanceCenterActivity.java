/*
 * Lets the user see the central wallet and per-game balances, move coins between the central
 * wallet and a chosen game, and pull every game balance back to the central wallet. It can also
 * switch automatic return on or off and hide zero balances. On start it reads a cached list and
 * then the live list. Each load refills allBalances, and balances is the adapter's copy of it,
 * which removeEmptyBalances may filter. selectedGame drives the ratio text, the transfer target
 * and the game picker. Which of the two rows shows the central wallet sets the transfer direction
 * in doTransfer.
 */
package com.live.fox.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.live.fox.ActivityStack;
import com.live.fox.AppConfig3;
import com.live.fox.R;
import com.live.fox.adapter.decoration.SpaceItemDecoration;
import com.live.fox.api.GameBalanceApi;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.BalanceGameListFragment;
import com.live.fox.dialog.DialogHelper;
import com.live.fox.entity.BackAllGameEntity;
import com.live.fox.entity.GameBalanceEntity;
import com.live.fox.entity.TransferBalance;
import com.live.fox.entity.User;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.HttpTransformer;
import com.live.fox.rxcommon.http.RequestBodyUtils;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.rxcommon.widget.SubmitButton;
import com.live.fox.ui.mine.activity.kefu.ServicesActivity;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * 余额中心
 */
public class BalanceCenterActivity extends BaseActivity {
    /**
     * Adapter over balances, created once in initAdapters; later code changes balances and then
     * notifies it.
     */
    private BaseQuickAdapter balanceAdapter;
    private BaseQuickAdapter numsAdapter;
    /**
     * Built on the first showGameList call around allBalances, then reused for later shows.
     */
    private BalanceGameListFragment gameListFragment;
    ImageView ivCenter;
    ImageView ivQh;
    ImageView ivTop;
    TextView tvTop;
    View vCline;
    TextView tvAll;
    TextView tvMoney;
    View vLine;
    EditText et;
    ImageView ivBtn;
    TextView tvBtn;
    View vBtn;
    TextView tvRightdes;
    ImageView ivAutoHide;
    RecyclerView rvBalance;
    View vLineList;
    SubmitButton tvTrun;
    LinearLayout llNums;
    RecyclerView rvNums;
    ImageView ivAutoBack;
    LinearLayout llService;
    LinearLayout llRight;
    LinearLayout llEt;
    LinearLayout llList;
    LinearLayout llTurn;
    /**
     * Set by updateRatioText; doTransfer puts it in front of the cannot-be-entered toast.
     */
    private String gameName;
    private List<GameBalanceEntity> balances = new ArrayList<>();
    /**
     * Full list from the last successful cached or live load; each load marks its first entry as
     * checked and makes it selectedGame.
     */
    private List<GameBalanceEntity> allBalances = new ArrayList<>();
    /**
     * Null until a load returns data; updateRatioText, switchWallet and doTransfer read it without
     * a check, so they rely on a list having arrived.
     */
    private GameBalanceEntity selectedGame;
    /**
     * Set by selectGame, onRefreshClick and transferCoins; transferCoins recomputes it from
     * allBalances before using it.
     */
    private int selectedPosition;

    public static void start(Activity activity) {
        AppConfig3.balanceCenterOpened = true;
        Intent intent = new Intent(activity, BalanceCenterActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_balance_center;
    }

    @Override
    protected void initViews() {
        initStatusBar(); // the page has its own top row (ivAback, tvService)
        setTitle(R.string.live_cp_yn_30s);
        setRightImage(R.drawable.kefua);
        // Both switches are drawn from stored state. An autoUpBalance of 1 means automatic return
        // is on, and in that case the manual transfer block llTurn is hidden.
        ivAutoHide.setImageResource(AppConfig.isHideZeroBalance() ? R.drawable.permisionon : R.drawable.ic_balance_off);
        ivAutoBack.setImageResource(UserManager.getUser().getAutoUpBalance() == 1 ? R.drawable.translation_on : R.drawable.translation_off);
        llTurn.setVisibility(UserManager.getUser().getAutoUpBalance() == 1 ? View.GONE : View.VISIBLE);
        getActionbar().getTvRighImg().setOnClickListener(new RightImageClickListener(this));
        // Adapters and the input watcher are set up before loading starts, so load results always
        // find balanceAdapter in place.
        initAdapters();
        loadRedisBalances();
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        tvTrun.setOnSubClickListener(new SubmitClickListener(this));
    }

    private void initAdapters() {
        // On a later call the existing list adapter is reused and given balances again as its
        // data.
        if (balanceAdapter == null) {
            rvBalance.addItemDecoration(new SpaceItemDecoration(8));
            rvBalance.setAdapter(balanceAdapter = new BaseQuickAdapter<GameBalanceEntity, BaseViewHolder>(R.layout.item_balance_center, balances) {
                @Override
                protected void convert(BaseViewHolder helper, GameBalanceEntity item) {
                    helper.setText(R.id.tvName, item.getGameName());
                    // An empty balance string shows as 0; any other value is parsed as a double
                    // and passed to the formatter, so a non-numeric string would throw here.
                    helper.setText(R.id.tvBalance, TextUtils.isEmpty(item.getBalance()) ? "0" : NumberFormatUtils.trimTrailingZeros(Double.parseDouble(item.getBalance())));
                    helper.addOnClickListener(R.id.ivRefresh);
                    // setGone shows the view when its flag is true, so the divider appears at
                    // layout positions 0, 2, 4 and is gone at odd positions.
                    helper.setGone(R.id.vLine, helper.getLayoutPosition() % 2 == 1 ? false : true);
                    // While an entry is refreshing, its progress view takes the place of the
                    // balance text.
                    helper.setGone(R.id.proGress, item.isRefresh());
                    helper.setGone(R.id.tvBalance, !item.isRefresh());
                }
            });
        } else {
            balanceAdapter.setNewData(balances);
        }
        // Child clicks, such as the refresh icon registered in convert, go to an
        // ItemChildClickListener that holds this activity.
        balanceAdapter.setOnItemChildClickListener(new ItemChildClickListener(this));

        // Eight fixed quick amounts. NumItemClickListener receives this same list, so a tapped
        // index maps back to its string.
        final List<String> nums = new ArrayList<>();
        nums.add("100");
        nums.add("500");
        nums.add("1000");
        nums.add("2000");
        nums.add("5000");
        nums.add("10000");
        nums.add("20000");
        nums.add("50000");

        rvNums.addItemDecoration(new SpaceItemDecoration(16));
        rvNums.setAdapter(numsAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_turn_money_nums_balance, nums) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tvNums, item);
            }
        });
        numsAdapter.setOnItemClickListener(new NumItemClickListener(this, nums));

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The transfer button is enabled whenever the field has any text; the amount
                // itself is checked later in doTransfer.
                if (!TextUtils.isEmpty(s)) {
                    tvTrun.setEnabled();
                } else {
                    tvTrun.setDisabled();
                }
            }

            /**
             * 补全开头的小数点, 去掉多余的前导0, 小数最多保留两位
             */
            @Override
            public void afterTextChanged(Editable s) {
                // Each change made to s runs this method again, so each rule makes one change and
                // returns; the passes repeat until no rule applies.
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                // Text without a dot is left alone, so the leading-zero rule below only ever sees
                // text that contains a dot.
                if (posDot < 0) return;
                // A leading dot gets a 0 in front: .5 becomes 0.5.
                if (temp.startsWith(".") && posDot == 0) {
                    s.insert(0, "0");
                    return;
                }
                // A leading 0 is dropped when the dot is past index 1. So 05.5 becomes 5.5, and
                // 007.5 loses one zero per pass; 0.5 is kept because its dot is at index 1.
                if (temp.startsWith("0") && temp.length() > 1 && (posDot == -1 || posDot > 1)) {
                    s.delete(0, 1);
                    return;
                }
                // More than two decimals removes the third one. For example, 1.234 has posDot 1
                // and length 5, which gives 3 decimals, so index 4 is deleted and 1.23 remains.
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
    }

    /**
     * 设置自动回收到中心钱包的开关
     */
    private void setAutoUpBalance(int n) {
        // Local state changes only when the server returns code 0. The icon, llTurn and the saved
        // user then all take n. Turning the switch on (n = 1) also pulls every game balance back
        // right away.
        GameBalanceApi.getInstance().setAutoUpBalanceSwitch(n, new ResultCallback<String>() {
            @Override
            public void onResult(int retCode, String retMsg, String obj) {
                if (retCode == 0) {
                    ivAutoBack.setImageResource(n == 1 ? R.drawable.translation_on : R.drawable.translation_off);
                    llTurn.setVisibility(n == 1 ? View.GONE : View.VISIBLE);
                    User user = UserManager.getUser();
                    user.setAutoUpBalance(n);
                    UserManager.saveUser(new Gson().toJson(user));
                    if (n == 1) backAllBalances();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivAback:
                finish();
                break;
            case R.id.ivAutoBack:
                if (ClickThrottle.checkFastClick(true)) return;
                // Sends the opposite of the stored value: 1 becomes 0, and any other value becomes
                // 1.
                setAutoUpBalance(UserManager.getUser().getAutoUpBalance() == 1 ? 0 : 1);
                break;
            case R.id.ivAutoHide:
                // The hide-zero toggle is ignored until at least one game balance has loaded.
                if (ClickThrottle.checkFastClick(true) || allBalances.size() == 0) return;
                AppConfig.setHideZeroBalance(!AppConfig.isHideZeroBalance());
                ivAutoHide.setImageResource(AppConfig.isHideZeroBalance() ? R.drawable.permisionon : R.drawable.ic_balance_off);
                refreshBalances();
                break;
            case R.id.ivQh:
                et.setText("");
                // The input is cleared before the swap, so an amount typed for one direction never
                // carries over to the other.
                switchWallet(TextUtils.equals(tvTop.getText().toString(), getString(R.string.walletCenter))); // 是否切换到游戏钱包
                break;
            case R.id.tvBackAll:
                backAllBalances();
                break;
            case R.id.tvTop:
                // The row showing the central wallet opens nothing; the game row opens the picker
                // once games have loaded.
                if (TextUtils.equals(tvTop.getText().toString(), getString(R.string.walletCenter))) return;
                if (allBalances.size() > 0) showGameList(tvTop);
                break;
            case R.id.tvBtn:
                if (TextUtils.equals(tvBtn.getText().toString(), getString(R.string.walletCenter))) return;
                if (allBalances.size() > 0) showGameList(tvBtn);
                break;
            case R.id.tvService:
                if (ClickThrottle.checkFastClick(true)) return;
                ServicesActivity.start(this);
                break;
        }
    }

    public void backAllBalances() {
        // Both outcomes dismiss the loading dialog. On success with data, a toast appears only
        // when the reply has a message; after that, the central balance in tvMoney and the game
        // list are reloaded.
        showLoading();
        RetrofitManager.getInstance().create(HttpService.class).backAllGameCoin()
                .compose(new HttpTransformer<BackAllGameEntity>(this))
                .subscribe(new HttpObserver<BackAllGameEntity>(this) {
                    @Override
                    public void onError(String errCode, String errMsg) {
                        BalanceCenterActivity.this.dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(RxRoot<BackAllGameEntity> rxRoot) {
                        BalanceCenterActivity.this.dismissLoadingDialog();
                        if (rxRoot.getData() != null) {
                            if (!StringUtils.isEmpty((CharSequence) rxRoot.getMsg()))
                                BalanceCenterActivity.this.showToast(true, getString(R.string.tab_change_success));
                            UserManager.loadBalance(BalanceCenterActivity.this, tvMoney, false);
                            loadGameBalances();
                        }
                    }
                });
    }

    /**
     * 获取游戏余额列表
     */
    public void loadGameBalances() {
        RetrofitManager.getInstance().create(HttpService.class).gameBalanceList()
                .compose(new HttpTransformer<List<GameBalanceEntity>>(this))
                .subscribe(new HttpObserver<List<GameBalanceEntity>>(this) {
                    // Runs through BalanceCenterRxRootTask once rvBalance processes the post, and
                    // ends by rebuilding the shown list with refreshBalances.
                    public void addBalances(RxRoot root) {
                        balances.addAll((Collection) root.getData());
                        refreshBalances();
                    }

                    @Override
                    public void onError(String errCode, String errMsg) {
                    }

                    @Override
                    public void onSuccess(RxRoot<List<GameBalanceEntity>> rxRoot) {
                        // A missing or empty list changes nothing. Otherwise both lists are reset,
                        // the first game is checked and selected, and its name goes on whichever
                        // row is not showing the central wallet.
                        if (rxRoot.getData() != null && rxRoot.getData().size() > 0) {
                            balances.clear();
                            allBalances.clear();
                            allBalances.addAll(rxRoot.getData());
                            allBalances.get(0).setCheck(true);
                            selectedGame = rxRoot.getData().get(0);
                            et.setText("");
                            (TextUtils.equals(tvTop.getText().toString(), getString(R.string.walletCenter)) ? tvBtn : tvTop).setText(selectedGame.getGameName());
                            updateRatioText();
                            // Posting to rvBalance runs the list update on the UI thread after the
                            // view's pending work.
                            rvBalance.post(new BalanceCenterRxRootTask(this::addBalances, rxRoot));
                        }
                    }
                });
    }

    /**
     * 从Redis获取余额
     */
    public void loadRedisBalances() {
        RetrofitManager.getInstance().create(HttpService.class).gameBalanceRedisList()
                .compose(new HttpTransformer<List<GameBalanceEntity>>(this))
                .subscribe(new HttpObserver<List<GameBalanceEntity>>(this) {
                    @Override
                    public void onSuccess(RxRoot<List<GameBalanceEntity>> rxRoot) {
                        // Same reset as the live load, except the game name always goes on tvBtn.
                        if (rxRoot.getData() != null && rxRoot.getData().size() > 0) {
                            balances.clear();
                            allBalances.clear();
                            allBalances.addAll(rxRoot.getData());
                            allBalances.get(0).setCheck(true);
                            selectedGame = rxRoot.getData().get(0);
                            et.setText("");
                            tvBtn.setText(selectedGame.getGameName());
                            updateRatioText();
                            refreshBalances();
                            // The list from the Redis cache is shown first. The live list is then
                            // fetched and replaces it. The live fetch runs in every case.
                        }
                        loadGameBalances();
                    }

                    @Override
                    public void onError(String errCode, String errMsg) {
                        loadGameBalances();
                    }
                });
    }

    /**
     * 开启隐藏时移除余额为0的游戏
     */
    public void removeEmptyBalances() {
        // Only entries whose balance string is exactly 0 are removed; a string like 0.00 does not
        // match.
        if (AppConfig.isHideZeroBalance()) {
            // Walking backward means a removal never shifts entries that have not been checked
            // yet.
            for (int i = balances.size() - 1; i >= 0; i--) {
                if (TextUtils.equals(balances.get(i).getBalance(), "0"))
                    balances.remove(i);
            }
        }
        // The divider under the list is hidden when no entries remain.
        vLineList.setVisibility(balances.size() == 0 ? View.GONE : View.VISIBLE);
        balanceAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the central balance into tvMoney each time the screen resumes, for example after
        // returning from the service screen.
        UserManager.loadBalance(this, tvMoney, false);
    }

    /**
     * 刷新余额
     */
    private void refreshBalances() {
        // Copies every game back from allBalances, which undoes any earlier filtering, then posts
        // a RefreshRunnable holding this activity to rvBalance.
        balances.clear();
        balances.addAll(allBalances);
        rvBalance.post(new RefreshRunnable(this));
    }

    /**
     * 游戏金币兑换比例
     */
    public void updateRatioText() {
        // Needs selectedGame to be set. ratioNum is fixed at 1, so the text reads as 1 to the
        // game's exchange ratio with the game's name; the name is also stored in gameName.
        String ratio = selectedGame.getGameExchangeRatio();
        String ratioNum = "1";
        String gameName = selectedGame.getGameName();
        this.gameName = selectedGame.getGameName();
        String desStr = String.format(getString(R.string.my_balance), ratioNum, ratio, gameName);
        tvRightdes.setText(desStr);
    }

    /**
     * 选择游戏
     */
    public void selectGame(final TextView textView, int position, GameBalanceEntity data) {
        // Records the pick, writes its name into the row passed in, and updates the ratio text to
        // match.
        selectedPosition = position;
        selectedGame = data;
        textView.setText(selectedGame.getGameName());
        updateRatioText();
    }

    /**
     * 刷新余额
     */
    private void refreshGameBalance(final int type, final int position) {
        // Requests one game's balance by its type. On success, the entry at position in
        // allBalances stops refreshing, takes the new balance, and the shown list is rebuilt.
        HashMap<String, Object> map = new HashMap<>();
        map.put("gameType", type);
        RetrofitManager.getInstance().create(HttpService.class).getBalance(RequestBodyUtils.getBody(map))
                .compose(new HttpTransformer<TransferBalance>(this))
                .subscribe(new HttpObserver<TransferBalance>(this) {
                    @Override
                    public void onSuccess(RxRoot<TransferBalance> rxRoot) {
                        if (rxRoot.getData() != null) {
                            allBalances.get(position).setRefresh(false);
                            allBalances.get(position).setBalance(NumberFormatUtils.trimTrailingZeros(rxRoot.getData().getBalance()));
                            refreshBalances();
                        }
                    }
                });
    }

    /**
     * 刷新单个游戏的余额
     */
    public void onRefreshClick(BaseQuickAdapter adapter, View view, int i) {
        // i is a position in balances, which may be filtered, so the request looks up the same
        // entry's index in allBalances. The central balance is reloaded at the same time.
        if (view.getId() == R.id.ivRefresh) {
            selectedPosition = i;
            balances.get(i).setRefresh(true);
            adapter.notifyItemChanged(i);
            refreshGameBalance(balances.get(i).getType(), allBalances.indexOf(balances.get(i)));
            UserManager.loadBalance(this, tvMoney, false);
        }
    }

    /**
     * 显示游戏列表弹窗
     */
    private void showGameList(final TextView textView) {
        // The listener is reset on every show, so a pick always lands on the row that opened the
        // picker this time.
        if (gameListFragment == null) gameListFragment = BalanceGameListFragment.newInstance(allBalances);
        gameListFragment.show(getSupportFragmentManager(), "");
        gameListFragment.setOnGameSelectListener(new BalanceGameItemListener(this, textView));
    }

    /**
     * 快捷金额点击
     */
    public void onNumItemClick(List<String> nums, BaseQuickAdapter adapter, View view, int i) {
        // Setting the text also runs the watcher, which enables the transfer button; the cursor
        // then moves to the end.
        et.setText(nums.get(i));
        et.setSelection(et.getText().toString().length());
    }

    /**
     * 联系客服
     */
    public void onServiceClick(View view) {
        ServicesActivity.start(this);
    }

    /**
     * 在中心钱包与游戏钱包之间转账
     */
    private void transferCoins(String amount, int gameType, int upDown) {
        // The button stays in loading state until either callback re-enables it. On code 0, the
        // selected game's index is found in allBalances, its progress view is shown, its balance
        // is fetched again, and the central balance is reloaded. The server message is shown for
        // any code.
        tvTrun.setLoading();
        GameBalanceApi.getInstance().upOrDownBalance(amount, gameType, upDown, new ResultCallback<TransferBalance>() {
            @Override
            public void onResult(int retCode, String retMsg, TransferBalance obj) {
                if (retCode == 0) {
                    selectedPosition = allBalances.indexOf(selectedGame);
                    allBalances.get(selectedPosition).setRefresh(true);
                    refreshBalances();
                    balanceAdapter.notifyItemChanged(selectedPosition);
                    refreshGameBalance(allBalances.get(selectedPosition).getType(), selectedPosition);
                    UserManager.loadBalance(BalanceCenterActivity.this, tvMoney, false);
                }
                tvTrun.setEnabled();
                ToastUtils.showToast(retMsg);
            }

            @Override
            public void onError(final Response<String> response) {
                super.onError(response);
                tvTrun.setEnabled();
            }
        });
    }

    /**
     * isTop is true when the top row shows the central wallet. Users of type 207 get a register
     * prompt and no transfer. Empty input does nothing, and an amount of 0 or less gets the
     * cannot-be-entered toast.
     */
    private void doTransfer(boolean isTop) {

        if (UserManager.getUser() != null) {
            if (UserManager.getUser().getUserType() == 207) {
                DialogHelper.showRegisterPrompt(this, getString(R.string.try_game_trans));
                return;
            }
        }
        String coin = et.getText().toString().trim();
        if (!isTop) {
            if (StringUtils.isEmpty((CharSequence) coin)) {
                return;
            }
            try {
                double convertGold = Double.parseDouble(coin);
                if (convertGold <= 0) {
                    ToastUtils.showToast(gameName + getString(R.string.cannotEntered));
                    return;
                }
                int gameType = selectedGame.getType();
                // Top row is a game, so upDown 2 is sent for selectedGame; input that cannot be
                // parsed gets the inputMoney toast.
                transferCoins(coin, gameType, 2);
            } catch (Exception e) {
                ToastUtils.showToast(getString(R.string.inputMoney));
            }
        } else {
            if (StringUtils.isEmpty((CharSequence) coin)) {
                return;
            }
            double convertGold = Double.parseDouble(coin);
            if (convertGold <= 0) {
                ToastUtils.showToast(gameName + getString(R.string.cannotEntered));
                return;
            }
            Log.e("gamecoin", "----gamecoin------<" + tvMoney.getText().toString().trim());
            Log.e("gamecoin", "------getExchangeRatio----<" + Double.parseDouble(AppConfig.getExchangeRatio()));
            // Top row is the central wallet, so the amount is checked against the number shown in
            // tvMoney. For example, 500 against a shown 300 opens the low-balance dialog;
            // otherwise upDown 1 is sent.
            double gamecoin = Double.parseDouble(tvMoney.getText().toString().trim());
            if (convertGold > gamecoin) {
                showLowBalanceDialog();
                return;
            }
            transferCoins(coin, selectedGame.getType(), 1);
        }
    }

    public void onTransferClick(View view) {
        if (ClickThrottle.checkFastClick(true))
            return;
        // The direction comes from which row shows the central wallet at the moment of the tap.
        doTransfer(TextUtils.equals(tvTop.getText().toString(), getString(R.string.walletCenter)));
    }

    private void showLowBalanceDialog() {
        DialogHelper.showGiftOrRecharge(this, 0L);
    }

    /**
     * 切换到游戏钱包或者回来
     */
    private void switchWallet(boolean isGameWallet) {
        // Only labels and icons move, and selectedGame stays the same. The icon sits beside
        // whichever row holds the game, which is the row that opens the picker.
        if (isGameWallet) {
            tvTop.setText(selectedGame.getGameName());
            tvBtn.setText(getString(R.string.walletCenter));
            ivTop.setVisibility(View.VISIBLE);
            ivBtn.setVisibility(View.GONE);
        } else {
            tvTop.setText(getString(R.string.walletCenter));
            tvBtn.setText(selectedGame.getGameName());
            ivTop.setVisibility(View.GONE);
            ivBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After the base teardown, this screen's class is removed from ActivityStack.
        ActivityStack.getInstance().removeActivity(BalanceCenterActivity.class);
    }

    /** Takes a server reply once the list is ready for it. */
    interface ResponseObserver {
        void handleResponse(RxRoot root);
    }
}
