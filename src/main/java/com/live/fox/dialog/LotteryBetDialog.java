/*
 * Shows one lottery bet's details in a bottom-sheet dialog. newInstance stores the bet in the
 * fragment arguments, and onViewCreated reads it back before bindViews fills the texts, status
 * icon and first two result numbers from it. The result list kept in numberList is reused by the
 * expand row, whose click runs toggleNumbers to write all eighteen numbers and open or close the
 * lower panel. onCreateDialog only shapes the window: full width, fixed height, bottom gravity and
 * a light dim.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.load.Transformation;
import com.live.fox.R;
import com.live.fox.entity.MyTZResult;
import com.live.fox.utils.DateUtils;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.display.DensityUtils;

import java.util.List;

public class LotteryBetDialog extends DialogFragment {

    private TextView titleView;
    private TextView issueView;
    private TextView betAmountView;
    private TextView timesView;
    private TextView betTimeView;
    private TextView betDetailView;

    private LinearLayout upperLayout;
    private TextView firstNumView;
    private TextView secondNumView;

    private LinearLayout extendLayout;
    private LinearLayout belowLayout;
    private ImageView arrowImage;
    private ImageView logoImage;
    private ImageView statusImage;

    private TextView statusView;
    private TextView prizeView;
    private TextView payMethodView;
    private TextView prizeTimeView;

    /**
     * Set in onViewCreated before bindViews runs, and every bind step reads it, so it must be
     * non-null by then.
     */
    private MyTZResult betResult;
    /**
     * Kept after binding so the expand click can still reach the results; it may be null.
     */
    private List<String> numberList;

    public static LotteryBetDialog newInstance(MyTZResult bet) {
        LotteryBetDialog dialog = new LotteryBetDialog();
        Bundle args = new Bundle();
        // This key must match the one onViewCreated reads, or betResult would come back null.
        args.putSerializable("myTZResult", bet);
        dialog.setArguments(args);
        return dialog;
    }

    private void bindViews(View rootView) {
        titleView = rootView.findViewById(R.id.tvTitle);
        issueView = rootView.findViewById(R.id.tv_qihao);
        betAmountView = rootView.findViewById(R.id.tv_duzhu);
        timesView = rootView.findViewById(R.id.tv_touzudian);
        betTimeView = rootView.findViewById(R.id.tv_touzusj);
        betDetailView = rootView.findViewById(R.id.tv_touzuxq);
        extendLayout = rootView.findViewById(R.id.llExtend);
        firstNumView = rootView.findViewById(R.id.numa);
        secondNumView = rootView.findViewById(R.id.numb);
        upperLayout = rootView.findViewById(R.id.llup);
        arrowImage = rootView.findViewById(R.id.iv_hn);
        logoImage = rootView.findViewById(R.id.ivLogo);
        belowLayout = rootView.findViewById(R.id.llblow);
        statusImage = rootView.findViewById(R.id.ivStatus);

        // The same drawable serves as placeholder and error image, and no transformations are
        // applied.
        ImageLoader.loadTransformedImage(getActivity(), betResult.getIcon(), R.drawable.fbs_defalt_logo, R.drawable.fbs_defalt_logo,
                logoImage, new Transformation[0]);

        numberList = betResult.getResultList();
        // A null, empty or one-entry list hides the upper row, so a single result never leads to
        // reading a missing second entry.
        if (numberList == null || numberList.size() == 0 || numberList.size() < 2) {
            upperLayout.setVisibility(View.GONE);
        } else {
            firstNumView.setText(String.valueOf(numberList.get(0)));
            secondNumView.setText(String.valueOf(numberList.get(1)));
        }

        // Status 0 shows the pending icon, 1 the lost icon, and any other value, for example 2 or
        // -1, the success icon; the status text below uses the same split.
        if (betResult.getAwardStatus() == 0) {
            statusImage.setImageResource(R.drawable.jyet);
        } else if (1 == betResult.getAwardStatus()) {
            statusImage.setImageResource(R.drawable.jfail);
        } else {
            statusImage.setImageResource(R.drawable.jsuccess);
        }

        statusView = rootView.findViewById(R.id.tv_zhuangtai);
        prizeView = rootView.findViewById(R.id.tv_jiangjin);
        payMethodView = rootView.findViewById(R.id.tv_method);
        prizeTimeView = rootView.findViewById(R.id.tv_jiangliqi);

        titleView.setText(betResult.getNickName());
        issueView.setText(betResult.getExpect());
        betAmountView.setText(String.valueOf(betResult.getBetAmount()));
        timesView.setText(String.valueOf(betResult.getTimes()));
        betTimeView.setText(DateUtils.formatFullTime(betResult.getCreateTime()));
        // Without play numbers, the detail text keeps what the layout sets.
        if (betResult.getPlayNumReq() != null) {
            betDetailView.setText(betResult.getPlayNumReq().getNum());
        }

        if (betResult.getAwardStatus() == 0) {
            statusView.setText(getString(R.string.lottery_open_prize_yet));
        } else if (1 == betResult.getAwardStatus()) {
            statusView.setText(getString(R.string.lottery_open_prize_lost));
        } else {
            statusView.setText(getString(R.string.zyd));
        }

        String profit = NumberFormatUtils.format(betResult.getRealProfitAmount());
        // An empty formatted profit is shown as 0.00 so the prize field is never blank.
        if ("".equals(profit)) {
            prizeView.setText("0.00");
        } else {
            prizeView.setText(profit);
        }

        if (betResult.getPayMethd() == 0) {
            payMethodView.setText(getString(R.string.lottery_open_rewards));
        } else if (1 == betResult.getPayMethd()) {
            payMethodView.setText(getString(R.string.lottery_bet_automatic));
        } else {
            payMethodView.setText(getString(R.string.lottery_additional_bonuses));
        }

        // A null update time leaves the prize time text as the layout has it.
        if (betResult.getUpdateTime() != null) {
            prizeTimeView.setText(DateUtils.formatFullTime(betResult.getUpdateTime()));
        }

        rootView.findViewById(R.id.ivClose).setOnClickListener(this::onCloseClick);
        // The lambda captures rootView because toggleNumbers looks the number views up from it,
        // not from the clicked row.
        extendLayout.setOnClickListener(v -> onExtendClick(rootView, v));
    }

    public void onCloseClick(View view) {
        dismiss();
    }

    // Expands the full number list only when all 18 results are present
    public void onExtendClick(View rootView, View view) {
        // toggleNumbers reads indexes 0 to 17, so a list of, say, 12 entries would throw
        // IndexOutOfBoundsException; with a null or shorter list the click does nothing.
        if (numberList != null && numberList.size() != 0 && numberList.size() >= 18) {
            toggleNumbers(rootView);
        }
    }

    /**
     * Looks the views up afresh on each call and rewrites all eighteen numbers, including the two
     * bindViews set, so every toggle shows the same values.
     */
    public void toggleNumbers(View root) {
        TextView numa = root.findViewById(R.id.numa);
        TextView numb = root.findViewById(R.id.numb);
        TextView numc = root.findViewById(R.id.numc);
        TextView numd = root.findViewById(R.id.numd);
        TextView nume = root.findViewById(R.id.tvg4);
        TextView numf = root.findViewById(R.id.tvg5);
        TextView numg = root.findViewById(R.id.tvg6);
        TextView numh = root.findViewById(R.id.tvg7);
        TextView numi = root.findViewById(R.id.tvg8);
        TextView numj = root.findViewById(R.id.tvg9);
        TextView numk = root.findViewById(R.id.tvg10);
        TextView numl = root.findViewById(R.id.tvg11);
        TextView numm = root.findViewById(R.id.tvg12);
        TextView numn = root.findViewById(R.id.tvg13);
        TextView numo = root.findViewById(R.id.tvg14);
        TextView nump = root.findViewById(R.id.tvg15);
        TextView numq = root.findViewById(R.id.tvg16);
        TextView numr = root.findViewById(R.id.tvg17);

        // Concatenating with an empty string turns each entry into text, and a null entry prints
        // as the word null.
        numa.setText("" + numberList.get(0));
        numb.setText("" + numberList.get(1));
        numc.setText("" + numberList.get(2));
        numd.setText("" + numberList.get(3));
        nume.setText("" + numberList.get(4));
        numf.setText("" + numberList.get(5));
        numg.setText("" + numberList.get(6));
        numh.setText("" + numberList.get(7));
        numi.setText("" + numberList.get(8));
        numj.setText("" + numberList.get(9));
        numk.setText("" + numberList.get(10));
        numl.setText("" + numberList.get(11));
        numm.setText("" + numberList.get(12));
        numn.setText("" + numberList.get(13));
        numo.setText("" + numberList.get(14));
        nump.setText("" + numberList.get(15));
        numq.setText("" + numberList.get(16));
        numr.setText("" + numberList.get(17));

        // VISIBLE becomes GONE, and any other state, GONE or INVISIBLE, becomes VISIBLE.
        belowLayout.setVisibility(belowLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        // The arrow follows the new state: hncblow while the panel is hidden, hncabove while it
        // shows.
        if (View.GONE == belowLayout.getVisibility()) {
            arrowImage.setImageResource(R.drawable.hncblow);
        } else {
            arrowImage.setImageResource(R.drawable.hncabove);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogDefault);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_lhc);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is fixed at 496 dp converted to pixels, for example 1488 px at a density of
        // 3.0.
        params.height = DensityUtils.dp2px(requireContext(), 496.0f);
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0.05f);
        // A transparent window background lets the layout's own background show.
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        // The edited width and height only apply once written back here.
        window.setAttributes(params);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container, because DialogFragment places the returned view into the
        // dialog itself.
        return inflater.inflate(R.layout.fragment_lhc, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires the arguments set by newInstance, and must come before bindViews, which reads
        // betResult throughout.
        betResult = (MyTZResult) getArguments().getSerializable("myTZResult");
        bindViews(view);
    }
}
