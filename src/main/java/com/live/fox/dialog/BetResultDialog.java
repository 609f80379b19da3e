/*
 * Shows one bet record as a bottom sheet. newInstance stores the record in the arguments, and
 * onViewCreated reads it back and passes it to bindViews, which fills the text views of
 * dialog_bet_result. onViewClicked closes the sheet when the close icon is tapped.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.live.fox.R;
import com.live.fox.entity.MyTZResult;
import com.live.fox.utils.DateUtils;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.display.DensityUtils;

/**
 * Bottom sheet with one bet record of the lotteries drawn as plain numbers: period, draw, stake,
 * times, bet time and content, award status and prize.
 */
public class BetResultDialog extends DialogFragment {

    public static BetResultDialog newInstance(MyTZResult bet) {
        BetResultDialog dialog = new BetResultDialog();
        Bundle args = new Bundle();
        // Stored under "myTZResult", the key onViewCreated reads it back with.
        args.putSerializable("myTZResult", bet);
        dialog.setArguments(args);
        return dialog;
    }

    private void bindViews(View root, MyTZResult bet) {
        setText(root, R.id.tvTitle, bet.getNickName());
        setText(root, R.id.tv_qihao, bet.getExpect());
        // The draw numbers are joined by single spaces, and a null list shows an empty field.
        setText(root, R.id.tv_result, bet.getResultList() == null ? "" : TextUtils.join(" ", bet.getResultList()));
        setText(root, R.id.tv_duzhu, NumberFormatUtils.trimTrailingZeros(bet.getBetAmount()));
        setText(root, R.id.tv_touzudian, String.valueOf(bet.getTimes()));
        setText(root, R.id.tv_touzusj, DateUtils.formatFullDateTime(bet.getCreateTime()));
        // With no play-number request the bet content field stays empty.
        setText(root, R.id.tv_touzuxq, bet.getPlayNumReq() == null ? "" : bet.getPlayNumReq().getNum());
        // Same status mapping as the other bet sheets: 0 not drawn yet, 1 lost, anything else won.
        if (bet.getAwardStatus() == 0) {
            setText(root, R.id.tv_zhuangtai, getString(R.string.lottery_open_prize_yet));
        } else if (bet.getAwardStatus() == 1) {
            setText(root, R.id.tv_zhuangtai, getString(R.string.lottery_open_prize_lost));
        } else {
            setText(root, R.id.tv_zhuangtai, getString(R.string.zyd));
        }
        setText(root, R.id.tv_jiangjin, NumberFormatUtils.trimTrailingZeros(bet.getRealProfitAmount()));
        root.findViewById(R.id.ivClose).setOnClickListener(new ViewClickProxy(this));
    }

    private static void setText(View root, int id, CharSequence text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /**
     * Only the close icon's id dismisses the sheet; any other id is ignored.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ivClose) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity(), R.style.DialogDefault);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The width fills the screen and the height is fixed at 496 dp, converted to pixels for
        // this device.
        params.height = DensityUtils.dp2px(requireContext(), 496.0f);
        window.setGravity(Gravity.BOTTOM);
        // A dim of 0.05 leaves the screen behind the sheet barely darkened.
        window.setDimAmount(0.05f);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        // The changed width and height take effect only once the attributes are written back to
        // the window.
        window.setAttributes(params);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_bet_result, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The sheet must be created through newInstance; without those arguments getArguments is
        // null and this line fails.
        bindViews(view, (MyTZResult) getArguments().getSerializable("myTZResult"));
    }
}
