/*
 * Shows a bet confirmation dialog for the yncp30s lottery and submits the bet through
 * BetPresenter. It reads its setup from the arguments built by newInstance, then shows the amount,
 * bet count and odds of the first MinuteTabItem. A one-second countdownTask reads the period end
 * time and expect number, which are kept as statics on YnGameDialog. It turns the confirm button
 * on or off and asks for new period info once the period has ended; onPeriodInfo writes the new
 * values back into those statics. The balance starts from the cached user, is refreshed on every
 * resume, and decides whether confirming opens recharge or submits the bet.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.live.fox.R;
import com.live.fox.api.ApiClient2;
import com.live.fox.api.RequestParams;
import com.live.fox.base.BetPresenter;
import com.live.fox.common.ResultCallback;
import com.live.fox.contract.BetView;
import com.live.fox.entity.MessageEvent;
import com.live.fox.entity.UserBalance;
import com.live.fox.entity.response.ChipsVO;
import com.live.fox.entity.response.CpGameResultInfoVO;
import com.live.fox.entity.response.GamePeriodInfoVO;
import com.live.fox.entity.response.LotteryItem;
import com.live.fox.entity.response.MinuteTabItem;
import com.live.fox.mvp.CreatePresenter;
import com.live.fox.mvp.MvpDialogFragment;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.svga.SvgaManager;
import com.live.fox.ui.login.LoginModeSelActivity;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 投注页面
 */
@CreatePresenter(BetPresenter.class)
public class BetDialog extends MvpDialogFragment<BetPresenter> implements View.OnClickListener, BetView {

    /**
     * Optional callback; it is told of a successful bet and of every dismissal, whatever the
     * cause.
     */
    BetCallback listener;
    private TextView cartCountView;
    private TextView nameView,numView,pelvView,zhushuView,goldCoinView;
    private TextView cancelView, confirmView;
    /**
     * Unmultiplied amount as a decimal string from the presenter; refreshBetInfo parses it as an
     * int and onClick parses it as a double.
     */
    private String betAmount = "0";
    private int times = 1;
    private ChipsVO chips;
    private String methodId;
    private long liveId = 0l;
    private int enterForm;
    /**
     * methodMut scales only the displayed total; methodMutIndex goes to LotteryItem.addParameter
     * to build playNum.
     */
    private int methodMut = 1, methodMutIndex = 0;
    /**
     * balance is compared with the bet amount on confirm; timelong is the period length from the
     * server, multiplied by 60 in countdownTask.
     */
    private double balance,timelong;
    private List<MinuteTabItem> tabItems;

    /**
     * Packs the arguments that onViewCreated reads back; chips is stored under the ChipsVO simple
     * class name.
     */
    public static BetDialog newInstance(int enterForm, ChipsVO chips, int times, long liveId, String methodId, int methodMut, int methodMutIndex) {
        BetDialog dialog = new BetDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ChipsVO.class.getSimpleName(), chips);
        bundle.putInt("enterForm", enterForm);
        bundle.putInt("times", times);
        bundle.putInt("methodMut", methodMut);
        bundle.putInt("methodMutIndex", methodMutIndex);
        bundle.putLong("liveId", liveId);
        bundle.putString("methodId", methodId);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * 请求当前期信息
     */
    private void submitYecpBet(){
        // Asks for the current period of the fixed lottery name; the reply is handled in
        // onPeriodInfo.
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("name", "yncp30s");
        presenter.requestPeriodInfo(params);
    }

    /**
     * 显示充值页面
     */
    private void openRecharge(){
        // The cast needs the host activity to be a BaseActivity.
        DialogHelper.showGiftOrRecharge((BaseActivity) getActivity(), liveId);
    }

    private void refreshBetInfo(){
        // Only the first tab item is used, and it receives the recalculated amount before any text
        // is built from it.
        betAmount = presenter.calculateBetAmount(tabItems);
        Log.e("------",tabItems.toString()+"-----"+betAmount);
        // betAmount must be an integer string here, or parseInt throws.
        tabItems.get(0).setBetAmount(Integer.parseInt(betAmount));
        numView.setText(tabItems.get(0).getHeNum());
        // The shown total is betAmount times methodMut with trailing zeros trimmed; for example
        // "10" with methodMut 2 shows 20.
        goldCoinView.setText(Html.fromHtml(getString(R.string.tzje)+"<font color='#EB4A81'>"+ NumberFormatUtils.trimTrailingZeros(Double.parseDouble(betAmount)*methodMut)+"</font>"));
        String betText=  String.format(getString(R.string.flowingWater_add_info), tabItems.get(0).getBetCount()+"");
        zhushuView.setText(Html.fromHtml(betText));
        Log.e("----whichPage--",YnGameDialog.whichPage+"");
        nameView.setText(getString(R.string.backpack_number_two));
        pelvView.setText(Html.fromHtml(getString(R.string.odds)+" <font color='#EB4A81'>1</font>"+getString(R.string.stakes)+" <font color='#EB4A81'>"+ NumberFormatUtils.trimTrailingZeros(YnGameDialog.lastRatio)+"</font>"));
    }

    public void setCallback(BetCallback callback) {
        this.listener = callback;
    }

    @Override
    public void onPeriodInfo(GamePeriodInfoVO vo) {
        if (vo != null) {
            // down_time is seconds left, turned into an end point on the monotonic clock;
            // down_time 25 ends 25000 ms after now, so wall-clock changes do not move it.
            YnGameDialog.countDownEndTime = vo.getDown_time() * 1000 + SystemClock.elapsedRealtime();
            YnGameDialog.currentExpect = vo.getExpect();
            timelong = vo.getTimelong();
            // A title already set from chips in onViewCreated is kept.
            if (TextUtils.isEmpty(MinuteTabItem.lotteryTitle))
                MinuteTabItem.lotteryTitle = vo.getName();
        }
    }

    /**
     * 查询用户余额
     */
    public void fetchBalance(boolean loading) {
        ApiClient2.getInstance().getBalance(-1, loading, new ResultCallback<UserBalance>() {
            @Override
            public void onResult(int code, String msg, UserBalance data) {
                // Any code other than 0 or 2008 leaves the old balance in place.
                if (code == 0) {
                    balance = Double.parseDouble(data.getGoldCoin());
                } else if (code == 2008) {
                    LoginModeSelActivity.start(getContext());
                }
            }
        });
    }

    /**
     * 提交投注
     */
    public void submitBet() {
        // Without a period number the bet cannot be tied to a draw, so the request is dropped.
        if (TextUtils.isEmpty(YnGameDialog.currentExpect)) {
            hideLoading();
            ToastUtils.showToast(getString(R.string.expectRetry));
            return;
        }
        HashMap<String, Object> params = RequestParams.getBaseParams();
        // A single entry for the current period with multiple 1.
        CpGameResultInfoVO resultInfoVO = new CpGameResultInfoVO();
        resultInfoVO.setMultiple(1);
        resultInfoVO.setExpect(YnGameDialog.currentExpect);
        ArrayList<CpGameResultInfoVO> expectList = new ArrayList<>();
        expectList.add(resultInfoVO);
        params.put("uid", UserManager.getCurrentUser().getUid());
        params.put("methodId", methodId);
        params.put("liveId", liveId);
        params.put("expect", expectList);
        params.put("playNum", LotteryItem.addParameter(false, methodMutIndex));
        params.put("lotteryName", "yncp30s");
        params.put("isHemai", 0);
        params.put("times", times);
        params.put("isStop", 0);
        // Count and amount come from the first tab item as stored by refreshBetInfo.
        params.put("betCount", tabItems.get(0).getBetCount());
        params.put("betAmount",tabItems.get(0).getBetAmount());
        presenter.submitBet(params);
    }

    @Override
    public void onBetSuccess() {
        // After notifying the listener, the dialog closes, which also runs onDismiss.
        if (null != listener) {
            listener.onSuccess();
        }
        showToast(true, getString(R.string.bet_success));
        dismiss();
        SvgaManager.getInstance().playBetEffect();
    }

    @Override
    public void onClick(View v) {
        // 关闭
        if (v.getId() == R.id.ivBack || v.getId() == R.id.tvCancel) dismiss();

            // 确认投注
        else if (v.getId() == R.id.tvConfirm) {
            // lastClickTime starts at 0, so the first tap always passes the interval check.
            long time = System.currentTimeMillis();
            // 间隔大于1500ms，防止用户手抖连续操作
            if (time - lastClickTime > 1500) {
                lastClickTime = time;
                // With balance 100: "150" opens recharge, "1" shows the toast, "2" submits.
                double dbAmount = Double.valueOf(betAmount);
                if (dbAmount > balance) openRecharge();
                else {
                    if (dbAmount > 1)
                        submitBet();
                    else
                        showToast(false, getString(R.string.moneyBiggerZero));
                }

            }
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The window itself is configured by DialogWindowHelper.
        Dialog dialog = new Dialog(requireActivity(), R.style.DialogDefault);
        DialogWindowHelper.setup(dialog);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_yn, container, false);
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown loop, which would otherwise keep reposting itself on the view.
        cartCountView.removeCallbacks(countdownTask);
        // Balances the register call in onViewCreated.
        EventBus.getDefault().unregister(this);
        MinuteTabItem.lotteryTitle = null;
        SvgaManager.getInstance().releaseEffect();
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (null != listener) {
            listener.onDismiss();
        }
        // enterForm defaults to 1 when the argument is missing.
        if (1 == enterForm)
            SvgaManager.getInstance().playBetEffect();
        if (getActivity() != null) {
            // Looks up the ActionHandler fragment by its class-name tag and tells it the dialog
            // closed.
            Fragment actionHandler = getActivity().getSupportFragmentManager()
                    .findFragmentByTag(ActionHandler.class.getSimpleName());
            if (actionHandler != null) {
                ((ActionHandler) actionHandler).onBetDismissed();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Type 1 closes the dialog; other types are ignored.
        switch (event.getType()) {
            case 1:
                dismiss();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the balance quietly each time the dialog returns to the foreground.
        fetchBalance(false);
    }

    // 更新期号
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Stops once the fragment is detached, so getString is not called without a context.
            if (!isAdded()) return;
            long temp = SystemClock.elapsedRealtime();
            long time = (YnGameDialog.countDownEndTime - temp) / 1000;
            if (null == cartCountView) return;
            String expect = "";
            // Once the period has ended, new period info is requested on every tick until
            // onPeriodInfo moves the end time forward, and confirming stays disabled.
            if (time < 0){
                submitYecpBet();
                expect = getString(R.string.phase_number) + YnGameDialog.currentExpect;
                updateState(expect,false);
            }
            else{
                expect = getString(R.string.phase_number) + YnGameDialog.currentExpect;
                updateState(expect,true);
                // Confirming is also disabled during the first five seconds of a period; with
                // timelong 1 that is 55 to 60 seconds left.
                if (time >= timelong * 60 - 5 && time <= timelong * 60){
                    expect = getString(R.string.phase_number)+YnGameDialog.currentExpect;
                    updateState(expect,false);
                }
            }
            // Reschedules itself every second until removed in onDestroyView.
            cartCountView.postDelayed(this, 1000);
            cartCountView.setText(expect);
        }

        private String updateState(String expect, boolean btnState) {
            // Enables or disables the confirm button; the returned text is not used by the
            // callers.
            confirmView.setEnabled(btnState);
            return expect;
        }
    };

    // 点击间隔
    private long lastClickTime;

    /**
     * Implemented by the caller; onSuccess follows a confirmed bet and onDismiss follows any
     * close.
     */
    public interface BetCallback {
        void onSuccess();

        void onDismiss();
    }

    public interface OnSuccessListener {
        void onSuccess();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // chips is optional; when present its Chinese name becomes the shared lottery title.
        Serializable serialize = getArguments().getSerializable(ChipsVO.class.getSimpleName());
        if (null != serialize) {
            chips = (ChipsVO) serialize;
            chips.getName();
            MinuteTabItem.lotteryTitle = chips.getChinese();
        }
        methodMut = getArguments().getInt("methodMut");
        methodMutIndex = getArguments().getInt("methodMutIndex");
        EventBus.getDefault().register(this);

        cartCountView = view.findViewById(R.id.tvCartCount);
        nameView = view.findViewById(R.id.tvName);
        numView = view.findViewById(R.id.tvNum);
        pelvView = view.findViewById(R.id.tvPelv);
        zhushuView = view.findViewById(R.id.tvZhushu);
        goldCoinView = view.findViewById(R.id.tvGoldCoin);
        cancelView = view.findViewById(R.id.tvCancel);
        confirmView = view.findViewById(R.id.tvConfirm);
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        view.findViewById(R.id.ivBack).setOnClickListener(this);
        // Must be set before refreshBetInfo and before any confirm, which both read index 0.
        tabItems = SvgaManager.getInstance().getMinuteTabItems(false);
        liveId = getArguments().getLong("liveId", 0l);
        // These reads run after the EventBus registration and view binding, so the arguments are
        // not available to those steps.
        enterForm = getArguments().getInt("enterForm", 1);
        times = getArguments().getInt("times", times);
        methodId = getArguments().getString("methodId");
        cartCountView.setText(getString(R.string.phase_number) + YnGameDialog.currentExpect);
        // Cached value used until fetchBalance in onResume replaces it.
        balance = UserManager.getCurrentUser().getGoldCoin();
        // post runs the first tick after layout; each tick then reschedules itself.
        cartCountView.post(countdownTask);
        // Runs last because it needs the bound views and tabItems.
        refreshBetInfo();
    }

}
