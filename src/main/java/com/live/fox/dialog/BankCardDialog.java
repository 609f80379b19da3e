/*
 * Shows the user's bank cards in a full-width sheet at the bottom of the screen and lets them
 * switch to another card or go on to add one. newInstance stores the current card number in the
 * arguments. onViewCreated first binds the list and its adapter, then reads that number and starts
 * the card request, whose result fills the adapter. Binding each row records the mobile and
 * trueName values that the add button needs. Picking a row sends a change request, and every
 * dismissal, whatever caused it, calls the success listener.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.api.ApiClient2;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.BankInfo;
import com.live.fox.ui.mine.activity.moneyout.BindCardActivity;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/** 银行卡列表
 * */
public class BankCardDialog extends DialogFragment {
    /**
     * Copied from the row bound most recently, so each bind overwrites them; mobile stays null
     * until the adapter binds at least one card, and onAddCardClick returns early while it is
     * empty.
     */
    private String mobile, trueName;
    BaseQuickAdapter adapter;
    /**
     * Card number passed to newInstance; the row whose number equals it gets the highlighted
     * background.
     */
    private String cardNo;
    private TextView submitView;
    private RecyclerView recyclerView;
    /**
     * Called from onDismiss and set through setOnItemClickListener; it may stay null, which
     * onDismiss checks.
     */
    SuccessListener successListener;

    /**
     * Cards are loaded only when arguments exist, so a dialog not created through newInstance
     * keeps an empty list.
     */
    private void readArguments(Bundle bundle) {
        if (bundle != null) {
           cardNo = bundle.getString("cardNo");
            loadBankCards();
        }
    }

    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.rv_);
        submitView = view.findViewById(R.id.tv_tjcxk);
        initList();
        // The add button is wired after initList, because onAddCardClick reads the adapter that
        // initList creates.
        submitView.setOnClickListener(new BankCardAddClickForwarder(this));
    }

    /**
     * The outcome depends on code and msg. Code 0 with msg "Ok" shows the changed toast and
     * closes. Code 0 with any other msg shows the failure toast and leaves the sheet open. A
     * nonzero code shows the server message and closes, and each close runs onDismiss.
     */
    private void bindCard(String cardNo) {
        ApiClient2.getInstance().changeBankCard( cardNo, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                if (code ==0) {
                    if (("Ok").equals(msg)) {
                        ToastUtils.showToast(getString(R.string.toast_tip_change));
                        dismiss();
                    }else {
                        ToastUtils.showToast(getString(R.string.toast_tip_exchange_failed));
                    }
                } else {
                    ToastUtils.showToast(msg);
                    dismiss();
                }
            }
        });
    }

    public static BankCardDialog newInstance( String cardNo) {
        BankCardDialog dialog = new BankCardDialog() ;
        Bundle bundle = new Bundle();
        bundle.putString("cardNo", cardNo);
        dialog.setArguments(bundle);
        return dialog;
    }


    /**
     * On success with null or empty data this shows the no-list toast and leaves the adapter's
     * rows as they were; a nonzero code shows msg. The callback writes to adapter, so bindViews
     * must have run first.
     */
    private void loadBankCards() {
        ApiClient2.getInstance().getBankCards(new ResultCallback<List<BankInfo>>() {
            @Override
            public void onResult(int code, String msg, List<BankInfo> data) {
                if (code == 0) {
                    if (data == null || data.size() == 0) {
                        ToastUtils.showToast(getString(R.string.noList));
                        return;
                    }
                    adapter.setNewData(data);
                } else {
                    ToastUtils.showToast(msg);
                }
            }
        });
    }

    /**
     * positon indexes the adapter's data, whose items are BankInfo; the chosen card's number is
     * sent as it is.
     */
    public void onCardClick(BaseQuickAdapter adapter, View view, int positon) {
        bindCard(((BankInfo) adapter.getData().get(positon)).getCardNo());
    }

    public void onAddCardClick(View view) {
        if (StringUtils.isEmpty(mobile)) return;
        // getBankCount on the first card is used as the limit for the whole list. For example, 2
        // cards with a count of 3 open the bind screen and close the sheet, while 3 cards with a
        // count of 3 show the limit toast.
        if (adapter.getData().size() < ((BankInfo) adapter.getData().get(0)).getBankCount())
        {
            BindCardActivity.start(getContext(), mobile, trueName);
            dismiss();
        } else {
            ToastUtils.showToast(getString(R.string.toast_tip_reached));
        }
    }

    public void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new BaseQuickAdapter(R.layout.item_my_bankcard, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                BankInfo bankInfo = (BankInfo) item;
                if (cardNo.equals(bankInfo.getCardNo())) {
                    helper.getView(R.id.ll_p).setBackgroundResource(R.drawable.bankbgb);
                } else {
                    helper.getView(R.id.ll_p).setBackgroundResource(R.drawable.shape_white_round_20);
                }
                mobile = bankInfo.getMobile();
                trueName = bankInfo.getTrueName();
                helper.setText(R.id.tv_bankname, bankInfo.getBankName());
                // Only the first and last four characters are shown: 1234567890123456 displays
                // 1234 and 3456. A card number needs at least four characters here.
                helper.setText(R.id.tv_cardtopno, bankInfo.getCardNo().substring(0, 4));
                helper.setText(R.id.tv_cardendno, bankInfo.getCardNo().substring(bankInfo.getCardNo().length() - 4));
                ImageView iv = helper.getView(R.id.iv_);
                // The row logo is loaded by Glide from the getLogs value into the row's image
                // view.
                Glide.with(requireContext()).load(bankInfo.getLogs()).into(iv);
            }
        };



        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BankCardItemClickForwarder(this));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogDefault);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_my_bankcard);
        dialog.setCanceledOnTouchOutside(true);

        // 设置宽度为屏宽, 位于屏幕底部
        Window win = dialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        win.setGravity(Gravity.BOTTOM); // 底部
        win.setDimAmount(0.1f); // 背景透明度
        win.setBackgroundDrawableResource(R.color.transparent); // 避免Dialog周围有阴影
        win.setWindowAnimations(R.style.ActionSheetDialogAnimation); // 添加动画
        // The size, gravity and animation settings above take effect when the attributes are
        // written back here.
        win.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        // Arguments are read after bindViews so that adapter exists when the card response
        // arrives.
        readArguments(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_bankcard, container,false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (successListener != null)
            successListener.onSuccess();
    }

    public interface SuccessListener {
        void onSuccess();
    }

    public void setOnItemClickListener(SuccessListener successListener) {
        this.successListener = successListener;
    }
}
