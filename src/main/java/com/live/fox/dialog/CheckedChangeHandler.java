/*
 * Bet confirmation: onViewCreated reads the chip set, live id and starting multiple from the
 * arguments, fills the cart with SvgaManager's picked options and asks the presenter for the
 * current period. Confirm stays disabled until onPeriodInfo stores a period number. A new multiple
 * or a removed row recomputes the total through totalAmount. submitBet sends every row as one bet
 * on that single period, and onBetSuccess unpicks the options, notifies the listener and callback,
 * then closes.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.api.RequestParams;
import com.live.fox.base.BetPresenter;
import com.live.fox.contract.BetView;
import com.live.fox.entity.response.ChipsVO;
import com.live.fox.entity.response.CpGameResultInfoVO;
import com.live.fox.entity.response.GamePeriodInfoVO;
import com.live.fox.entity.response.MinuteTabItem;
import com.live.fox.mvp.CreatePresenter;
import com.live.fox.mvp.MvpDialogFragment;
import com.live.fox.svga.SvgaManager;
import com.live.fox.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Bet confirmation of the lottery bet sheets: lists the picked options held by SvgaManager with
 * their chip amounts, lets the user pick a multiple and remove options, and places the bet on the
 * game's current period, which it asks the server for itself.
 */
@CreatePresenter(BetPresenter.class)
public class CheckedChangeHandler extends MvpDialogFragment<BetPresenter> implements BetView, View.OnClickListener {

    /**
     * Told about a placed bet and about every dismiss, since onDismiss calls it too.
     */
    protected BetDialog.BetCallback callback;
    /**
     * Set by subclasses such as BetDialog2; onBetSuccess calls it before the callback.
     */
    protected BetDialog.OnSuccessListener successListener;
    private ChipsVO chips;
    private long liveId;
    /**
     * The multiple: taken from the arguments, then from the checked button's tag.
     */
    private int times = 1;
    /**
     * The period number from the last onPeriodInfo; while it is empty, submitBet refuses to send.
     */
    private String expect;
    private TextView periodView, totalView, confirmView;
    private BaseQuickAdapter<MinuteTabItem, BaseViewHolder> cartAdapter;

    public static CheckedChangeHandler newInstance(int enterForm, ChipsVO chips, int times, long liveId) {
        return withArguments(new CheckedChangeHandler(), enterForm, chips, times, liveId);
    }

    /**
     * Generic so each subclass gets its own type back; the chip set is keyed by ChipsVO's simple
     * class name, which onViewCreated uses to read it again.
     */
    static <T extends CheckedChangeHandler> T withArguments(T dialog, int enterForm, ChipsVO chips, int times, long liveId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ChipsVO.class.getSimpleName(), chips);
        bundle.putInt("enterForm", enterForm);
        bundle.putInt("times", times);
        bundle.putLong("liveId", liveId);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setCallback(BetDialog.BetCallback callback) {
        this.callback = callback;
    }

    /**
     * Asks for the game's current period again, e.g. when the host sheet has seen a new one.
     */
    public void refreshPeriod() {
        // Before onViewCreated, chips is still null, so a call made then does nothing.
        if (chips == null || presenter == null) return;
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("name", chips.getName());
        presenter.requestPeriodInfo(params);
    }

    /**
     * The checked button's tag is the multiple applied to every picked option.
     */
    public void handleCheckedChange(RadioGroup group, int checkedId) {
        View button = group.findViewById(checkedId);
        if (button == null || button.getTag() == null) return;
        // A button tagged "5" makes every option count five times; the tag must be a whole number
        // or parseInt throws.
        times = Integer.parseInt(button.getTag().toString());
        refreshTotal();
    }

    public void onRadioCheckedChanged(RadioGroup group, int checkedId) {
        handleCheckedChange(group, checkedId);
    }

    /**
     * The delete mark of a row unpicks that option; the dialog closes when none is left.
     */
    public void handleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the delete mark acts; clicks on other child views of the row are ignored.
        if (view.getId() != R.id.tvCartDelete) return;
        MinuteTabItem item = cartAdapter.getData().get(position);
        item.check = false;
        // The option is also removed from SvgaManager, so its picked options and the cart stay in
        // step.
        SvgaManager.getInstance().remove(item);
        cartAdapter.remove(position);
        // With no rows left the dialog closes, so the total is not refreshed.
        if (cartAdapter.getData().isEmpty()) {
            dismiss();
            return;
        }
        refreshTotal();
    }

    /**
     * The stake of one period: each picked option's chip amount, summed, times the multiple.
     */
    long totalAmount() {
        long amount = 0;
        for (MinuteTabItem item : cartAdapter.getData()) {
            // Rows with empty betMoney add nothing; for example, rows of 10 and 20 with a multiple
            // of 3 give 30 × 3 = 90.
            if (!TextUtils.isEmpty(item.betMoney)) amount += Long.parseLong(item.betMoney);
        }
        return amount * times;
    }

    private void refreshTotal() {
        totalView.setText(getString(R.string.tzje) + totalAmount());
    }

    @Override
    public void onPeriodInfo(GamePeriodInfoVO vo) {
        // A null period, or one that arrives while the views are not set, is dropped.
        if (vo == null || periodView == null) return;
        expect = vo.getExpect();
        periodView.setText(getString(R.string.phase_number) + expect);
        // Confirm is enabled only once a period is known.
        confirmView.setEnabled(true);
    }

    private void submitBet() {
        if (TextUtils.isEmpty(expect)) {
            showToast(false, getString(R.string.expectRetry));
            return;
        }
        List<MinuteTabItem> items = cartAdapter.getData();
        HashMap<String, Object> params = RequestParams.getBaseParams();
        // The single period entry carries multiple 1, because the chosen multiple is already
        // applied to each row's betMoney and is sent separately as times.
        CpGameResultInfoVO period = new CpGameResultInfoVO();
        period.setMultiple(1);
        period.setExpect(expect);
        ArrayList<CpGameResultInfoVO> expectList = new ArrayList<>();
        expectList.add(period);
        List<HashMap<String, Object>> betList = new ArrayList<>();
        for (MinuteTabItem item : items) {
            HashMap<String, Object> bet = new HashMap<>();
            bet.put("id", item.getId());
            // the airship's options name their side in titleType, and their car by place
            bet.put("title", item.getChineseTitle() != null ? item.getChineseTitle() : item.getTitleType());
            bet.put("place", item.getIndex());
            bet.put("type", item.type);
            bet.put("odds", item.getOdds());
            // Each row's stake already includes the multiple: "10" with times 3 sends 30, so the
            // rows add up to betAmount.
            bet.put("betMoney", TextUtils.isEmpty(item.betMoney) ? 0 : Long.parseLong(item.betMoney) * times);
            betList.add(bet);
        }
        params.put("uid", UserManager.getInstance().getUid());
        params.put("liveId", liveId);
        params.put("expect", expectList);
        params.put("lotteryName", chips.getName());
        // Only BetDialog2 puts methodId in the arguments; for the base dialog getString returns
        // null here.
        params.put("methodId", getArguments().getString("methodId"));
        params.put("betList", betList);
        params.put("times", times);
        // betCount is the number of rows, not the number of times a row is multiplied.
        params.put("betCount", items.size());
        params.put("betAmount", totalAmount());
        params.put("isHemai", 0);
        params.put("isStop", 0);
        presenter.submitBet(params);
    }

    /**
     * The placed options are unpicked, so the sheet starts empty for the next bet.
     */
    @Override
    public void onBetSuccess() {
        // The check flags are cleared on the items themselves before SvgaManager's list is
        // emptied.
        for (MinuteTabItem item : cartAdapter.getData()) {
            item.check = false;
        }
        SvgaManager.getInstance().clear();
        // The order is listener, callback, toast, then dismiss; the dismiss also reaches
        // callback.onDismiss.
        if (successListener != null) successListener.onSuccess();
        if (callback != null) callback.onSuccess();
        showToast(true, getString(R.string.bet_success));
        dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvBetCancel) {
            dismiss();
        } else if (v.getId() == R.id.tvBetConfirm) {
            // A total below 1 means no stake was entered, so a toast is shown and no request is
            // sent.
            if (totalAmount() < 1) {
                showToast(false, getString(R.string.moneyBiggerZero));
            } else {
                submitBet();
            }
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity(), R.style.DialogDefault);
        // Only the gravity and the background are set; the size comes from the layout.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_bet_confirm, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must come from withArguments; any missing key falls back to null, 0 or 1
        // below.
        chips = (ChipsVO) getArguments().getSerializable(ChipsVO.class.getSimpleName());
        liveId = getArguments().getLong("liveId", 0);
        times = getArguments().getInt("times", 1);
        periodView = view.findViewById(R.id.tvBetPeriod);
        totalView = view.findViewById(R.id.tvBetTotal);
        confirmView = view.findViewById(R.id.tvBetConfirm);
        // Disabled until onPeriodInfo supplies a period, so a bet cannot be sent without one.
        confirmView.setEnabled(false);
        confirmView.setOnClickListener(this);
        view.findViewById(R.id.tvBetCancel).setOnClickListener(this);
        cartAdapter = new BaseQuickAdapter<MinuteTabItem, BaseViewHolder>(R.layout.item_bet_cart,
                SvgaManager.getInstance().getMinuteTabItems(false)) {
            @Override
            protected void convert(BaseViewHolder helper, MinuteTabItem item) {
                // A row shows its tab title and option title separated by a space, plus its chip
                // amount; the delete mark is registered as a child click.
                helper.setText(R.id.tvCartTitle, item.getTabTitle() + " " + item.getTitle());
                helper.setText(R.id.tvCartMoney, item.betMoney);
                helper.addOnClickListener(R.id.tvCartDelete);
            }
        };
        RecyclerView cartList = view.findViewById(R.id.rvBetCart);
        cartList.setLayoutManager(new LinearLayoutManager(requireContext()));
        cartList.setAdapter(cartAdapter);
        cartAdapter.setOnItemChildClickListener(new ItemChildClickForwarder4(this));
        ((RadioGroup) view.findViewById(R.id.rgBetTimes)).setOnCheckedChangeListener(new DelegatingCheckedListener(this));
        // Shows the total with the starting multiple before any button is checked.
        refreshTotal();
        // The period is requested last, after the views exist, so onPeriodInfo finds periodView
        // and confirmView set.
        refreshPeriod();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The callback hears of every dismiss, including the ones after a placed bet and after the
        // last row is removed.
        if (callback != null) callback.onDismiss();
    }
}
