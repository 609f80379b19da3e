/*
 * Bottom-sheet lottery betting dialog. It asks the presenter for the current period and the latest
 * draw results, then runs a once-per-second countdown that enables or locks the bet button. The
 * user toggles bet items per tab and then opens the bet confirmation dialog. Tabs and their bet
 * items come from CpFactory for the game named in the ChipsVO argument. Selected items and the
 * chosen chip index are kept in the SvgaManager singleton. The countdown end time sits in static
 * fields that onGamePeriod sets, and onDestroyView clears that shared state again.
 */
package com.live.fox.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.Transformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.ActivityStack;
import com.live.fox.R;
import com.live.fox.adapter.FMinuteAdapter;
import com.live.fox.adapter.PrizeShowAdapter;
import com.live.fox.adapter.decoration.SpaceItemDecoration;
import com.live.fox.api.ApiClient2;
import com.live.fox.api.RequestParams;
import com.live.fox.base.LotteryPresenter;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.CommonApp;
import com.live.fox.common.ResultCallback;
import com.live.fox.contract.LotteryView;
import com.live.fox.entity.BackAllGameEntity;
import com.live.fox.entity.MessageEvent;
import com.live.fox.entity.User;
import com.live.fox.entity.cp.CpFactory;
import com.live.fox.entity.response.ChipsVO;
import com.live.fox.entity.response.CpGameResultInfoVO;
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
import com.live.fox.utils.DisplayUtils.DensityUtils;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.SpUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 彩票投注弹窗
 */
@CreatePresenter(LotteryPresenter.class)
public class ResultFragment extends MvpDialogFragment<LotteryPresenter> implements View.OnClickListener, LotteryView,
        ActivityStack.GameEventListener {
    /**
     * Static end of the current betting window in elapsedRealtime milliseconds, and shared by
     * every instance. The initial 60 is far below any realistic elapsedRealtime, so the countdown
     * only becomes meaningful after onGamePeriod overwrites it.
     */
    public static long countdownEnd = 60;
    /**
     * Static id of the current period from the last onGamePeriod, reset to null in onDestroyView.
     */
    public static String period;
    long liveId;
    private RecyclerView openPrizeList;
    private RadioGroup tabGroup;
    private RecyclerView betList;
    private TextView countDownText, goldCoinText, gameTitleText;
    private FMinuteAdapter betAdapter;
    private PrizeShowAdapter prizeAdapter;
    private TextView codeText, ludanText;
    private ImageView codeBgImage, refreshImage, cpImage;
    private TextView betButton, openText, wanfaImage;
    /**
     * Most recent bet confirmation dialog opened from the bet button; the countdown dismisses it
     * whenever betting closes.
     */
    private CheckedChangeHandler betDialog;
    private ChipsVO chipsVo;
    private List<MinuteTabItem> tabItems;
    private MinuteTabItem currentTab;
    /**
     * Period length taken from the server. The countdown treats exactly 1 as a one-minute game and
     * anything larger as a multi-minute game counted in minutes.
     */
    private double timeLong;
    private String gameName;
    /**
     * Results last shown; onResultsLoaded compares its first entry's code with fresh results to
     * detect a new draw.
     */
    private List<CpGameResultInfoVO> lastResults;
    /**
     * Remaining re-polls allowed while the server still returns the old draw; showResults restores
     * it to 2.
     */
    private int retryCount = 2;
    /**
     * True only for the two games named in onViewCreated. It enables the per-tab exact-count rule
     * on bet and the bulk clear in clearBetsOfType.
     */
    private boolean specialGame;

    /**
     * Packs the chip/game description and live id into the arguments bundle. onViewCreated reads
     * them back under the same keys, so the keys must stay in step.
     */
    public static ResultFragment newInstance(ChipsVO chipsVO, long liveId) {
        ResultFragment dialog = new ResultFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ChipsVO.class.getSimpleName(), chipsVO);
        bundle.putLong("liveId", liveId);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Any delivered list resets the retry budget, even an empty one. Only a non-empty list with a
     * non-empty newest code updates the shown numbers. The code is split on commas, so "3,7,1"
     * becomes three entries in codeList and in the prize adapter.
     */
    private void showResults(List<CpGameResultInfoVO> list) {
        retryCount = 2;
        // 改变历史开奖信息
        if (list != null && list.size() > 0) {
            lastResults = list;
            CpGameResultInfoVO cp = list.get(0);
            if (!TextUtils.isEmpty(cp.getCode())) {
                String[] codes = cp.getCode().split(",");
                codeList.clear();
                codeList.addAll(Arrays.asList(codes));
                prizeAdapter.getData().clear();
                prizeAdapter.getData().addAll(codeList);
                prizeAdapter.notifyDataSetChanged();
            }
        }
    }

    private void dismissBetDialog() {
        if (betDialog != null)
            betDialog.dismissAllowingStateLoss();
    }

    @Override
    public void onGoldCoinChanged(int code, String msg) {
        // Code 27 is the only result code handled here; it triggers a silent gold coin refresh.
        if (code == 27) {
            UserManager.refreshGoldCoin(getActivity(), goldCoinText, false);
        }
    }

    /**
     * The checked button's tag must hold an integer index into tabItems, otherwise parseInt
     * throws. The tab's items are stamped with the tab title before being handed to the adapter.
     * The grid span is switched to the tab's span count so each tab lays out with its own column
     * count.
     */
    public void onTabChanged(GridLayoutManager betLayoutManager, RadioGroup group, int id) {
        betAdapter.getData().clear();
        View button = group.findViewById(id);
        int position = Integer.parseInt(button.getTag().toString());
        currentTab = tabItems.get(position);
        // 设置当前TabItem的标题
        for (MinuteTabItem betItem : currentTab.getBetItems()) {
            betItem.setType_text_show(currentTab.getTabTitle());
        }
        betAdapter.getData().addAll(currentTab.getBetItems());
        betLayoutManager.setSpanCount(currentTab.getSpanCount());
        betAdapter.setSelectedTab(position);
    }

    /**
     * Digits of the newest draw, rebuilt by showResults and copied into the prize adapter.
     */
    List<String> codeList = new ArrayList<>();

    /**
     * The adapter's data list is currentTab's bet items, so position indexes both. The click
     * toggles the item first and then counts the checked items in the tab. For example, with a
     * limit of 2 and two items already checked, a third click counts 3 > 2 and is reverted without
     * a redraw. Accepted changes are mirrored into SvgaManager, which the bet button reads for its
     * count.
     */
    public void onBetItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        MinuteTabItem data = betAdapter.getData().get(position);
        int checkedNum = 0;
        List<MinuteTabItem> betItems = currentTab.getBetItems();
        data.check = !data.check;
        if (currentTab.getLimit() != null) {
            for (int i = 0; i < betItems.size(); i++) {
                if (betItems.get(i).check) checkedNum += 1;
            }
            if (checkedNum > currentTab.getLimit()) {
                data.check = false;
                return;
            }
        }
        if (data.check) {
            SvgaManager.getInstance().addBetItem(data);
        } else {
            SvgaManager.getInstance().removeBetItem(data);
        }
        betAdapter.notifyItemChanged(position);
    }

    @Override
    public void onGamePeriod(GamePeriodInfoVO periodInfoVO) {
        // down_time is in seconds. For example, 42 gives countdownEnd = now + 42000 ms, and the
        // same value is copied to CommonApp.startTime.
        if (periodInfoVO == null) return;
        timeLong = periodInfoVO.getTimelong();
        period = periodInfoVO.getExpect();
        CommonApp.appTag = periodInfoVO.getName();
        // 开奖倒计时
        countdownEnd = SystemClock.elapsedRealtime() + periodInfoVO.getDown_time() * 1000L;
        CommonApp.startTime = countdownEnd;
        // The countdown runnable reposts itself, so it is only started on the first period; later
        // periods just move countdownEnd.
        if (firstLoad) {
            countDownText.postDelayed(countDownRunnable, 0);
            firstLoad = false;
        }
        // Games listed in the "LotteryCountdown" preference are matched by substring. For them, a
        // remaining time of 1 to 60 seconds is published through CommonApp.phoneState and an
        // LotteryCountdownMessage event.
        String countdownGames = SpUtils.getInstance("LotteryCountdown").getString("LotteryCountdown", "");
        if (!TextUtils.isEmpty(countdownGames) && countdownGames.contains(gameName)) {
            if (periodInfoVO.getDown_time() > 0 && periodInfoVO.getDown_time() < 61) {
                CommonApp.phoneState = periodInfoVO.getDown_time();
                EventBus.getDefault().post(new LotteryCountdownMessage());
            }
        }
        // Lets an already-open bet confirmation dialog, found by its tag, pick up the new period.
        if (getActivity() != null) {
            Fragment dialog = getActivity().getSupportFragmentManager()
                    .findFragmentByTag(CheckedChangeHandler.class.getSimpleName());
            if (dialog != null)
                ((CheckedChangeHandler) dialog).refreshPeriod();
        }
    }

    @Override
    public void onResultsLoaded(List<CpGameResultInfoVO> result) {
        // With nothing shown yet, any result is taken as is. After that, an unchanged newest code
        // means the draw is not published yet, so a re-poll is scheduled 4 s later, at most
        // retryCount times.
        if (lastResults == null || lastResults.size() <= 0) {
            showResults(result);
            return;
        }
        if (result == null || result.size() <= 0) return;
        // 结果未更新时稍后重试
        if (lastResults.get(0).getCode().equals(result.get(0).getCode())) {
            if (retryCount > 0) {
                if (openText != null)
                    openText.postDelayed(retryRunnable, 4000);
                retryCount--;
            }
        } else {
            showResults(result);
        }
    }

    /**
     * Only acts for the special games. It unchecks every selected item in tabs whose type equals
     * the given type and removes each one from SvgaManager. It does not redraw the list;
     * refreshBetList does that.
     */
    public void clearBetsOfType(String type) {
        if (!specialGame) return;
        // 取消该类型下所有已选中的投注项
        for (int j = 0; j < tabItems.size(); j++) {
            MinuteTabItem tabItem = tabItems.get(j);
            List<MinuteTabItem> betItems = tabItem.getBetItems();
            if (!type.equals(tabItem.type)) continue;
            for (int i = 0; i < betItems.size(); i++) {
                MinuteTabItem item = betItems.get(i);
                if (item.check) {
                    item.check = false;
                    SvgaManager.getInstance().removeBetItem(item);
                }
            }
        }
    }

    /**
     * Asks the server to move the user's game balances back. A zero code with data refreshes the
     * coin display only when the returned total is at least 1. Any other code, or missing data,
     * shows the server message. onFinish always hides the loading view.
     */
    public void backAllGameCoin() {
        User user = UserManager.getUser();
        ApiClient2.getInstance().backAllGameCoin(user.getUid(), new ResultCallback<BackAllGameEntity>() {
            @Override
            public void onFinish() {
                LogUtils.log("doBackAllGameCoinApi onFinish");
                showEmptyView();
            }

            @Override
            public void onResult(int code, String msg, BackAllGameEntity data) {
                if (data != null) {
                    LogUtils.log(code + "," + msg + "," + data);
                }
                if (code == 0 && data != null) {
                    if (data.getAllBalance() < 1) {
                        // 金额小于1时,余额不足
                    } else {
                        UserManager.refreshGoldCoin(getActivity(), goldCoinText, false);
                    }
                } else {
                    ToastUtils.showToast(msg);
                }
            }
        });
    }

    /**
     * Requests period info for this game; the answer arrives in onGamePeriod.
     */
    public void reportStart() {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("name", gameName);
        presenter.loadPeriodInfo(params);
    }

    /**
     * Requests draw results for this game; the answer arrives in onResultsLoaded.
     */
    public void reportEnd() {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("name", gameName);
        presenter.loadResults(params);
    }

    /**
     * Shared by the chip and bet buttons for their one-second guard, so tapping one blocks the
     * other for that second as well.
     */
    long lastClickTime;

    @Override
    public void onClick(View v) {
        // Global fast-click guard applied before any button is handled.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tvOpen:
                // The history dialog opens only when the game name is "yuxx"; other games ignore
                // this tap.
                if ("yuxx".equals(chipsVo.getName())) {
                    LotteryRecordDialog dialog = LotteryRecordDialog.newInstance(chipsVo.getName(), chipsVo.getChinese());
                    if (!dialog.isAdded())
                        dialog.show(requireActivity().getSupportFragmentManager(),
                                LotteryHistoryDialog4.class.getSimpleName());
                }
                break;
            case R.id.ivWanfa:
                if (!StringUtils.isEmpty(chipsVo.getPlayMethod())) {
                    HelpDialog wanFa = HelpDialog.newInstance(chipsVo.getPlayMethod(),
                            chipsVo.getChinese());
                    if (!wanFa.isAdded())
                        wanFa.show(requireActivity().getSupportFragmentManager(), HelpDialog.class.getSimpleName());
                }
                break;
            case R.id.tvCode:
            case R.id.tvCode_bg:
                long clickTime1 = System.currentTimeMillis();
                if ((clickTime1 - lastClickTime) > 1000) {
                    lastClickTime = clickTime1;
                    ChipsDialog dialog = ChipsDialog.newInstance(3, gameName);
                    if (!dialog.isAdded())
                        dialog.show(requireActivity().getSupportFragmentManager(), ChipsDialog.class.getSimpleName());
                }
                break;
            case R.id.tvLudan:
                // Parameters are appended with "&", so the stored ludan URL is expected to already
                // carry a query string.
                FullWebActivity.start(getActivity(), chipsVo.getLudanUrl() + "&device=android&lang="+ LocaleUtils.getLanguageCode());
                break;
            case R.id.rtvBet:
                // At least one item must be selected across all tabs, as counted by SvgaManager.
                if (SvgaManager.getInstance().getBetCount() == 0) {
                    showToast(false, getString(R.string.selectLeastOne));
                    return;
                }
                // js11、jx11 每个标签选中的数量必须等于限定数量
                if (specialGame) {
                    for (int k = 0; k < tabItems.size(); k++) {
                        MinuteTabItem tabItem = tabItems.get(k);
                        List<MinuteTabItem> betItems = tabItem.getBetItems();
                        int num = 0;
                        for (int i = 0; i < betItems.size(); i++) {
                            MinuteTabItem item = betItems.get(i);
                            if (item.check) {
                                num += 1;
                            }
                        }
                        // A tab with nothing checked passes. Otherwise its checked count must
                        // equal its limit; with a limit of 5, three checked items show the warning
                        // and stop the bet.
                        if (num != 0 && num != tabItem.getLimit()) {
                            showToast(false, tabItem.getTabTitle() + getString(R.string.betsChosen) + tabItem.getLimit() + getString(R.string.an));
                            return;
                        }
                    }
                }
                long clickTime3 = System.currentTimeMillis();
                if ((clickTime3 - lastClickTime) > 1000) {
                    lastClickTime = clickTime3;
                    // The callback is attached after show() and only when the new dialog was not
                    // already added.
                    betDialog = CheckedChangeHandler.newInstance(2, chipsVo, 1, liveId);
                    if (!betDialog.isAdded()) {
                        betDialog.show(requireActivity().getSupportFragmentManager(), CheckedChangeHandler.class.getSimpleName());
                        betDialog.setCallback(new BetCallback(this));
                    }
                }
                break;
            case R.id.ivRefresh:
                // Spins the refresh icon once over 1 s while the coin balance is reloaded.
                ObjectAnimator.ofFloat(refreshImage, "rotation", 0f, 360f).setDuration(1000).start();
                UserManager.refreshGoldCoin(getActivity(), goldCoinText, true);
                break;
            case R.id.ivRecharge:
                RechargeActivity.start(getActivity());
                break;
        }
    }

    /**
     * Guards the one-time start of countDownRunnable in onGamePeriod.
     */
    boolean firstLoad = true;
    /**
     * Runs every second on countDownText until onDestroyView removes it. It turns the remaining
     * seconds into the label and the bet button state. For one-minute games, 55 to 59 seconds left
     * shows the closing text; for example, 57 locks betting and 8 shows "00:08". At zero or below
     * it locks betting, requests the next period and schedules retryRunnable in 5 s. This repeats
     * every tick until onGamePeriod moves countdownEnd forward.
     */
    Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isAdded()) return;
            long now = SystemClock.elapsedRealtime();
            long countdown = countdownEnd - now;
            // Integer division truncates, so 57,400 ms left counts as 57 seconds.
            countdown = countdown / 1000;
            String time = "00:00";
            if (countDownText == null) return;
            if (timeLong == 1) {
                if (countdown > 0) {
                    if (countdown < 55 || countdown > 59) {
                        time = countdown < 10 ? "00:0" + countdown : "00:" + countdown;
                        betButton.setEnabled(true);
                    } else {
                        time = getString(R.string.closing);
                        dismissBetDialog();
                        betButton.setEnabled(false);
                    }
                } else {
                    time = getString(R.string.closing);
                    betButton.setEnabled(false);
                    dismissBetDialog();
                    reportStart();
                    openText.postDelayed(retryRunnable, 5000);
                }
            } else if (timeLong > 1) {
                long mins = countdown / 60;
                long seconds = countdown % 60;
                // Multi-minute games close during the first five seconds of a fresh period. With
                // timeLong = 3, the window is 175 to 180 seconds and betting is locked; 125
                // seconds shows "02:05".
                double downMinusFive = timeLong * 60 - 5;
                if (countdown > 0) {
                    if (countdown >= downMinusFive && countdown <= (timeLong * 60)) {
                        time = getString(R.string.closing);
                        betButton.setEnabled(false);
                        dismissBetDialog();
                    } else {
                        String m = mins < 10 ? "0" + mins : "" + mins;
                        String s = seconds < 10 ? "0" + seconds : "" + seconds;
                        time = m + ":" + s;
                        betButton.setEnabled(true);
                    }
                } else {
                    time = getString(R.string.closing);
                    betButton.setEnabled(false);
                    dismissBetDialog();
                    reportStart();
                    openText.postDelayed(retryRunnable, 5000);
                }
            }
            // Reposted before the text is set, so the tick continues for every branch that reaches
            // here. A null countDownText or a detached fragment ends the loop earlier.
            countDownText.postDelayed(this, 1000);
            countDownText.setText(time);
        }
    };
    /**
     * Posted on openText by the countdown and by onResultsLoaded, and removed in onDestroyView.
     */
    Runnable retryRunnable = new TaskRunnable(this);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogDefault);
        // The presenter gets the dialog instance itself, before any view exists.
        presenter.bindDialog(dialog);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_one_minutegame, container, false);
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Stops both posted runnables before the views go away and clears the static period and the
     * app tag. It also drops all SvgaManager selections so a new dialog starts empty, and removes
     * this instance from ActivityStack.
     */
    @Override
    public void onDestroyView() {
        countDownText.removeCallbacks(countDownRunnable);
        openText.removeCallbacks(retryRunnable);
        if (period != null) {
            period = null;
        }
        specialGame = false;
        CommonApp.appTag = "";
        SvgaManager.getInstance().clear();
        ActivityStack.getInstance().unregister(ResultFragment.class);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // A MessageEvent of type 1 closes this dialog; other types are ignored.
        if (event.getType() == 1) {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // 去除边框
        Window window = dialog.getWindow();
        if (window != null) {
            dialog.setCanceledOnTouchOutside(true);
            window.setBackgroundDrawable(new ColorDrawable(this.getResources().getColor(R.color.transparent)));
            //获取dialog布局的参数
            DisplayMetrics d = new DisplayMetrics();
            if (getActivity() == null) return;
            WindowManager manager = getActivity().getWindowManager();
            if (manager != null) {
                manager.getDefaultDisplay().getMetrics(d);
                WindowManager.LayoutParams p = window.getAttributes();
                // Anchored to the bottom at full width with a fixed height of 496 dp, then given a
                // slide animation style.
                p.gravity = Gravity.BOTTOM;
                p.width = ViewGroup.LayoutParams.MATCH_PARENT;
                p.height = DensityUtils.dp2px(requireContext(), 496.0F);
                window.setAttributes(p);
                //添加动画
                window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is checked first because onViewCreated can run again for the same instance,
        // and EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        openPrizeList = view.findViewById(R.id.rvOpenPrize);
        tabGroup = view.findViewById(R.id.rgTab);
        betList = view.findViewById(R.id.rvCheck);
        countDownText = view.findViewById(R.id.tvCountDown);
        TextView tvCountDownT = view.findViewById(R.id.tvCountDownT);
        openText = view.findViewById(R.id.tvOpen);
        wanfaImage = view.findViewById(R.id.ivWanfa);
        openText.setOnClickListener(this);
        wanfaImage.setOnClickListener(this);
        goldCoinText = view.findViewById(R.id.tvGoldCoin);
        gameTitleText = view.findViewById(R.id.tvGameTitle);
        codeText = view.findViewById(R.id.tvCode);
        codeBgImage = view.findViewById(R.id.tvCode_bg);
        ludanText = view.findViewById(R.id.tvLudan);
        codeText.setOnClickListener(this);
        codeBgImage.setOnClickListener(this);
        cpImage = view.findViewById(R.id.ivCp);
        betButton = view.findViewById(R.id.rtvBet);
        refreshImage = view.findViewById(R.id.ivRefresh);
        betButton.setOnClickListener(this);
        ludanText.setOnClickListener(this);
        refreshImage.setOnClickListener(this);
        view.findViewById(R.id.ivRecharge).setOnClickListener(this);
        Serializable chipsVO = getArguments().getSerializable(ChipsVO.class.getSimpleName());
        if (chipsVO != null) {
            chipsVo = (ChipsVO) chipsVO;
            gameName = chipsVo.getName();
            if (!TextUtils.isEmpty(chipsVo.getIcon()))
                ImageLoader.loadCachedOrDownloadImage(getActivity(),
                        "gameList", chipsVo.getId(), chipsVo.getIcon(),
                        R.drawable.img_default, cpImage, new Transformation[0]);
            MinuteTabItem.lotteryTitle = chipsVo.getChinese();
            gameTitleText.setText(chipsVo.getChinese());
            // The exact-count bet rule and clearBetsOfType apply only when this flag is set.
            specialGame = "js11".equals(chipsVo.getName()) || "jx11".equals(chipsVo.getName());
        }
        ludanText.setVisibility(TextUtils.isEmpty(chipsVo.getLudanUrl()) ? View.GONE : View.VISIBLE);
        prizeAdapter = new PrizeShowAdapter(new ArrayList<>(),gameName);
        betAdapter = new FMinuteAdapter(new ArrayList<>());
        openPrizeList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        openPrizeList.setAdapter(prizeAdapter);
        betList.setAdapter(betAdapter);
        String gold = UserManager.getUser().getGoldCoin() + "";
        goldCoinText.setText(NumberFormatUtils.trimTrailingZeros(Double.parseDouble(gold)));
        liveId = getArguments().getLong("liveId", 0);
        CpFactory cpFactory = new CpFactory();
        tabItems = cpFactory.createFactory(gameName).getCpVoByType(requireActivity()).getTabItems();
        // The layout must already contain at least as many radio buttons as there are tabs. Only
        // the first tabItems.size() are shown, and their background depends on the count: fewer
        // than 3, exactly 3, or more.
        tabGroup.setWeightSum(tabItems.size());
        for (int i = 0; i < tabItems.size(); i++) {
            AppCompatRadioButton button = (AppCompatRadioButton) tabGroup.getChildAt(i);
            button.setVisibility(View.VISIBLE);
            button.setText(tabItems.get(i).getTabTitle());
            if (tabItems.size() < 3) {
                button.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.selector_live_odd2));
            } else if (tabItems.size() == 3) {
                button.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.selector_live_odd));
            } else {
                button.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.selector_live_odd4));
            }
        }
        // Starts with 3 columns; each tab switch replaces the span count with the tab's own value.
        GridLayoutManager betLayoutManager = new GridLayoutManager(requireActivity(), 3);
        betList.setLayoutManager(betLayoutManager);
        betList.addItemDecoration(new SpaceItemDecoration(18));
        tabGroup.setOnCheckedChangeListener(new CheckedChangeForwarder3(this, betLayoutManager));
        betAdapter.setOnItemChildClickListener(new ItemChildClickForwarder6(this));
        // A saved chip index above 0 is restored. When it points at the last, custom chip, the
        // cached amount is written into that chip first. If no amount is cached, the index in
        // SvgaManager is left as it was.
        int startPosition = AppConfig.getChipIndex(gameName);
        // 设置默认选中的筹码
        if (startPosition > 0) {
            String chipValue = AppConfig.getChipValue(gameName);
            if (startPosition == ChipsVO.chipsVOS().size() - 1) {
                // 最后一个筹码使用缓存的自定义金额
                if (!TextUtils.isEmpty(chipValue)) {
                    ChipsVO chipsVO1 = ChipsVO.chipsVOS().get(startPosition);
                    chipsVO1.setValue("" + chipValue);
                    SvgaManager.getInstance().setChipIndex(startPosition);
                }
            } else {
                SvgaManager.getInstance().setChipIndex(startPosition);
            }
        } else {
            // 默认选中为第一个筹码
            SvgaManager.getInstance().setChipIndex(0);
        }
        // 默认选中第一个标签
        AppCompatRadioButton radioButton = (AppCompatRadioButton) tabGroup.getChildAt(0);
        // Checking the first button fires the group's checked-change listener installed above, so
        // the first tab's items load without a tap.
        radioButton.setChecked(true);
        // 刷新筹码
        refreshChipValue();
        reportStart();
        reportEnd();
        UserManager.refreshGoldCoin(getActivity(), goldCoinText, false);
        ActivityStack.getInstance().register(ResultFragment.class, this);
        // A balance under 1 triggers pulling coins back from games.
        if (UserManager.getUser() != null) {
            if (UserManager.getUser().getGoldCoin() < 1) {
                backAllGameCoin();
            }
        }
    }

    public void refreshGoldCoin() {
        UserManager.refreshGoldCoin(getActivity(), goldCoinText, false);
    }

    /**
     * Redraws the whole bet grid after selections change outside onBetItemClick, for example after
     * clearBetsOfType.
     */
    public void refreshBetList() {
        betAdapter.notifyDataSetChanged();
    }

    /**
     * Reads the selected chip's value through the index kept in SvgaManager, shows it, and copies
     * the same string into betMoney of every item in every tab. Items in hidden tabs carry the
     * current chip value too.
     */
    public void refreshChipValue() {
        String newCode = ChipsVO.chipsVOS().get(SvgaManager.getInstance().getChipIndex()).value + "";
        codeText.setText(newCode);
        for (int i = 0; i < tabItems.size(); i++) {
            MinuteTabItem tabItem = tabItems.get(i);
            List<MinuteTabItem> betItems = tabItem.getBetItems();
            for (int j = 0; j < betItems.size(); j++) {
                MinuteTabItem item = betItems.get(j);
                item.betMoney = newCode;
            }
        }
    }
}
