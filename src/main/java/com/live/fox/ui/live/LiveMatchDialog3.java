/*
 * Shows a bottom-anchored betting sheet for sports matches, built on BaseFragment2 and using its
 * dialog and dismiss calls. It holds bet tabs, a paged and searchable match list, settled and
 * unsettled order tabs, and a game-coin balance with transfer and recharge actions. The
 * BetFragment tabs call back through BetListener: openMoreMatches switches to the match list, and
 * placeBet stores the chosen match, market and option and then polls odds every five seconds. A
 * tap on the bet button fetches fresh odds first and submits a single bet in that callback. The
 * layBetInfo, layMatch, layMore, layOrder and layBalance containers work as screens that each
 * handler shows or hides. Shared state includes matchId, marketId, selectedOption, the running
 * odds flag and the public static collectionIds map.
 */
package com.live.fox.ui.live;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.adapter.FragmentTabAdapter;
import com.live.fox.adapter.decoration.SpaceItemDecoration;
import com.live.fox.api.BetOrderRepository;
import com.live.fox.api.GameBalanceApi;
import com.live.fox.api.ApiClient2;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.GameCoinChangeDialog;
import com.live.fox.entity.BackAllGameEntity;
import com.live.fox.entity.CollectionList;
import com.live.fox.entity.GameBalanceEntity;
import com.live.fox.entity.GamePublicEntitiy;
import com.live.fox.entity.MatchBet;
import com.live.fox.entity.MatchDetailsEntity;
import com.live.fox.entity.MatchListEntity;
import com.live.fox.entity.MessageEvent;
import com.live.fox.entity.OddInfo;
import com.live.fox.entity.OddsFront;
import com.live.fox.entity.TransferBalance;
import com.live.fox.entity.User;
import com.live.fox.rxcommon.base.base.BaseFragment2;
import com.live.fox.ui.mine.activity.RechargeActivity;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.CoinCalculator;
import com.live.fox.utils.DateUtils;
import com.live.fox.utils.DecimalInputWatcher;
import com.live.fox.utils.Dimens;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.view.CustomViewPager;
import com.live.fox.view.SearchCenterEdit;
import com.live.fox.view.tab.SimpleRankTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 比赛投注弹窗
 */

public class LiveMatchDialog3 extends BaseFragment2 implements BetFragment.BetListener {
    SimpleRankTabLayout tabLayout;
    CustomViewPager viewPager;
    RelativeLayout layBetInfo;
    TextView tvGameTitle, tvTime, tvOdds, tvHome, tvAway, tvWin;
    EditText etBet;
    ImageView ivHome, ivAway;
    /**
     * These containers are the sheet's screens; each handler below sets their visibility to switch
     * between the bet panel, match tabs, match list, orders and balance row.
     */
    LinearLayout layMatch, layBet, layMore, layBalance, layOrder;
    RecyclerView rvMore;
    SmartRefreshLayout refreshLayout;
    SearchCenterEdit etSearch;
    CustomViewPager vpOrder;
    SimpleRankTabLayout tabOrder;
    TextView tvMoney;
    ImageView ivRefresh;
    /**
     * Game balance cached by refreshBalanceFromDialog; the transfer button opens the dialog
     * straight from it and only queries again while it is still null.
     */
    private GameBalanceEntity gameBalance;
    private FragmentTabAdapter pagerAdapter;
    private BetOrderFragment orderFragment;
    private BaseQuickAdapter adapter1;
    List<CharSequence> tabTitles = new ArrayList<>();
    /**
     * Stake limits copied from the latest odds in bindOddInfo; submitBet rejects any amount
     * outside them.
     */
    private int minBet, maxBet;
    private BetFragment rollingFragment, earlyFragment, collectionFragment;
    /**
     * Maps match id to collection record id. It is public static, so it outlives any one instance,
     * and setupViews swaps in an empty map before reloading it. toggleCollection stores 0 as the
     * value for new entries, so only the keys work as a reliable membership set.
     */
    public static Map<Integer, Integer> collectionIds = new HashMap<>();
    /**
     * Latest odds value from bindOddInfo. The stake watcher multiplies by it for the win preview,
     * so the preview reads 0 until odds have loaded.
     */
    private double odds;
    private MatchDetailsEntity<?> matchDetails;
    private int marketId;
    /**
     * Set by placeBet. loadOdds and submitBet read its type and odds, so placeBet must have run
     * before either is called.
     */
    private MatchDetailsEntity.MgBean.MksBean.OpBeanX selectedOption;
    private int matchId;
    /**
     * Backing list of adapter1, which was built over this exact list object. It is rebuilt in
     * place with clear and addAll and never reassigned, so the adapter keeps seeing it.
     */
    private List<MatchListEntity.RecordsBean> filteredMatches = new ArrayList<>();
    private List<MatchListEntity.RecordsBean> allMatches = new ArrayList<>(); // 原始数据存储
    /**
     * One-based page of the match list. onLoadMore raises it before loading, and loadMatches
     * lowers it again when a page comes back null so the next load-more asks for the same page.
     */
    private int pageNo = 1;
    /**
     * Set by openMoreMatches. Value 1 routes match choices and icon refreshes to rollingFragment,
     * 4 routes them to earlyFragment, and any other value routes them to collectionFragment.
     */
    private int gameType;
    private double balance;
    private GameCoinChangeDialog balanceDialog;
    private OddInfo.BmsBean oddInfo;

    private Handler handler = new Handler();
    /**
     * Gates the odds loop. placeBet sets it; a successful bet, the close buttons and dismissal
     * clear it.
     */
    private boolean autoRefresh = false; // 控制定时任务
    /**
     * Reschedules itself on handler after each odds load while the flag is set and both ids are
     * non-zero; once a check fails it simply stops. For example, placeBet at 0 s loads at once,
     * then this runs at 5 s, 10 s and so on until autoRefresh turns false.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            if (autoRefresh && matchId != 0 && marketId != 0) {
                loadOdds(false);
                handler.postDelayed(this, refreshIntervalMs);
            }
        }
    };
    /**
     * Declared after refreshTask but read only when the task runs or is posted, by which time it
     * holds 5000 ms.
     */
    private int refreshIntervalMs = 5000;

    public static LiveMatchDialog3 newInstance() {
        LiveMatchDialog3 fragment = new LiveMatchDialog3();
        return fragment;
    }

    /**
     * Loads the game balance for platform "5" and caches it. With isAutoGameCoin the coins are
     * moved automatically through refreshBalance; otherwise the transfer dialog opens. A non-zero
     * code or null data only shows the server message.
     */
    public void refreshBalanceFromDialog(boolean isAutoGameCoin) {
        GameBalanceApi.getInstance().queryGameBalanceInLiveRoom("5", new ResultCallback<GameBalanceEntity>() {
            @Override
            public void onResult(int code, String msg, GameBalanceEntity data) {
                if (code != 0 || data == null) {
                    ToastUtils.showToast(msg);
                } else {
                    gameBalance = data;
                    if (isAutoGameCoin) {
                        refreshBalance();
                    } else {
                        openGameBalanceDialog(gameBalance);
                    }
                }
            }
        });
    }

    /**
     * Requests an automatic transfer with platform 5 and shows the balance it returns. The balance
     * field is updated too, because the transfer dialog is seeded from it.
     */
    private void refreshBalance() {
        GameBalanceApi.getInstance().setAutoUpBalance("", 5, 1,
                new ResultCallback<GamePublicEntitiy>() {
                    @Override
                    public void onResult(int code, String msg, GamePublicEntitiy data) {
                        if (code == 0 && data != null) {
                            tvMoney.setText(NumberFormatUtils.trimTrailingZeros(data.getBalance()));
                            balance = data.getBalance();
                        } else {
                            ToastUtils.showToast(msg);
                        }
                    }
                });
    }

    /**
     * Empty input returns with no message. Both bounds share one toast; for example, with limits
     * 10~500 a stake of 600 or 5 shows inputMoney and nothing is sent.
     */
    private void submitBet() {
        String betAmountStr = etBet.getText().toString();
        if (TextUtils.isEmpty(betAmountStr)) return;
        double betAmount = Double.parseDouble(betAmountStr);
        if (betAmount < minBet) {
            ToastUtils.showToast(getString(R.string.inputMoney));
            return;
        }
        if (betAmount > maxBet) {
            ToastUtils.showToast(getString(R.string.inputMoney));
            return;
        }
        // Compares against the user's gold coin from UserManager, not the game balance shown in
        // tvMoney.
        if (betAmount > UserManager.getUser(true).getGoldCoin()) {
            ToastUtils.showToast(getString(R.string.insufficientBalance));
            return;
        }
        // Sends a single-market list with odds format 1. The odds come from selectedOption as
        // given to placeBet; the polled value in the odds field only feeds the win preview.
        List<MatchBet> selectData = new ArrayList<>();
        MatchBet matchBet = new MatchBet();
        matchBet.setOdds(selectedOption.getOd());
        matchBet.setOptionType(selectedOption.getTy());
        matchBet.setOddsFormat(1);
        matchBet.setMarketId(marketId);
        selectData.add(matchBet);
        BetOrderRepository.getInstance().submitSinglePass(selectData, matchId, betAmount,
                new ResultCallback<String>() {
                    @Override
                    public void onResult(int code, String msg, String data) {
                        if (code == 0) {
                            // Clearing the flag is enough to stop the loop, because the already
                            // queued tick checks it and does not reschedule.
                            autoRefresh = false; // 关闭定时刷新

                            layBetInfo.setVisibility(View.GONE);
                            layMore.setVisibility(View.GONE);
                            layMatch.setVisibility(View.GONE);
                            layOrder.setVisibility(View.VISIBLE);
                            if (orderFragment != null) {
                                orderFragment.refreshData();
                            }
                            // Passes false, so a balance at or below zero after betting does not
                            // trigger the coin reclaim.
                            fetchBalance(false);
                        } else {
                            ToastUtils.showToast(msg);
                        }
                    }
                });
    }

    /**
     * Fills collectionIds from the server list without clearing it first, because setupViews has
     * just replaced the map. It then has each bet tab redraw its icons. A non-zero code is ignored
     * silently, and the code reads data without a null check.
     */
    private void loadCollections() {
        BetOrderRepository.getInstance().getCollectionList(
                new ResultCallback<List<CollectionList>>() {
                    @Override
                    public void onResult(int code, String msg, List<CollectionList> data) {
                        if (code == 0) {
                            for (int i = 0; i < data.size(); i++) {
                                collectionIds.put(data.get(i).getMatchId(), data.get(i).getId());
                            }
                            if (rollingFragment != null) {
                                rollingFragment.refreshCollectionIcon();
                            }
                            if (earlyFragment != null) {
                                earlyFragment.refreshCollectionIcon();
                            }
                            if (collectionFragment != null) {
                                collectionFragment.refreshCollectionIcon();
                            }
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_match2;
    }

    @Override
    protected void onViewReady() {
        setupViews();
    }

    @Override
    protected void loadData() {

    }

    /**
     * Starts the slide-out animation and then hides the panel, the reverse of showBetInfo.
     */
    private void hideBetInfo() {
        layBetInfo.startAnimation(
                AnimationUtils.loadAnimation(getActivity(), R.anim.slide_bottom_out));
        layBetInfo.setVisibility(View.GONE);
    }

    /**
     * Order matters here. The tabs are built first so the fragments exist when the loadCollections
     * callback refreshes them, and setupMatchList creates adapter1 before the search watcher can
     * call filterMatches. The map is also reset before loadCollections runs.
     */
    private void setupViews() {
        tvGameTitle.setText("FB");
        setupBetTabs();
        setupOrderTabs();
        setupMatchList();
        DecimalInputWatcher.limitDecimalInput(etBet);
        etBet.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    // Recomputes the potential win on each edit as stake times odds through
                    // CoinCalculator. For example, 100 at odds 1.85 shows the to_win text followed
                    // by 185.0. Empty input shows 0.00 on the grey background. A parse failure is
                    // swallowed and leaves the previous preview.
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        try {
                            if (TextUtils.isEmpty(etBet.getText().toString())) {
                                layBet.setBackgroundResource(R.drawable.shape_838383_8);
                                tvWin.setText(getString(R.string.to_win) + "0.00");
                            } else {
                                double v =
                                        CoinCalculator.multiply(
                                                Double.parseDouble(etBet.getText().toString()), odds);
                                tvWin.setText(getString(R.string.to_win) + v);
                                layBet.setBackgroundResource(R.drawable.shape_white_5);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
        collectionIds = new HashMap<>();
        loadCollections();
        // Passes true, so a game balance at or below zero starts doBackAllGameCoin to pull coins
        // back from the games.
        fetchBalance(true);
        etSearch.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Filters on every keystroke using the field's full current text.
                        String key = etSearch.getText().toString();
                        filterMatches(key);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
    }

    /**
     * Needs oddInfo and matchDetails to be set. Team index 0 is shown as home and index 1 as away;
     * placeBet already blanked these fields, so a short team list leaves them empty. For example,
     * limits 10 and 5000 give the hint "10~5000".
     */
    private void bindOddInfo() {
        minBet = oddInfo.getSmin();
        maxBet = oddInfo.getSmax();
        etBet.setHint(minBet + "~" + maxBet);
        tvOdds.setText(oddInfo.getOp().getNm() + "  @" + oddInfo.getOp().getOd());
        odds = oddInfo.getOp().getOd();
        String formatDayTime = DateUtils.formatDayTime(matchDetails.getBt());
        tvTime.setText(formatDayTime);
        if (matchDetails.getTs().size() > 0) {
            MatchDetailsEntity.TsBean tsBeanX = matchDetails.getTs().get(0);
            tvHome.setText(tsBeanX.getNa());
            ImageLoader.loadDefaultPlaceholder(getActivity(), tsBeanX.getLurl(), ivHome);
        }
        if (matchDetails.getTs().size() > 1) {
            MatchDetailsEntity.TsBean tsBeanX1 = matchDetails.getTs().get(1);
            tvAway.setText(tsBeanX1.getNa());
            ImageLoader.loadDefaultPlaceholder(getActivity(), tsBeanX1.getLurl(), ivAway);
        }
    }

    private void showBetInfo() {
        layBetInfo.startAnimation(
                AnimationUtils.loadAnimation(getActivity(), R.anim.slide_bottom_in));
        layBetInfo.setVisibility(View.VISIBLE);
    }

    /**
     * The dialog is created once, from the gold coin and the first gameBalance passed in. Later
     * calls reuse that instance and ignore the argument, but refresh its coin amount from balance
     * each time it is shown.
     */
    private void openGameBalanceDialog(GameBalanceEntity gameBalance) {
        // If the dialog instance doesn't exist, create it with the latest data.
        if (balanceDialog == null) {
            balanceDialog = GameCoinChangeDialog.newInstance(UserManager.getUser().getGoldCoin(), gameBalance, 1);
        }

        Log.e("changeDialog1", "=======isShowing=====>" + isAdded());

        // The dialog is already visible, so do nothing; this prevents stacking dialogs.
        if (balanceDialog.isShowing()) {
            return;
        }

        // Ensure the host Fragment (this) is still attached to an Activity
        // and the views are available before trying to show the dialog.
        if (tvMoney == null || !isAdded()) {
            return;
        }

        balanceDialog.show(getChildFragmentManager(), "dialogFragment");

        balanceDialog.markShowing();
        // Update data every time the dialog is shown.
        balanceDialog.setCoinAmount(balance);

        // Set the listener to handle balance changes.
        balanceDialog.setBalanceListener(new GameCoinChangeDialog.BalanceChangeListener() {
            @Override
            public void onBalanceChanged(double newBalance) {
                tvMoney.setText(NumberFormatUtils.trimTrailingZeros(newBalance));
                balance = newBalance; // Keep local balance variable in sync.
            }
        });

    }

    /**
     * Asks the server to return all game coins for the current uid. A total below 1 stops with no
     * message. Otherwise a user with autoUpBalance set to 1 gets an automatic transfer, and any
     * other user gets the transfer dialog. A failure shows the server message.
     */
    public void doBackAllGameCoin() {
        User u = UserManager.getUser();
        ApiClient2.getInstance().backAllGameCoin(u.getUid(), new ResultCallback<BackAllGameEntity>() {
            @Override
            public void onFinish() {
                LogUtils.debug("doBackAllGameCoinApi onFinish");
            }

            @Override
            public void onResult(int code, String msg, BackAllGameEntity data) {
                if (data != null) {
                    LogUtils.debug(code + "," + msg + "," + data);
                }
                if (code == 0 && data != null) {
                    if (data.getAllBalance() < 1) {
                        return;
                    }
                    if (UserManager.getUser() != null && UserManager.getUser().getAutoUpBalance() == 1) {
                        if (data.getAllBalance() < 1) {
                            return;
                        }
                        refreshBalanceFromDialog(true);
                    } else {
                        refreshBalanceFromDialog(false);
                    }
                } else {
                    ToastUtils.showToast(msg);
                }
            }
        });
    }

    /**
     * Shows the platform-5 balance whenever data is non-null, whatever the code. Only setupViews
     * passes true; submitBet, onResume and the refresh icon pass false and so never start the
     * reclaim.
     */
    private void fetchBalance(boolean checkBalance) {
        GameBalanceApi.getInstance().queryBalance(5, new ResultCallback<TransferBalance>() {

            @Override
            public void onResult(int code, String msg, TransferBalance data) {
                if (data != null) {
                    tvMoney.setText(NumberFormatUtils.trimTrailingZeros(data.getBalance()));
                    balance = data.getBalance();
                    if (checkBalance && data.getBalance() <= 0) {
                        doBackAllGameCoin();
                    }
                }
            }
        });
    }

    /**
     * Both loading indicators are finished first, whichever path follows. A refresh replaces
     * allMatches, while a load-more appends or, on null data, rolls pageNo back. The current
     * search text is then re-applied. For example, 10 records on page 3 of 3 still mark no more
     * data, because pageTotal is not above pageNo.
     */
    private void loadMatches(boolean refresh) {
        BetOrderRepository.getInstance().getMatchList(pageNo, gameType,
                new ResultCallback<MatchListEntity>() {
                    @Override
                    public void onResult(int code, String msg, MatchListEntity data) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (refresh) {
                            refreshLayout.setEnableRefresh(true);
                            allMatches.clear(); // 清空原始数据
                            // Assumes getRecords is non-null whenever data is.
                            if (data != null && data.getRecords().size() != 0) {
                                allMatches.addAll(data.getRecords()); // 存储原始数据
                            }
                        } else {
                            refreshLayout.finishLoadMore();
                            if (data != null) {
                                allMatches.addAll(data.getRecords()); // 存储原始数据
                            } else {
                                pageNo--;
                            }
                        }
                        filterMatches(etSearch.getText().toString()); // 触发过滤
                        if (data != null && (data.getRecords().size() < 10 || data.getPageTotal() <= pageNo)) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                });
    }

    /**
     * Builds a one-entry request from matchId, the option type and marketId, then binds the first
     * returned market. quickBet is true only from the bet button, so the bet is checked against
     * freshly bound limits. An empty or null reply keeps the old odds and drops the submission
     * silently.
     */
    private void loadOdds(boolean quickBet) {
        List<OddsFront> selectData = new ArrayList<>();
        OddsFront oddsFront = new OddsFront();
        oddsFront.setMatchId(matchId);
        oddsFront.setType(selectedOption.getTy());
        oddsFront.setMarketId(marketId);
        selectData.add(oddsFront);
        BetOrderRepository.getInstance().batchBetMatchMarketOfJumpLine(selectData,
                new ResultCallback<OddInfo>() {
                    @Override
                    public void onResult(int code, String msg, OddInfo data) {
                        if (data != null && data.getBms() != null && data.getBms().size() > 0) {
                            oddInfo = data.getBms().get(0);

                            bindOddInfo();
                            if (quickBet) submitBet();
                        }
                    }
                });
    }


    // 过滤逻辑
    private void filterMatches(String key) {
        filteredMatches.clear();
        if (TextUtils.isEmpty(key)) {
            filteredMatches.addAll(allMatches);
        } else {
            for (MatchListEntity.RecordsBean bean : allMatches) {

                if (bean.getTs() == null) continue;

                // A missing second team becomes "", which matches no key that is not empty.
                String na1 = bean.getTs().size() > 0 ? bean.getTs().get(0).getNa() : "";

                String na2 = bean.getTs().size() > 1 ? bean.getTs().get(1).getNa() : "";

                // 转换为小写统一匹配
                if (na1.toLowerCase().contains(key.toLowerCase()) ||
                        na2.toLowerCase().contains(key.toLowerCase())) {
                    filteredMatches.add(bean);
                }


            }
        }
        adapter1.notifyDataSetChanged(); // 统一刷新UI

    }

    /**
     * Adds two order pages, with argument 0 under the unsettled title and 5 under the settled
     * title. Only the first is kept in orderFragment, and that is the page submitBet refreshes.
     * The offscreen limit equals the page count, so the pager is asked to keep both pages alive.
     */
    public void setupOrderTabs() {
        List<Fragment> b = new ArrayList<>();
        orderFragment=BetOrderFragment.newInstance(0);
        b.add(orderFragment);
        b.add(BetOrderFragment.newInstance(5));
        List<CharSequence> titles = new ArrayList<>();
        titles.add(getString(R.string.unsettled));
        titles.add(getString(R.string.settled));
        FragmentTabAdapter pagerAdapter1 = new FragmentTabAdapter<>(getChildFragmentManager(), b, titles);
        vpOrder.setAdapter(pagerAdapter1);
        vpOrder.setOffscreenPageLimit(titles.size());
        tabOrder.setViewPager(vpOrder);
    }

    /**
     * The row binder highlights the row whose id equals matchId and copies collection membership
     * from collectionIds keys onto each item. The collection-icon click reads that copied flag to
     * decide whether to add or remove the match.
     */
    public void setupMatchList() {
        LinearLayoutManager layoutManger = new LinearLayoutManager(requireContext());
        layoutManger.setOrientation(LinearLayoutManager.VERTICAL);
        rvMore.setLayoutManager(layoutManger);
        rvMore.addItemDecoration(new SpaceItemDecoration(5));
        adapter1 =
                new BaseQuickAdapter<MatchListEntity.RecordsBean, BaseViewHolder>(
                        R.layout.item_match, filteredMatches) {
                    @Override
                    protected void convert(
                            BaseViewHolder helper, MatchListEntity.RecordsBean item) {
                        LinearLayout layMatchInfo = helper.getView(R.id.layMatchInfo);
                        if (matchId == item.getId()) {
                            layMatchInfo.setBackgroundResource(R.drawable.shape_stroke_474747_gray);
                        } else {
                            layMatchInfo.setBackgroundResource(R.drawable.shape_round_5_474747);
                        }
                        // Writes the flag on every bind so it follows later changes to the map.
                        if (collectionIds.containsKey(item.getId())) {
                            item.setCollection(1);
                            helper.setImageResource(
                                    R.id.ivCollection, R.drawable.ic_bet_collection_s);
                        } else {
                            item.setCollection(0);
                            helper.setImageResource(R.id.ivCollection, R.drawable.ic_bet_collection);
                        }
                        String formatDayTime = DateUtils.formatDayTime(item.getBt());
                        helper.setText(R.id.tvTime, formatDayTime);
                        if (item.getTs() != null) {
                            if (item.getTs().size() > 0) {
                                MatchListEntity.RecordsBean.TsBean tsBean = item.getTs().get(0);
                                TextView tvHome = helper.getView(R.id.tvHome);
                                ImageView ivHome = helper.getView(R.id.ivHome);
                                tvHome.setText(tsBean.getNa());
                                tvHome.setSelected(true);
                                ImageLoader.loadDefaultPlaceholder(getActivity(), tsBean.getLurl(), ivHome);
                            }
                            if (item.getTs().size() > 1) {
                                MatchListEntity.RecordsBean.TsBean tsBean1 = item.getTs().get(1);
                                TextView tvAway = helper.getView(R.id.tvAway);
                                ImageView ivAway = helper.getView(R.id.ivAway);
                                tvAway.setText(tsBean1.getNa());
                                tvAway.setSelected(true);
                                ImageLoader.loadDefaultPlaceholder(getActivity(), tsBean1.getLurl(), ivAway);
                            }
                        }
                        // Routes icon taps to the child-click listener below, not to the
                        // item-click listener.
                        helper.addOnClickListener(R.id.ivCollection);
                    }
                };
        rvMore.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new LiveMatchDialog3ItemClickListener(this));
        adapter1.setOnItemChildClickListener(
                new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        if (view.getId() == R.id.ivCollection) {
                            // position indexes filteredMatches, the same list the adapter shows. A
                            // flag of 0 requests status 1 (collect) and a flag of 1 requests 0
                            // (uncollect).
                            MatchListEntity.RecordsBean matchInfo = filteredMatches.get(position);
                            int i = matchInfo.getCollection() == 0 ? 1 : 0;
                            toggleCollection(matchInfo.getId(), i);
                        }
                    }
                });

        refreshLayout.setOnRefreshListener(new LiveMatchDialog3RefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new LiveMatchDialog3LoadMoreListener(this));
    }

    /**
     * Adds four pages. BetFragment is created with arguments 0, 1 and 2 for the first three; those
     * are kept in fields and get this fragment as listener, while IntactFragment gets neither.
     * Titles are appended to the tabTitles field, and the offscreen limit of four asks the pager
     * to keep every page alive.
     */
    public void setupBetTabs() {
        List<Fragment> fragments = new ArrayList<>();

        // Create instances of the fragments.
        rollingFragment = BetFragment.newInstance(0);
        earlyFragment = BetFragment.newInstance(1);
        collectionFragment = BetFragment.newInstance(2);

        // Add fragments to the list.
        fragments.add(rollingFragment);
        fragments.add(earlyFragment);
        fragments.add(collectionFragment);
        fragments.add(IntactFragment.newInstance());


        // Set up the interaction listener.
        rollingFragment.setListener(this);
        earlyFragment.setListener(this);
        collectionFragment.setListener(this);


        // Set up the adapter.
        tabTitles.add(getString(R.string.rolling));
        tabTitles.add(getString(R.string.early));
        tabTitles.add(getString(R.string.collection));
        tabTitles.add(getString(R.string.intact));
        pagerAdapter = new FragmentTabAdapter<>(getChildFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(tabTitles.size());

        // Link TabLayout with ViewPager.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void openMoreMatches(int gameType, int matchId) {
        layBetInfo.setVisibility(View.GONE);
        layMatch.setVisibility(View.GONE);
        layOrder.setVisibility(View.GONE);
        layBalance.setVisibility(View.GONE);

        layMore.setVisibility(View.VISIBLE);
        this.gameType = gameType;
        this.matchId = matchId;
        filteredMatches.clear();
        adapter1.notifyDataSetChanged();
        pageNo = 1;
        if (etSearch != null) {
            etSearch.setText("");
        }
        loadMatches(true);
    }

    @Override
    public void placeBet(
            int matchId,
            int marketId,
            MatchDetailsEntity.MgBean.MksBean.OpBeanX selectedOption,
            MatchDetailsEntity entity) {
        // Blanks the team, odds and hint fields until the first odds reply binds them, so values
        // from an earlier selection are not shown.
        this.selectedOption = selectedOption;
        this.marketId = marketId;
        this.matchId = matchId;
        this.matchDetails = entity;
        showBetInfo();
        layMatch.setVisibility(View.VISIBLE);
        layBalance.setVisibility(View.VISIBLE);
        layOrder.setVisibility(View.GONE);
        layMore.setVisibility(View.GONE);
        tvHome.setText("");
        tvAway.setText("");
        tvOdds.setText("");
        etBet.setHint("");
        tvWin.setText(getString(R.string.to_win) + "0.00");
        // 启动定时刷新
        autoRefresh = true;
        loadOdds(false);
        // Removing any queued tick first keeps a second placeBet from running two loops at once;
        // the first tick then follows five seconds after the immediate load.
        handler.removeCallbacks(refreshTask);
        handler.postDelayed(refreshTask, refreshIntervalMs);
    }

    /**
     * Passes the tapped match id to the bet tab chosen by gameType: 1 rolling, 4 early, anything
     * else collection. matchId changes only when that tab exists. The list is redrawn so the
     * highlight moves, and the match tabs are shown again.
     */
    public void onMatchItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (gameType == 1) {
            if (rollingFragment != null) {
                matchId = filteredMatches.get(position).getId();
                rollingFragment.setMatchId(filteredMatches.get(position).getId());
            }
        } else if (gameType == 4) {
            if (earlyFragment != null) {
                matchId = filteredMatches.get(position).getId();
                earlyFragment.setMatchId(filteredMatches.get(position).getId());
            }
        } else if (collectionFragment != null) {
            matchId = filteredMatches.get(position).getId();
            collectionFragment.setMatchId(filteredMatches.get(position).getId());
        }
        adapter1.notifyDataSetChanged();
        layBetInfo.setVisibility(View.GONE);
        layMore.setVisibility(View.GONE);
        layOrder.setVisibility(View.GONE);
        layMatch.setVisibility(View.VISIBLE);
    }

    public void onRefresh(RefreshLayout layout) {
        pageNo = 1;
        loadMatches(true);
    }

    public void onLoadMore(RefreshLayout layout) {
        // Incremented before loading; loadMatches undoes it if the page comes back null.
        pageNo++;
        loadMatches(false);
    }

    @Override
    public void onClick(View v) {
        // One throttle check covers every button in this handler.
        if (ClickThrottle.isFastClick()) return;
        switch (v.getId()) {
            case R.id.ivOrder:
                // Switches to the orders screen without clearing autoRefresh, so a running odds
                // loop keeps polling.
                layBetInfo.setVisibility(View.GONE);
                layMore.setVisibility(View.GONE);
                layMatch.setVisibility(View.GONE);
                layOrder.setVisibility(View.VISIBLE);
                layBalance.setVisibility(View.GONE);
                break;
            case R.id.rtvRecharge:
                RechargeActivity.start(getActivity());
                break;
            case R.id.ivExit:
            case R.id.ivBack:
            case R.id.ivFinish:
            case R.id.layBetInfo:
                // The close and back buttons stop the odds loop, slide the bet panel out only if
                // it is showing, return to the match tabs and balance row, and hide the keyboard
                // that the stake field may have opened.
                autoRefresh = false; // 关闭定时刷新
                if (layBetInfo.getVisibility() == View.VISIBLE) {
                    hideBetInfo();
                }
                layMore.setVisibility(View.GONE);
                layOrder.setVisibility(View.GONE);
                layMatch.setVisibility(View.VISIBLE);
                layBalance.setVisibility(View.VISIBLE);
                if (etBet != null) {
                    InputMethodManager inputManager =
                            (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(etBet.getWindowToken(), 0);
                }
                break;
            case R.id.layBet:
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                // Odds are reloaded first and the bet is submitted in that callback, so limits and
                // odds are current at submission.
                loadOdds(true);
                break;
            case R.id.ivRefresh:
                // Uses its own throttle check, then reloads the balance and spins the icon one
                // full turn over 1000 ms.
                if (ClickThrottle.checkFastClick(true)) {
                    return;
                }
                fetchBalance(false);
                ObjectAnimator animator =
                        ObjectAnimator.ofFloat(ivRefresh, "rotation", 0f, 360f).setDuration(1000);
                animator.start();
                break;
            case R.id.tvTransfer:
                // Uses the cached game balance when there is one; otherwise it loads it first, and
                // the callback opens the dialog.
                if (gameBalance != null) {
                    openGameBalanceDialog(gameBalance);
                }else {
                    refreshBalanceFromDialog(false);
                }
                break;
        }
    }

    // EventBus 订阅，用于接收其他事件，例如关闭弹窗的命令
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // 事件类型为 1 时关闭弹窗
        if (event.getType() == 1) {
            dismiss();
        }
    }

    /**
     * On success only, updates the map: status 0 removes the match, and any other status adds it
     * with value 0, because no record id comes back here. Only the bet tab for the current
     * gameType redraws its icons, then the list. A failure shows the server message and leaves the
     * map unchanged.
     */
    private void toggleCollection(int matchId, int newStatus) {
        BetOrderRepository.getInstance().saveCollection(matchId,newStatus, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                if (code != 0) {
                    ToastUtils.showToast(msg);
                    return;
                }
                if(newStatus==0){
                    collectionIds.remove(matchId);
                }else {
                    collectionIds.put(matchId,0);
                }
                if (gameType == 1) {
                    if (rollingFragment != null) rollingFragment.refreshCollectionIcon();
                } else if (gameType == 4) {
                    if (earlyFragment != null) earlyFragment.refreshCollectionIcon();
                } else {
                    if (collectionFragment != null) collectionFragment.refreshCollectionIcon();
                }
                adapter1.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Fragment销毁时注销EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    // 在Dialog关闭时停止UI定时刷新
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing the flag stops further rescheduling, and removing callbacks drops the tick
        // already queued; the handler is then released.
        autoRefresh = false;
        if (handler != null) {
            handler.removeCallbacks(refreshTask);
            handler = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the balance each time the fragment resumes, including on return from the screen
        // RechargeActivity opens.
        fetchBalance(false);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Styles the dialog window as a bottom sheet: transparent background, tap outside to
        // cancel, full width, fixed height and a slide animation. If the window is null it returns
        // before any of this.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window == null) return;
        dialog.setCanceledOnTouchOutside(true);
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        DisplayMetrics dm = new DisplayMetrics();
        if (getActivity() != null) {
            WindowManager windowManager = getActivity().getWindowManager();
            if (windowManager == null) return;

            windowManager.getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The height is fixed in dp and converted to pixels; for example, 496 dp at density 3
            // gives 1488 px.
            attributes.height = Dimens.DensityUtils.dp2px(requireContext(), 496.0F);
            window.setAttributes(attributes);
            window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        }
    }

}
