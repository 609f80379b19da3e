/*
 * Shows a bottom-sheet betting panel for a timed lottery round, requesting period data and draw
 * history under the game name "xyft". onViewCreated reads the game from the arguments, builds the
 * draw-history and bet-option lists, restores the saved chip, then asks the presenter for the
 * current period and fetches the latest draw. onPeriodInfo rebuilds the bet options, moves the
 * shared countdown deadline and starts countdownRunnable once. That runnable ticks every second,
 * closes betting near the end of a round and, when the round ends, re-requests the period and
 * posts message 200 so handleMessage polls for the new draw. Selections live in the SvgaManager
 * singleton, which the bet button checks before opening BetDialog2, and onDestroyView stops the
 * ticking, drops pending polls and clears that singleton.
 */
package com.live.fox.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.Transformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.ActivityStack;
import com.live.fox.R;
import com.live.fox.adapter.LuckyShipAdapter;
import com.live.fox.adapter.PrizeShowAdapter;
import com.live.fox.api.ApiClient2;
import com.live.fox.api.GameBalanceApi;
import com.live.fox.api.LotteryApi;
import com.live.fox.api.RequestParams;
import com.live.fox.base.GamePresenter;
import com.live.fox.common.CommonApp;
import com.live.fox.common.ResultCallback;
import com.live.fox.cache.AppConfig;
import com.live.fox.contract.GamePeriodView;
import com.live.fox.entity.BackAllGameEntity;
import com.live.fox.entity.GameBalanceEntity;
import com.live.fox.entity.GamePublicEntitiy;
import com.live.fox.entity.LsResult;
import com.live.fox.entity.MessageEvent;
import com.live.fox.entity.User;
import com.live.fox.entity.cp.CpFactory;
import com.live.fox.entity.cp.CpOutputFactory;
import com.live.fox.entity.response.ChipsVO;
import com.live.fox.entity.response.GamePeriodInfoVO;
import com.live.fox.entity.response.MinuteTabItem;
import com.live.fox.event.crowdfunding.LotteryCountdownMessage;
import com.live.fox.language.LocaleUtils;
import com.live.fox.mvp.CreatePresenter;
import com.live.fox.mvp.MvpDialogFragment;
import com.live.fox.svga.SvgaManager;
import com.live.fox.ui.FullWebActivity;
import com.live.fox.ui.mine.activity.RechargeActivity;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.SpUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.utils.display.DensityUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements GamePeriodView so period data arrives in onPeriodInfo, and
 * ActivityStack.GameEventListener so onGoldCoinChanged is called; it is registered with
 * ActivityStack in onViewCreated and unregistered in onDestroyView.
 */
@CreatePresenter(GamePresenter.class)
public class LuckyAirshipDialog extends MvpDialogFragment<GamePresenter> implements View.OnClickListener, GamePeriodView, ActivityStack.GameEventListener {

    /**
     * Game description read from the arguments in onViewCreated; later code dereferences it
     * without null checks, so the arguments must carry it.
     */
    private ChipsVO gameInfo;
    private RecyclerView prizeRecycler;
    private PrizeShowAdapter prizeAdapter;
    /**
     * Draw numbers currently shown; a fetched draw equal to this list does not refresh the
     * adapter.
     */
    private List<String> lastResult;
    private GameBalanceEntity gameBalance;
    private TextView playMethodView;
    private TextView goldCoinView;
    private RecyclerView checkRecycler;
    private TextView countDownView;
    private ImageView refreshIcon;
    /**
     * Period number of the last accepted draw; it is only written when fetchLotteryResult runs
     * with addToList true, so handler-driven polls compare against it without changing it.
     */
    private String lastExpect = "";
    private TextView betMoneyView;
    private TextView ludanView;
    private String gameName;
    private ImageView gameIcon;
    /**
     * Shared one-second guard for both the chip button and the bet button, so a click on one also
     * blocks the other for a second.
     */
    long lastClickTime;
    private TextView betButton;
    private TextView titleView;
    /**
     * True only when the game name is "js11" or "jx11"; it turns on the per-group fill rule in the
     * bet click and is reset in onDestroyView.
     */
    private boolean isSpecialGame;
    /**
     * Kept so the countdown can dismiss an open bet dialog when betting closes.
     */
    public BetDialog2 betDialog;
    long liveId;
    /**
     * Bet groups rebuilt on every onPeriodInfo; updateBetMoney and the bet click require it to be
     * set first.
     */
    private List<MinuteTabItem> tabItems;
    private LuckyShipAdapter betAdapter;
    private MinuteTabItem currentTabItem;
    /**
     * Round length from the period data; the countdown treats 1 as a special case, scales values
     * above 1 by 60 for the closing window, and shows "00:00" otherwise.
     */
    private double periodSeconds;

    /**
     * Stores the game under ChipsVO's simple class name and the room id under "liveId";
     * onViewCreated reads both keys back.
     */
    public static LuckyAirshipDialog newInstance(ChipsVO CpVO, long liveId) {
        LuckyAirshipDialog channelListFragment = new LuckyAirshipDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ChipsVO.class.getSimpleName(), CpVO);
        bundle.putLong("liveId", liveId);
        channelListFragment.setArguments(bundle);
        return channelListFragment;
    }

    /**
     * Toggles the option at tabPosition inside group position, then enforces the group's limit by
     * counting checked entries after the toggle. With a limit of 2 and two already checked,
     * checking a third gives count 3 > 2, so the toggle is reverted and the method returns without
     * touching SvgaManager or the adapter.
     */
    public void onBetItemClick(int position,int tabPosition ,BaseQuickAdapter adapter) {
        currentTabItem = tabItems.get(position);
        List<MinuteTabItem> betItems = currentTabItem.getBetItems();
        MinuteTabItem item = currentTabItem.getItems().get(tabPosition);
        item.check = !item.check;
        //超过规定数量不在添加
        if (currentTabItem.getLimit()!=null){
            int count = 0;
            for (int i = 0; i < betItems.size(); i++) {
                if (betItems.get(i).check){
                    count++;
                }
            }
            if (count>currentTabItem.getLimit()){
                item.check = false;
                return;
            }
        }

        Log.e("asList", "=====getTabType====>" + item.getTabTitle());
        // Mirrors the selection into SvgaManager, whose bet count the bet button reads, then
        // redraws only the affected group row.
        if (item.check) {
            SvgaManager.getInstance().addBetItem(item);
        } else {
            SvgaManager.getInstance().removeBetItem(item);
        }
        betAdapter.notifyItemChanged(position);
    }


    /**
     * Only code 27 reloads the gold coin into goldCoinView; any other code is ignored.
     */
    @Override
    public void onGoldCoinChanged(int code, String msg) {
        if (code == 27) {
            UserManager.updateGoldCoin(getActivity(), goldCoinView, false);
        }
    }

    /**
     * Current period number, static so other classes can read it; onDestroyView nulls it.
     */
    public static String currentExpect;

    /**
     * Deadline in milliseconds on the SystemClock.elapsedRealtime clock; the initial 60 is
     * overwritten by onPeriodInfo before the countdown is first posted.
     */
    public static long countdownEndTime = 60;
    /**
     * Coin amount last reported by the transfer dialog's listener and passed back to that dialog
     * when it is shown.
     */
    private double balance;

    /**
     * 刷新倒计时
     *
     * @param vo
     */
    @Override
    public void onPeriodInfo(GamePeriodInfoVO vo) {

        // A null period is ignored. Selections are cleared first because the bet groups are
        // rebuilt, and the method stops if the fragment has no activity before touching the views.
        if (vo != null) {
            SvgaManager.getInstance().clear();
            CpOutputFactory cpOutputFactory = new CpFactory().createFactory(gameName, "1.95", "1.95");
            if (getActivity() == null){
                return;
            }
            tabItems = cpOutputFactory.getCpVoByType(getActivity()).getTabItems();
            // New groups replace the adapter data, and updateBetMoney stamps the current chip
            // value on every option.
            betAdapter.setNewData(tabItems);
            updateBetMoney();

            periodSeconds = vo.getTimelong();
            currentExpect = vo.getExpect();
            CommonApp.appTag = vo.getName();
            // The remaining seconds become an absolute deadline: with down_time 45 and
            // elapsedRealtime 100000, the deadline is 145000; the same value is mirrored into
            // CommonApp.startTime.
            countdownEndTime = vo.getDown_time() * 1000L + SystemClock.elapsedRealtime();
            CommonApp.startTime = countdownEndTime;
            //刷新封盘倒计时
            String countdownString = SpUtils.getInstance("LotteryCountdown").getString("LotteryCountdown", "");
            // A LotteryCountdownMessage is posted only when the saved "LotteryCountdown"
            // preference mentions this game and the remaining time is between 1 and 60 seconds,
            // with that time stored in CommonApp.phoneState.
            if (!TextUtils.isEmpty(countdownString) && countdownString.contains(gameName) && vo.getDown_time() > 0 && vo.getDown_time() < 61) {
                CommonApp.phoneState = vo.getDown_time();
                EventBus.getDefault().post(new LotteryCountdownMessage());
            }

            // The flag keeps a single countdownRunnable chain; later periods only move
            // countdownEndTime, while posting again would add a second chain ticking twice per
            // second.
            if (firstRun) {
                countDownView.postDelayed(countdownRunnable, 0);
                firstRun = false;
            }
            if (getActivity() != null) {
                // If a fragment tagged with ItemChildClickHandler's simple name is open, it is
                // cast and told to refresh its period.
                Fragment down_time_fragment = getActivity().getSupportFragmentManager().findFragmentByTag(ItemChildClickHandler.class.getSimpleName());
                if (down_time_fragment != null) {
                    ((ItemChildClickHandler)down_time_fragment).refreshPeriod();
                }
            }
        }
    }

    @Override
    public void showMessage(CharSequence charSequence) {
        super.showToast(charSequence);
    }

    /**
     * Caches the fetched balance so later transfer clicks skip the request; refresh true pushes
     * the balance through refreshBalance, false opens the transfer dialog, and a failure shows the
     * server message.
     */
    public void fetchGameBalance(final boolean refresh) {
        GameBalanceApi.getInstance().queryGameBalanceInLiveRoom(gameInfo.getName(), new ResultCallback<GameBalanceEntity>() {
            @Override
            public void onResult(int code, String msg, GameBalanceEntity object) {
                if (code == 0 && object != null) {
                    gameBalance = object;
                    if (refresh) {
                        refreshBalance();
                    } else {
                        showTransferDialog(gameBalance);
                    }
                } else {
                    ToastUtils.showToast(msg);
                }
            }
        });
    }

    private GameCoinChangeDialog transferDialog;

    /**
     * The dialog is created once with the first balance entity and reused after that. It is not
     * shown again while already showing, nor when this fragment is detached or its views are not
     * bound; its listener keeps balance and the gold coin label in step.
     */
    private void showTransferDialog(GameBalanceEntity gameBalance) {
        if (transferDialog == null) {
            transferDialog = GameCoinChangeDialog.newInstance(UserManager.getUser().getGoldCoin(), gameBalance,1);
        }
        Log.e("changeDialog1", "=======isShowing=====>" + this.isAdded());
        if (transferDialog.isShowing()) {
            return;
        }
        Log.e("transfer", "========transfer=======>" + gameBalance.getBalance());
        if (goldCoinView == null || !this.isAdded()) {
            return;
        }
        transferDialog.show(getChildFragmentManager(), "dialogFragment");
        transferDialog.markShowing();
        transferDialog.setCoinAmount( balance);
        transferDialog.setBalanceListener(new GameCoinChangeDialog.BalanceChangeListener() {
            @Override
            public void onBalanceChanged(double balance) {
                LuckyAirshipDialog.this.balance = balance;
                goldCoinView.setText(NumberFormatUtils.trimTrailingZeros(balance));
            }
        });

    }

    /**
     * Copy of the latest draw numbers that feeds the prize adapter.
     */
    List<String> expectHistory = new ArrayList<>();


    /**
     * 最大重试次数
     */
    private int retryCount = 2;

    /**
     * A null or empty draw is ignored; otherwise it becomes lastResult, and the adapter's own list
     * is cleared and refilled in place before a full redraw.
     */
    private void updateResult(List<String> old, String newN) {
        retryCount = 2;
        if (old != null && old.size() > 0) {
            lastResult = old;
            if (!TextUtils.isEmpty(newN)) {
                expectHistory.clear();
                expectHistory.addAll(old);

                prizeAdapter.getData().clear();
                prizeAdapter.getData().addAll(expectHistory);
                prizeAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Fetches the latest record; a missing record or empty draw schedules message 200 one second
     * later, which reruns this with addToList false until a draw appears.
     */
    private void fetchLotteryResult(boolean addToList) {
        LotteryApi.getInstance().getLotteryHistory("xyft", 0,new ResultCallback<List<LsResult>>() {
            @Override
            public void onResult(int code, String msg, List<LsResult> result) {
                if (result == null || result.size() == 0 || result.get(0).getLotteryResult() == null || result.get(0).getLotteryResult().size() == 0) {
                    //最新期号没有，延时1秒
                    handler.sendEmptyMessageDelayed(200, 1000);
                    return;
                }
                if (code == 0 && result.size() > 0) {
                    List<String> old = result.get(0).getLotteryResult();
                    // Joins the numbers without spaces, so ["3","7"] becomes "[3,7]".
                    String newN = Arrays.toString(old.toArray(new String[0])).replace(" ", "");
                    String exp = result.get(0).getExpect();
                    Log.e("exp", "======20230330107======exp===111==>" + lastExpect + "===>" + exp);
                    // When the period matches lastExpect the draw is treated as not yet updated
                    // and re-polled each second, up to 3 times; after that it is accepted anyway.
                    if (TextUtils.equals(lastExpect, exp)) {
                        //判断上一条期号跟这一条期号是不是相同
                        if (sameExpectRetries < 3) {
                            handler.sendEmptyMessageDelayed(200, 1000);
                            sameExpectRetries += 1;
                            return;
                        }
                    }
                    sameExpectRetries = 0;
                    if (addToList) {
                        lastExpect = exp;
                    }
                    // The adapter only changes when the numbers differ from lastResult or nothing
                    // was shown before; a non-zero code with a non-empty result does nothing.
                    if (lastResult != null && lastResult.size() > 0) {
                        if (lastResult.equals(old)) {
                            if (retryCount > 0) {
                                retryCount -= 1;
                            }
                        } else {
                            updateResult(old, newN);
                        }
                    } else {
                        updateResult(old, newN);
                    }
                }
            }

        });
    }

    /**
     * Reloads the account's gold coin into goldCoinView.
     */
    public void refreshGoldCoin(boolean isShowL) {
        UserManager.updateGoldCoin(getActivity(), goldCoinView, false);
    }

    /**
     * Guards the single start of countdownRunnable in onPeriodInfo.
     */
    boolean firstRun = true;

    /**
     * Requires gameBalance to be set, as it reads its type; a success writes the returned balance
     * to the gold coin label and a failure shows the server message.
     */
    private void refreshBalance() {
        GameBalanceApi.getInstance().setAutoUpBalance("", gameBalance.getType(), 1, new ResultCallback<GamePublicEntitiy>() {
            @Override
            public void onResult(int code, String msg, GamePublicEntitiy object) {
                if (code == 0 && object != null) {
                    goldCoinView.setText(NumberFormatUtils.trimTrailingZeros(object.getBalance()));
                } else {
                    ToastUtils.showToast(msg);
                }
            }
        });
    }

    /**
     * Messages posted here drive the draw polling; handleMessage below acts on what 200.
     */
    private final Handler handler = new Handler(new MessageHandlerForwarder(this));
    /**
     * Counts consecutive polls that returned the same period as lastExpect, reset once a draw is
     * accepted.
     */
    int sameExpectRetries = 0;


    /**
     * Each tick computes whole seconds left by integer division and reposts itself only at the
     * end, so the early returns for a detached fragment or unbound view end the chain.
     */
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isAdded()) {
                return;
            }
            String startFormat;
            long second = (countdownEndTime - SystemClock.elapsedRealtime()) / 1000L;
            if (countDownView == null) {
                return;
            }
            // For a round length of 1, seconds 55 to 59 count as closing: betting is disabled, any
            // bet dialog is dismissed and a draw poll is queued each tick; second 7 instead shows
            // "00:07".
            if (periodSeconds == 1) {
                if (second > 0) {
                    if (second >= 55 && second <= 59) {
                        startFormat = getString(R.string.closing);
                        betButton.setEnabled(false);
                        dismissBetDialog();
                        handler.sendEmptyMessageDelayed(200,200);
                    } else {
                        betButton.setEnabled(true);
                        startFormat = "00:" + ((second < 10) ? "0" + second : second + "");
                    }
                } else {
                    startFormat = getString(R.string.closing);
                    betButton.setEnabled(false);
                    dismissBetDialog();
                    requestGameDetail();
                    handler.sendEmptyMessageDelayed(200,200);
                }

            } else if (periodSeconds > 1) {
                // For longer rounds the closing window is the first 15 seconds of the full length:
                // with periodSeconds 3, v is 180, so seconds 165 to 180 show closing.
                long minute = second / 60;
                long sec = second % 60;
                long hour = second / 3600;
                long minute1 = second % 3600 / 60;
                double v = 60 * periodSeconds;
                double v2 = v - 15;
                if (second > 0) {
                    if (second >= v2 && second <= (60 * periodSeconds)) {
                        startFormat = getString(R.string.closing);
                        betButton.setEnabled(false);
                        dismissBetDialog();
                    } else {
                        Log.e("---------second=-=", second + "");
                        // Hours are shown only when present: 3725 seconds gives hour 1, minute1 2
                        // and sec 5, displayed as "01:02:05", while 125 seconds displays "02:05".
                        if (hour > 0) {
                            startFormat = (hour < 10 ? "0" + hour : hour + "") + ":" + (minute1 < 10 ? "0" + minute1 : minute1 + "") + ":"
                                    + (sec < 10 ? "0" + sec : sec + "");
                        } else {
                            startFormat = (minute1 < 10 ? "0" + minute1 : minute1 + "") + ":" + (sec < 10 ? "0" + sec : sec + "");
                        }

                        betButton.setEnabled(true);
                    }
                } else {
                    startFormat = getString(R.string.closing);
                    betButton.setEnabled(false);
                    dismissBetDialog();
                    requestGameDetail();
                    handler.sendEmptyMessageDelayed(200,200);
                }
            } else {
                startFormat = "00:00";
            }
            countDownView.postDelayed(this, 1000L);
            countDownView.setText(startFormat);
        }
    };

    /**
     * Polls only while the fragment is attached, so queued messages after removal do no network
     * work; returning false leaves the message unconsumed.
     */
    public boolean handleMessage(Message message) {
        if (message.what == 200 && isAdded()) {
            fetchLotteryResult(false);
        }
        return false;
    }

    /**
     * Asks the server to move the user's game coins back; onFinish shows the empty view whatever
     * the outcome, and the gold coin is only reloaded when the returned total is at least 1.
     */
    public void backAllGameCoin() {
        final User user = UserManager.getUser();
        ApiClient2.getInstance().backAllGameCoin(user.getUid(), new ResultCallback<BackAllGameEntity>() {
            @Override
            public void onFinish() {
                LogUtils.debug("doBackAllGameCoinApi onFinish");
                showEmptyView();
            }
            @Override
            public void onResult(int i, String s, BackAllGameEntity backAllGameEntity) {
                if (backAllGameEntity != null) {
                    LogUtils.debug(i + "," + s + "," + backAllGameEntity);
                }
                if (i == 0 && backAllGameEntity != null) {
                    if (backAllGameEntity.getAllBalance() < 1) {
                        return;
                    }
                    UserManager.updateGoldCoin(getActivity(), goldCoinView, false);
                } else {
                    ToastUtils.showToast(s);
                }
            }
        });
    }

    /**
     * Uses addToList true so the fetched period is recorded in lastExpect for later same-period
     * checks.
     */
    public void fetchLatestResult() {
        fetchLotteryResult(true);
    }

    public void refreshBetList() {
        refreshGoldCoin(false);
        betAdapter.notifyDataSetChanged();
    }

    /**
     * Looks up the chip at SvgaManager's selected index and copies its value string to the label
     * and to every option of every group; tabItems must already be set.
     */
    public void updateBetMoney() {
        betMoneyView.setText(String.valueOf(ChipsVO.chipsVOS().get(SvgaManager.getInstance().getChipIndex()).value));
        String value = ChipsVO.chipsVOS().get(SvgaManager.getInstance().getChipIndex()).value;
        for (int i = 0; i < tabItems.size(); i++) {
            List<MinuteTabItem> items = tabItems.get(i).getItems();
            for (int j = 0; j < items.size(); j++) {
                items.get(j).betMoney = value;
            }
        }
    }

    private void dismissBetDialog() {
        if (betDialog != null) {
            betDialog.dismiss();
        }
    }

    /**
     * ClickThrottle drops rapid repeats before any branch runs.
     */
    @Override
    public void onClick(View v) {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        int i = v.getId();
        if (i == R.id.ivRecharge) {
            RechargeActivity.start(getActivity());
        } else if (i == R.id.tvOpen) {
            LotteryRecordDialog recordDialog = LotteryRecordDialog.newInstance(gameInfo.getName(),gameInfo.getChinese());
            if (!recordDialog.isAdded()) {
                recordDialog.show(this.requireActivity().getSupportFragmentManager(), LotteryHistoryDialog4.class.getSimpleName());
            }
        } else if (i == R.id.ivRefresh) {
            // Spins the refresh icon once over one second while the gold coin reloads.
            ObjectAnimator animator = ObjectAnimator.ofFloat(refreshIcon, "rotation", new float[]{0f, 360f});
            animator.setDuration(1000);
            animator.start();
            UserManager.updateGoldCoin(getActivity(), goldCoinView, true);
        } else if (i == R.id.ivWanfa) {
            if (!StringUtils.isEmpty(gameInfo.getPlayMethod())) {
                HelpDialog helpDialog = HelpDialog.newInstance(gameInfo.getPlayMethod(), gameInfo.getChinese());
                if (!helpDialog.isAdded()) {
                    helpDialog.show(this.requireActivity().getSupportFragmentManager(), HelpDialog.class.getSimpleName());
                }
            }
        } else if (i == R.id.tvTransfer) {
            if (gameBalance != null) {
                showTransferDialog(gameBalance);
            } else {
                fetchGameBalance(false);
            }

        } else if (i == R.id.tvCode) {
            long time = System.currentTimeMillis();
            if ((time - lastClickTime) > 1000) {
                lastClickTime = time;
                ChipsDialog chipsDialog = ChipsDialog.newInstance(5,gameName);
                if (!chipsDialog.isAdded()) {
                    chipsDialog.show(this.requireActivity().getSupportFragmentManager(), ChipsDialog.class.getSimpleName());
                }
            }
        } else if (i == R.id.tvLudan) {
            // Appends device and language with "&", so the stored URL must already carry a query
            // string.
            String ludanUrl = gameInfo.getLudanUrl() + "&device=android&lang=" + LocaleUtils.getLanguageCode();
            FullWebActivity.start(getActivity(), ludanUrl);
        } else if (i == R.id.rtvBet) {
            // Betting needs at least one selection in SvgaManager.
            if (SvgaManager.getInstance().getBetCount() == 0) {
                showToast(false, getString(R.string.selectLeastOne));
                return;
            }
            //每组要么不选，要么选满规定数量
            if (isSpecialGame) {
                for (int i1 = 0; i1 < tabItems.size(); i1++) {
                    MinuteTabItem minuteTabItem = tabItems.get(i1);
                    List<MinuteTabItem> items = minuteTabItem.getBetItems();
                    int count = 0;
                    for (int j = 0; j < items.size(); j++) {
                        if (items.get(j).check) {
                            count+=1;
                        }
                    }
                    if (count!=0 && count!=minuteTabItem.getLimit().intValue()){
                        showToast(false,minuteTabItem.getTabTitle()+getString(R.string.betsChosen)+ minuteTabItem.getLimit() +getString(R.string.an));
                        return;
                    }
                }
            }   
            // BetDialog2 opens at most once per second, and the success listener is attached only
            // after it is shown.
            long time = System.currentTimeMillis();
            if ((time - lastClickTime) > 1000) {
                lastClickTime = time;

                betDialog = BetDialog2.newInstance(2, gameInfo, 1, liveId, "");

                if (!betDialog.isAdded()) {
                    betDialog.show(this.requireActivity().getSupportFragmentManager(), BetDialog2.class.getSimpleName());
                    betDialog.setOnSuccessListener(new SuccessListenerAdapter(this));
                }
            }
        }
    }

    /**
     * Builds the dialog with the DialogDefault style and hands it to the presenter before
     * returning it.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogDefault);
        presenter.setupDialog(dialog);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lucky_airship, container, false);
    }

    /**
     * Unregisters from EventBus at fragment destruction; the isRegistered check in onViewCreated
     * keeps a recreated view from registering twice.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Stops the countdown chain and every pending poll message so nothing touches views after they
     * are gone, then resets the statics, the app tag, the singleton selections and the
     * ActivityStack entry.
     */
    @Override
    public void onDestroyView() {
        countDownView.removeCallbacks(countdownRunnable);
        handler.removeCallbacksAndMessages(null);
        if (currentExpect != null) {
            currentExpect = null;
        }
        isSpecialGame = false;
        CommonApp.appTag = "";
        SvgaManager.getInstance().clear();
        ActivityStack.getInstance().unregister(LuckyAirshipDialog.class);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroyView();
    }

    /**
     * Sends base parameters plus the game name to the presenter; period data comes back through
     * onPeriodInfo, the GamePeriodView callback.
     */
    public void requestGameDetail() {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("name", "xyft");
        presenter.requestGamePeriod(params);
    }

    /**
     * A MessageEvent of type 1, handled on the main thread, closes this dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getType() == 1) {
            dismiss();

        }
    }

    private Disposable disposable;

    /**
     * Makes the window a bottom sheet: full width, 496dp high, transparent background and closable
     * by tapping outside; if no WindowManager is available it returns before sizing.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            dialog.setCanceledOnTouchOutside(true);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() != null) {
                WindowManager m = getActivity().getWindowManager();
                if (m == null) {
                    return;
                }
                m.getDefaultDisplay().getMetrics(dm);
                WindowManager.LayoutParams p = window.getAttributes();
                p.gravity = Gravity.BOTTOM;
                p.width = ViewGroup.LayoutParams.MATCH_PARENT;
                p.height = DensityUtils.dp2px(requireContext(),496);
                window.setAttributes(p);
                window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
            }
        }
    }

    /**
     * Binds views and click handlers first, because the argument handling, adapters and requests
     * below write to them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        prizeRecycler = view.findViewById(R.id.rvOpenPrize);
        checkRecycler = view.findViewById(R.id.rvCheck);
        countDownView = view.findViewById(R.id.tvCountDown);
        final TextView countDownTitleView = view.findViewById(R.id.tvCountDownT);
        playMethodView = view.findViewById(R.id.ivWanfa);
        playMethodView.setOnClickListener(this);
        goldCoinView = view.findViewById(R.id.tvGoldCoin);

        titleView = view.findViewById(R.id.tvGameTitle);
        goldCoinView.setSelected(true);
        betMoneyView = view.findViewById(R.id.tvCode);
        betMoneyView.setOnClickListener(this);
        gameIcon = view.findViewById(R.id.ivCp);
        betButton = view.findViewById(R.id.rtvBet);
        refreshIcon = view.findViewById(R.id.ivRefresh);
        this.ludanView = view.findViewById(R.id.tvLudan);
        betButton.setOnClickListener(this);
        refreshIcon.setOnClickListener(this);
        ludanView.setOnClickListener(this);
        view.findViewById(R.id.ivRecharge).setOnClickListener(this);
        view.findViewById(R.id.tvOpen).setOnClickListener(this);
        view.findViewById(R.id.tvTransfer).setOnClickListener(this);

        // gameInfo is dereferenced right after this block, so missing arguments fail at the
        // road-map visibility line.
        if (getArguments() != null) {
            Serializable serializable = getArguments().getSerializable(ChipsVO.class.getSimpleName());
            if (serializable != null) {
                gameInfo = (ChipsVO) serializable;
                gameName = gameInfo.getName();
                if (!TextUtils.isEmpty(gameInfo.getIcon())) {
                    ImageLoader.loadCachedOrDownloadImage(getActivity(), "gameList", gameInfo.getId(), gameInfo.getIcon(), R.drawable.img_default, gameIcon, new Transformation[0]);
                }
                MinuteTabItem.lotteryTitle = gameInfo.getChinese();
                titleView.setText(gameInfo.getChinese());
                isSpecialGame = "js11".equals(gameInfo.getName()) || "jx11".equals(gameInfo.getName());

            }
        }
        ludanView.setVisibility(TextUtils.isEmpty(gameInfo.getLudanUrl()) ? View.GONE : View.VISIBLE);


        // Starts empty; updateResult fills it once the first draw arrives.
        prizeAdapter = new PrizeShowAdapter(new ArrayList(), gameName);

        betAdapter = new LuckyShipAdapter(this);
        betAdapter.bindToRecyclerView(checkRecycler);

        prizeRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        prizeRecycler.setAdapter(prizeAdapter);
        checkRecycler.setAdapter(betAdapter);
        //恢复保存的筹码选择
        int savePosition = AppConfig.getChipPosition(gameName);
        Log.e("lottryName", "=-===========>" + savePosition);
        if (savePosition > 0) {
            String customName = AppConfig.getCustomChip(gameName);
            if (savePosition == ChipsVO.chipsVOS().size() - 1) {
                if (!TextUtils.isEmpty(customName)) {
                    ChipsVO.chipsVOS().get(savePosition).setValue("" + customName);
                    SvgaManager.getInstance().setChipIndex(savePosition);
                }
            } else {
                SvgaManager.getInstance().setChipIndex(savePosition);
            }
        } else {
            SvgaManager.getInstance().setChipIndex(0);
        }

        // Read after getArguments was already dereferenced above, so it follows the same
        // precondition.
        liveId = getArguments().getLong("liveId", 0);
        ActivityStack.getInstance().register(LuckyAirshipDialog.class, this);

        // The period request starts the countdown through onPeriodInfo, and fetchLatestResult
        // records the first period in lastExpect.
        requestGameDetail();

        fetchLatestResult();
        refreshGoldCoin(true);
        // Reclaims game coins only when the user is known and holds less than 1 gold coin.
        if (UserManager.getUser() != null && UserManager.getUser().getGoldCoin() < 1) {
            backAllGameCoin();
        }
    }
}
