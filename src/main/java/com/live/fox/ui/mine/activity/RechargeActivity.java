/*
 * Recharge screen: the channels the server lists (bank, USDT, agent), a bank of the chosen
 * channel picked through RechargeChannelPopu, preset amounts in a radio group or a typed amount,
 * and the payer's name. A bank or USDT recharge is sent through requestBankRecharge (a USDT one
 * then shows its address in RechargeUsdtDialog); the agent channel lists agents through
 * AgentRechargeDialog. Opened with "rechargeGift" as bizType, the order also claims the
 * first-recharge gift.
 */
package com.live.fox.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.R;
import com.live.fox.adapter.RechargeChannelAdapter;
import com.live.fox.api.ApiClient2;
import com.live.fox.api.RequestParams;
import com.live.fox.base.BaseActivity;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.ActionDialog;
import com.live.fox.dialog.AgentRechargeDialog;
import com.live.fox.dialog.DialogHelper;
import com.live.fox.dialog.RechargeUsdtDialog;
import com.live.fox.dialog.TipDialog;
import com.live.fox.entity.RechargeChannel;
import com.live.fox.entity.SupportBankEntity;
import com.live.fox.entity.response.AgentInfoVO;
import com.live.fox.entity.response.BankRechargeVO;
import com.live.fox.utils.ClipboardUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.view.RechargeChannelPopu;

import java.util.HashMap;
import java.util.List;

public class RechargeActivity extends BaseActivity {

    /** Channel types as the server lists them. */
    static final int TYPE_BANK = 1;
    /**
     * USDT orders add a "u" to the gift bizNumber and, once ordered, open the deposit address
     * dialog.
     */
    static final int TYPE_USDT = 2;
    /**
     * Agent channels skip the name and bank checks and never order from this screen; they list
     * agents instead.
     */
    static final int TYPE_AGENT = 3;

    private TextView balanceText;
    private TextView bankText;
    private EditText nameInput;
    private EditText amountInput;
    private ImageView qrImage;
    private RechargeChannelAdapter channelAdapter;
    /**
     * The channel whose row is checked. It is null until reloadData's callback selects one, and
     * onInputConfirmClick does nothing while it is null.
     */
    private RechargeChannel channel;
    /**
     * The bank picked for the current channel. It is reset to null when the chosen channel has no
     * banks, which then blocks a bank or USDT order.
     */
    private SupportBankEntity bank;
    /**
     * Read from the intent. It is null when the activity is started without the extra, and
     * TextUtils.equals in recharge treats that as no gift.
     */
    private String bizType;

    public static void start(Context context) {
        // An empty bizType, like a missing one, orders a plain recharge without the first-recharge
        // gift fields.
        start(context, "");
    }

    public static void start(Context context, String bizType) {
        context.startActivity(new Intent(context, RechargeActivity.class).putExtra("bizType", bizType));
    }

    public static void launch(Context context) {
        start(context);
    }

    /** Closes a tip dialog whose only button is a cancel. */
    static void onDialogCancel(View view, ActionDialog dialog) {
        dialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        bizType = getIntent().getStringExtra("bizType");
        balanceText = findViewById(R.id.tvRechargeBalance);
        bankText = findViewById(R.id.tvRechargeBank);
        nameInput = findViewById(R.id.etRechargeName);
        amountInput = findViewById(R.id.etRechargeAmount);
        qrImage = findViewById(R.id.ivRechargeQr);
        // The back arrow and the bank field share this one listener object; onViewClicked switches
        // on these two ids.
        RechargeClickListener click = new RechargeClickListener(this);
        findViewById(R.id.ivRechargeBack).setOnClickListener(click);
        bankText.setOnClickListener(click);
        // The name and amount inputs go to this listener. onInputConfirmClick reads the payer name
        // from its first input and the amount from its second.
        findViewById(R.id.btnRecharge).setOnClickListener(new RechargeInputClickListener(this, nameInput, amountInput));
        ((RadioGroup) findViewById(R.id.rgRechargeAmount)).setOnCheckedChangeListener(new RechargeCheckedChangeListener(this));
        RecyclerView channelList = findViewById(R.id.rvRechargeChannel);
        channelList.setLayoutManager(new LinearLayoutManager(this));
        channelList.setAdapter(channelAdapter = new RechargeChannelAdapter());
        channelAdapter.setOnItemClickListener(new RechargeItemClickListener(this));
        // Channels load once per creation. The balance is not loaded here because onResume, which
        // follows onCreate, does that.
        reloadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and each time the screen returns to the front, so the balance is
        // redrawn every time, not just once.
        refreshData();
    }

    /** Redraws the gold balance from the server. */
    public void refreshData() {
        UserManager.updateMoney(this, balanceText, false);
    }

    /** Loads the channel list; the first channel, or the one the server marks, is chosen. */
    public void reloadData() {
        ApiClient2.getInstance().getRechargeChannels(new ResultCallback<List<RechargeChannel>>() {
            @Override
            public void onResult(int code, String msg, List<RechargeChannel> data) {
                // On an error or a null list the old channels stay and no new channel is chosen.
                if (code != 0 || data == null) {
                    ToastUtils.showToast(msg);
                    return;
                }
                channelAdapter.setNewData(data);
                // Starts at 0 and the loop does not stop at the first match. With flags [false,
                // true, true] the last marked row, index 2, is chosen; with none marked, row 0 is
                // chosen.
                int checked = 0;
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isCheck()) {
                        checked = i;
                    }
                }
                // On an empty list, channels.get(0) in onItemClick would throw, so selection is
                // skipped and channel keeps its old value.
                if (!data.isEmpty()) {
                    // Passing null as the view is harmless because onItemClick never reads it.
                    onItemClick(channelAdapter, null, checked);
                }
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivRechargeBack:
                finish();
                break;
            case R.id.tvRechargeBank:
                // Without a bank list no popup opens; an empty list still opens one.
                if (channel != null && channel.getBanks() != null) {
                    RechargeChannelPopu popup = new RechargeChannelPopu(this, channel.getBanks());
                    // The bank picked in the popup goes to onChannelSelected, which sets bank and
                    // the field's text.
                    popup.setOnChannelSelectListener(new RechargeChannelSelectListener(this::onChannelSelected, view));
                    popup.showAsDropDown(view);
                }
                break;
        }
    }

    /** A channel row: it becomes the one checked, and its first bank the one chosen. */
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<RechargeChannel> channels = channelAdapter.getData();
        // Exactly one row keeps the check flag: the one at position.
        for (int i = 0; i < channels.size(); i++) {
            channels.get(i).setCheck(i == position);
        }
        channelAdapter.notifyDataSetChanged();
        channel = channels.get(position);
        List<SupportBankEntity> banks = channel.getBanks();
        // Bank 0 is chosen before the visibility change. For a channel with no banks, bank becomes
        // null and bankText keeps the previous name but is hidden.
        onRechargeItemClick(null, bankText, 0);
        bankText.setVisibility(banks == null || banks.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Chooses the bank at position of the current channel. */
    public void onRechargeItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<SupportBankEntity> banks = channel.getBanks();
        // A position past the end of the list, or a channel without banks, clears bank instead of
        // throwing.
        if (banks != null && position < banks.size()) {
            onChannelSelected(view, position, banks.get(position));
        } else {
            bank = null;
        }
    }

    public void onRechargeItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        onRechargeItemClick(adapter, view, position);
    }

    public void onRecordItemClick(BaseQuickAdapter adapter, View view, int position) {
        onItemClick(adapter, view, position);
    }

    /**
     * Also the ChannelCallback target handed to the popup listener; view and position are unused.
     */
    public void onChannelSelected(View view, int position, SupportBankEntity entity) {
        bank = entity;
        bankText.setText(entity.getBank());
    }

    /** A preset amount fills the amount input. */
    public void onRadioCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton button = group.findViewById(checkedId);
        // isChecked filters out the call for a button being unchecked, and a cleared group
        // (checkedId -1) finds no button.
        if (button != null && button.isChecked()) {
            // Typing afterwards overrides the preset; the typed text is what onInputConfirmClick
            // reads.
            amountInput.setText(button.getText());
        }
    }

    /** The recharge button: checks the amount against the channel's bounds, then orders it. */
    public void onInputConfirmClick(EditText firstInput, EditText secondInput, View view) {
        // Before reloadData has chosen a channel, the button does nothing and shows no message.
        if (channel == null) {
            return;
        }
        String text = secondInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast(getString(R.string.wallet_input_amount));
            return;
        }
        long amount;
        try {
            // Only whole numbers parse. "12.5", "1,000" or a value beyond Long's range get the
            // same prompt as an empty field.
            amount = Long.parseLong(text);
        } catch (NumberFormatException e) {
            ToastUtils.showToast(getString(R.string.wallet_input_amount));
            return;
        }
        // Both bounds are inclusive. With min 100 and max 5000, 100 and 5000 pass, while 99 or
        // 5001 are refused with the range in the message.
        if (amount < channel.getMin() || amount > channel.getMax()) {
            ToastUtils.showToast(getString(R.string.wallet_amount_range, channel.getMin(), channel.getMax()));
            return;
        }
        // The agent branch ends here, before the name and bank checks, and places no order.
        if (channel.getType() == TYPE_AGENT) {
            AgentRechargeDialog dialog = new AgentRechargeDialog();
            Bundle args = new Bundle();
            // The checked amount reaches the dialog under "goldCoin".
            args.putLong("goldCoin", amount);
            dialog.setArguments(args);
            dialog.setSelectionListener(new RechargeAgentSelectListener(this, dialog));
            dialog.show(getSupportFragmentManager(), "agent");
            return;
        }
        // Only bank transfers need the payer's name; a USDT order may send an empty one.
        if (channel.getType() == TYPE_BANK && TextUtils.isEmpty(firstInput.getText().toString().trim())) {
            ToastUtils.showToast(getString(R.string.wallet_input_name));
            return;
        }
        // Checked for bank and USDT alike, since recharge reads bank.getId().
        if (bank == null) {
            ToastUtils.showToast(getString(R.string.wallet_choose_bank));
            return;
        }
        recharge((int) amount, firstInput.getText().toString().trim());
    }

    private void recharge(final int amount, String name) {
        // hideLoading in the callback runs on success and on error, so the loading view is always
        // closed.
        showLoading();
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("bankId", bank.getId());
        params.put("amount", amount);
        params.put("trueName", name);
        params.put("channel", channel.getType());
        // Gift orders add a bizNumber made of uid, amount and an optional "u". For uid 1001
        // ordering 500 by USDT it is "1001,500u"; by bank it is "1001,500".
        if (TextUtils.equals(bizType, "rechargeGift")) {
            params.put("bizType", bizType);
            params.put("bizNumber", UserManager.getUser().getUid() + "," + amount + (channel.getType() == TYPE_USDT ? "u" : ""));
        }
        ApiClient2.getInstance().requestBankRecharge(params, channel.getType(), new ResultCallback<BankRechargeVO>() {
            @Override
            public void onResult(int code, String msg, BankRechargeVO vo) {
                hideLoading();
                if (code != 0) {
                    ToastUtils.showToast(msg);
                    return;
                }
                // USDT replies carry a time and a deposit address, shown together with the bank
                // id, amount and bizType. Bank replies get only a done message.
                if (channel.getType() == TYPE_USDT) {
                    new RechargeUsdtDialog(RechargeActivity.this, bank.getId(), amount, vo.getTime(), vo.getUsdtAddress(), bizType).show();
                } else {
                    DialogHelper.showSingleButtonDialog(RechargeActivity.this, getString(R.string.wallet_recharge_done), new RechargeDialogListener(RechargeActivity.this));
                }
                // post queues the task on the UI thread, so it runs after this callback returns.
                balanceText.post(new RechargeRefreshTask(RechargeActivity.this));
            }
        });
    }

    public void onDialogClick(View view, ActionDialog dialog) {
        dialog.dismiss();
        // Closing the done dialog also redraws the balance.
        refreshData();
    }

    /** An agent's contact was tapped (type 1 QQ, 2 WeChat): asks before copying it. */
    public void onAgentSelected(AgentRechargeDialog dialog, int type, AgentInfoVO agentInfo) {
        // The tip receives the same contact string that confirmAgentRecharge later copies.
        TipDialog tip = TipDialog.newInstance(getString(R.string.recharge2), "", contact(type, agentInfo));
        tip.setConfirmListener(new RechargeDialogConfirmListener(this, type, agentInfo));
        tip.show(getSupportFragmentManager(), "agentTip");
    }

    public void onAgentConfirmed(AgentRechargeDialog dialog, int type, AgentInfoVO agentInfo) {
        // The agent list closes before the copy.
        dialog.dismiss();
        confirmAgentRecharge(type, agentInfo);
    }

    /** Copies the agent's QQ (type 1) or WeChat (type 2) for the user to contact. */
    public void confirmAgentRecharge(int type, AgentInfoVO agentInfo) {
        ClipboardUtils.copyToClipboard(contact(type, agentInfo));
        ToastUtils.showToast(getString(R.string.copySuccess));
    }

    private static String contact(int type, AgentInfoVO agentInfo) {
        // Any type other than 1 returns the WeChat id.
        return type == 1 ? agentInfo.getQq() : agentInfo.getWechat();
    }

    public void onBitmapLoaded(Bitmap bitmap) {
        qrImage.setImageBitmap(bitmap);
    }

    /** Takes the bank the user picks in the channel popup. */
    public interface ChannelCallback {
        void onChannelSelected(View view, int position, SupportBankEntity entity);
    }

    /**
     * Holds only a static dismiss helper; the private constructor prevents instances.
     */
    static final class DialogCallback {
        private DialogCallback() {
        }

        static void dismissDialog(View view, ActionDialog dialog) {
            dialog.dismiss();
        }
    }

    static final class RechargeCallback {
        private RechargeCallback() {
        }

        static void onDialogButtonClick(View view, ActionDialog dialog) {
            dialog.dismiss();
        }
    }
}
