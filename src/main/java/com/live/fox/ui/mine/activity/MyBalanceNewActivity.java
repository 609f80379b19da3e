/*
 * Shows the user's main coin balance above a list of per-game balances, and lets the user refresh
 * one game's balance, move coins through a dialog, or pull every game balance back at once. A
 * pull-to-refresh calls loadRedisBalances, which fills the shared gameBalances list, builds or
 * rebinds the adapter, then chains to loadGameBalances, whose result replaces the list again. Row
 * actions mark an entry as refreshing, redraw that row and call refreshBalance, whose reply clears
 * the flag and writes the new balance into the same entry. The top money label is redrawn through
 * UserManager.updateMoney on resume and after refunds, transfers and row refreshes.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.ActivityStack;
import com.live.fox.cache.AppConfig;
import com.live.fox.R;
import com.live.fox.adapter.decoration.SpaceItemDecoration;
import com.live.fox.dialog.GameCoinChangeDialog;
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
import com.live.fox.utils.ActivityUtils;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.UserManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyBalanceNewActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvMyMoney;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvBalance;
    private LinearLayout relBtnTips;
    private ImageView ivSan;
    private BaseQuickAdapter adapter;
    /**
     * Single backing list handed to the adapter both when it is created and on every rebind, so
     * the loaders clear and refill it in place and row positions index straight into it.
     */
    private List<GameBalanceEntity> gameBalances = new ArrayList<>();
    /**
     * Read once in initViews3; showTransferDialog takes its gold coin amount, and rows only appear
     * after a refresh that initViews3 enables only when this is non-null.
     */
    User user;


    @Override
    public int getLayoutId() {
        return R.layout.gamemoneychange_new_activity;

    }

    @Override
    protected void initViews() {
        // Clearing FLAG_SECURE lets this window be captured in screenshots and appear in
        // recent-app previews.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        hideActionBar();
        hideStatusBarPlaceholder();
        initViews3();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(MyBalanceNewActivity.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the main balance each time the screen returns to the foreground, so changes made
        // elsewhere show here.
        UserManager.updateMoney(this, tvMyMoney, false);
    }

    /**
     * Nothing loads here; the first data arrives through the refresh listener set up in
     * initViews3.
     */
    @Override
    protected void initData() {
    }

    /**
     * 一键归还余额
     */
    public void refundAllBalances() {
        // onClick shows the loading dialog before calling this, and both callbacks dismiss it. On
        // a non-null payload the main label is refreshed and the per-game list reloaded; the toast
        // appears only when the server message is non-empty, but it shows the local success string
        // rather than that message.
        RetrofitManager.getInstance().create(HttpService.class)
                .backAllGameCoin()
                .compose(new HttpTransformer<BackAllGameEntity>(this))
                .subscribe(new HttpObserver<BackAllGameEntity>(this) {

                    @Override
                    public void onError(String code, String msg) {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(RxRoot<BackAllGameEntity> rxRoot) {
                        dismissLoadingDialog();
                        if (rxRoot.getData() != null) {
                            if (!StringUtils.isEmpty(rxRoot.getMsg())) {
                                showToast(true, getString(R.string.tab_change_success));
                            }
                            UserManager.updateMoney(MyBalanceNewActivity.this, tvMyMoney, false);
                            loadGameBalances();
                        }
                    }
                });

    }

    /**
     * Replaces the whole list with the server's per-game balances and rebinds through initAdapter.
     * A null payload or an error leaves the rows as they were.
     */
    public void loadGameBalances() {
        RetrofitManager.getInstance().create(HttpService.class)
                .gameBalanceList()
                .compose(new HttpTransformer<List<GameBalanceEntity>>(this))
                .subscribe(new HttpObserver<List<GameBalanceEntity>>(this) {

                    @Override
                    public void onError(String code, String msg) {
                    }

                    @Override
                    public void onSuccess(RxRoot<List<GameBalanceEntity>> rxRoot) {
                        if (rxRoot.getData() != null) {
                            gameBalances.clear();
                            gameBalances.addAll(rxRoot.getData());
                            initAdapter();
                        }
                    }
                });
    }

    /**
     * Pull-to-refresh path: gameBalanceRedisList is shown at once, then loadGameBalances runs and
     * overwrites the same list. That second fetch is chained only when the first returns data, so
     * an error or null payload leaves the list unchanged. Both callbacks call refreshLayout.finishRefresh()
     * before anything else.
     */
    public void loadRedisBalances() {
        RetrofitManager.getInstance().create(HttpService.class)
                .gameBalanceRedisList()
                .compose(new HttpTransformer<List<GameBalanceEntity>>(this))
                .subscribe(new HttpObserver<List<GameBalanceEntity>>(this) {

                    @Override
                    public void onError(String code, String msg) {
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onSuccess(RxRoot<List<GameBalanceEntity>> rxRoot) {
                        refreshLayout.finishRefresh();
                        if (rxRoot.getData() != null) {
                            gameBalances.clear();
                            gameBalances.addAll(rxRoot.getData());
                            initAdapter();
                            loadGameBalances();
                        }
                    }
                });
    }

    /**
     * The adapter and its item decoration are created on the first call only; adding the
     * decoration again on every reload would stack the spacing. Later calls just hand the same
     * list back with setNewData. The child-click handler is reassigned on every call.
     */
    private void initAdapter() {
        if (adapter == null) {
            rvBalance.addItemDecoration(new SpaceItemDecoration(8));
            rvBalance.setAdapter(adapter = new BaseQuickAdapter<GameBalanceEntity, BaseViewHolder>(R.layout.item_my_balance, gameBalances) {

                @Override
                protected void convert(BaseViewHolder baseViewHolder, GameBalanceEntity balanceEntity) {
                    Glide.with(MyBalanceNewActivity.this).load(balanceEntity.getGameLogo()).into((ImageView) baseViewHolder.getView(R.id.ivLogo));
                    baseViewHolder.setText(R.id.balance_transform_title, balanceEntity.getGameName());

                    baseViewHolder.setText(R.id.money_unit, AppConfig.getMoneyUnit());

                    // getBalance() must hold a numeric string, since Double.parseDouble throws on
                    // anything else; "12.50" for example is parsed to 12.5 before
                    // trimTrailingZeros formats it.
                    baseViewHolder.setText(R.id.tv_kymoney, NumberFormatUtils.trimTrailingZeros(Double.parseDouble(balanceEntity.getBalance())));
                    // Taps on these two child views reach onItemChildClick through the listener
                    // set in initAdapter.
                    baseViewHolder.addOnClickListener(R.id.ivRefresh);
                    baseViewHolder.addOnClickListener(R.id.tv_kychange);
                    // While isRefresh() is true the progress view shows and the amount is gone;
                    // once refreshBalance clears the flag the amount shows again.
                    baseViewHolder.setGone(R.id.proGress, balanceEntity.isRefresh());
                    baseViewHolder.setGone(R.id.tv_kymoney, !balanceEntity.isRefresh());
                }
            });
        } else {
            adapter.setNewData(gameBalances);
        }
        adapter.setOnItemChildClickListener(this::onItemChildClick);

    }

    /**
     * Reply path of the transfer dialog. It puts the row into refreshing state, redraws it,
     * fetches that game's balance from the server and refreshes the main balance, the same steps
     * as a manual row refresh.
     */
    public void onTransferDone(int position, double amount) {
        GameBalanceEntity bean = gameBalances.get(position);
        bean.setRefresh(true);
        adapter.notifyItemChanged(position);
        refreshBalance(position);
        UserManager.updateMoney(this, tvMyMoney, false);
    }

    /**
     * The position captured here is used when the dialog reports back, so rows must keep their
     * order while the dialog is open. The amount is set after show() and is taken from the row's
     * balance string, which must parse as a number.
     */
    private void showTransferDialog(int position, GameBalanceEntity balance) {
        GameCoinChangeDialog fragment = GameCoinChangeDialog.newInstance(user.getGoldCoin(), balance);
        fragment.show(getSupportFragmentManager(), "dialogFragment");
        fragment.setCoinAmount(Double.parseDouble(balance.getBalance()));
        fragment.setBalanceListener(amount -> onTransferDone(position, amount));
    }

    /**
     * Both cases index gameBalances by adapter position, which holds because the adapter is built
     * over that list.
     */
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_kychange: // 转换额度
                showTransferDialog(position, gameBalances.get(position));
                adapter.notifyItemChanged(position);
                break;
            case R.id.ivRefresh://刷新额度
            {
                GameBalanceEntity balanceEntity = gameBalances.get(position);
                balanceEntity.setRefresh(true);
                adapter.notifyItemChanged(position);
                refreshBalance(position);
                UserManager.updateMoney(this, tvMyMoney, false);
            }
            break;
            default:
                break;
        }
    }

    private void refreshBalance(int position) {
        // The entry's type is sent as gameType, so the server reply is tied to this game only.
        GameBalanceEntity entity = gameBalances.get(position);
        int gameId = entity.getType();
        HashMap<String, Object> map = new HashMap<>();
        map.put("gameType", gameId);
        RetrofitManager.getInstance().create(HttpService.class)
                .getBalance(RequestBodyUtils.getBody(map))
                .compose(new HttpTransformer<TransferBalance>(this))
                .subscribe(new HttpObserver<TransferBalance>(this) {
                    @Override
                    public void onError(String code, String msg) {
                        super.onError(code, msg);
                        entity.setRefresh(false);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onSuccess(RxRoot<TransferBalance> rxRoot) {
                        // The refreshing flag is always cleared; on data the balance is stored back
                        // as a string for convert to parse; the whole list is redrawn, not only
                        // this row.
                        entity.setRefresh(false);
                        if (rxRoot.getData() != null) {
                            entity.setBalance(String.valueOf(rxRoot.getData().getBalance()));
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.iv_allback:
                // Rapid repeat taps are dropped here, so a burst of taps cannot start several
                // refund requests with overlapping loading dialogs.
                if (ClickThrottle.isVeryFastClick()) {
                    return;
                }
                showLoading();
                refundAllBalances();
                break;
            case R.id.ivCloseTips:
                // INVISIBLE rather than GONE, so the tip area keeps its layout space after being
                // closed.
                relBtnTips.setVisibility(View.INVISIBLE);
                ivSan.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Looks up views and sets click targets before reading the user. With no user it returns
     * before the refresh listener is registered, so no balances load and the transfer dialog,
     * which needs user, cannot be opened.
     */
    public void initViews3() {
        ActivityUtils.register(this);
        StatusBarUtils.setLightStatusBar(this, true);
        StatusBarUtils.setTransparentStatusBar(this, true);
        tvMyMoney = findViewById(R.id.tv_mymoney);
        rvBalance = findViewById(R.id.rvBalance);
        relBtnTips = findViewById(R.id.relBtnTips);
        refreshLayout = findViewById(R.id.refreshLayout);
        ivSan = findViewById(R.id.ivSan);
        findViewById(R.id.iv_allback).setOnClickListener(this);
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.ivCloseTips).setOnClickListener(this);
        user = UserManager.getUser();
        if (user == null) {
            return;
        }
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                loadRedisBalances();
            }
        });
    }

}
