/*
 * Shows one bet record's details on a screen opened through start, which puts the record into the
 * launch intent. onCreate inflates the layout, reads the record back from the intent and calls
 * fillViews, which looks up each view, fills it from the record and keeps the draw results in
 * resultList. bindExtendClick then wires the expandable row so that a tap calls onExtendClick,
 * which opens showResultPopup only when results exist. The popup lays out the result list, indices
 * 0 to 26, beneath the result icon.
 */
package com.live.fox.ui.mine.activity.gamerecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.live.fox.AppConfig3;
import com.live.fox.R;
import com.live.fox.base.BaseHeadActivity;
import com.live.fox.entity.MyTouzuBean;
import com.live.fox.utils.ActivityUtils;
import com.live.fox.utils.DateUtils;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.StatusBarUtils;

import java.util.List;

public class HNCPCaiDetailActivity extends BaseHeadActivity {
    private TextView nicknameText;
    private TextView expectText;
    private TextView betAmountText;
    private TextView timesText;
    private LinearLayout extendLayout;
    private TextView timeText;
    private ImageView hnImageView;
    private LinearLayout upLayout;
    private TextView detailText;
    private TextView firstNumText;

    /**
     * Draw results taken from the record; assigned in fillViews and read later by onExtendClick
     * and showResultPopup, null or empty when there are no results.
     */
    private List<Integer> resultList;

    private TextView secondNumText;
    private TextView statusText;
    private TextView prizeText;
    private TextView methodText;
    private TextView rewardLevelText;
    /**
     * Record read from the intent in onCreate; it must be set before fillViews runs, since every
     * displayed value there is read from it.
     */
    private MyTouzuBean touzuBean;

    /**
     * Needs extendLayout, so it must run after fillViews has looked that view up; called earlier,
     * setOnClickListener would be invoked on a null field.
     */
    private void bindExtendClick() {
        extendLayout.setOnClickListener(new DetailExtendClickListener(this));
    }

    private void fillViews() {
        ActivityUtils.setup(this);
        StatusBarUtils.setStatusBarLightMode(this, false);

        nicknameText = findViewById(R.id.tv_nickname);
        expectText = findViewById(R.id.tv_qihao);
        betAmountText = findViewById(R.id.tv_duzhu);
        timesText = findViewById(R.id.tv_touzudian);
        timeText = findViewById(R.id.tv_touzusj);
        detailText = findViewById(R.id.tv_touzuxq);
        firstNumText = findViewById(R.id.numa);
        secondNumText = findViewById(R.id.numb);
        hnImageView = findViewById(R.id.iv_hn);
        upLayout = findViewById(R.id.llup);
        extendLayout = findViewById(R.id.llExtend);
        statusText = findViewById(R.id.tv_zhuangtai);
        prizeText = findViewById(R.id.tv_jiangjin);
        methodText = findViewById(R.id.tv_method);
        rewardLevelText = findViewById(R.id.tv_jiangliqi);

        setHeadTitleOnly(touzuBean.getNickName(), true, true);
        nicknameText.setText(touzuBean.getNickName());
        expectText.setText(touzuBean.getExpect());
        betAmountText.setText(String.valueOf(touzuBean.getBetAmount()));
        timesText.setText(String.valueOf(touzuBean.getTimes()));
        timeText.setText(DateUtils.formatDateTime(touzuBean.getCreateTime()));
        // playNumReq may be absent; detailText then keeps whatever text the layout gave it.
        if (touzuBean.getPlayNumReq() != null) {
            detailText.setText(touzuBean.getPlayNumReq().getNum());
        }

        // Status 0 maps to R.string.weikaijiang, 1 to R.string.shibai, and any other value,
        // negatives included, to R.string.zyd.
        if (touzuBean.getAwardStatus() == 0) {
            statusText.setText(getString(R.string.weikaijiang));
        } else if (1 == touzuBean.getAwardStatus()) {
            statusText.setText(getString(R.string.shibai));
        } else {
            statusText.setText(getString(R.string.zyd));
        }

        // An empty formatted amount falls back to the R.string.number_zero_point_zero text instead
        // of leaving the prize field blank.
        String realAmount = NumberFormatUtils.format(touzuBean.getRealProfitAmount());
        if ("".equals(realAmount)) {
            prizeText.setText(getString(R.string.number_zero_point_zero));
        } else {
            prizeText.setText(realAmount);
        }

        // Pay method 0 selects lottery_open_rewards, 1 selects lottery_bet_automatic, and every
        // other value selects lottery_additional_bonuses.
        if (touzuBean.getPayMethd() == 0) {
            methodText.setText(getString(R.string.lottery_open_rewards));
        } else if (1 == touzuBean.getPayMethd()) {
            methodText.setText(getString(R.string.lottery_bet_automatic));
        } else {
            methodText.setText(getString(R.string.lottery_additional_bonuses));
        }

        // updateTime is a boxed value that can be null; it is unboxed only after the check, so an
        // absent time leaves the field untouched.
        if (touzuBean.getUpdateTime() != null) {
            rewardLevelText.setText(DateUtils.formatDateTime(touzuBean.getUpdateTime().longValue()));
        }

        // With no results the upper row is hidden; otherwise it shows the first two entries, for
        // example a list starting 3, 8 shows 3 and 8.
        resultList = touzuBean.getResultList();
        if (resultList == null || resultList.size() == 0) {
            upLayout.setVisibility(View.GONE);
        } else {
            firstNumText.setText(String.valueOf(resultList.get(0)));
            secondNumText.setText(String.valueOf(resultList.get(1)));
        }

    }

    /**
     * Sets the global AppConfig3.detailPageOpened flag, then launches this activity with the bean
     * under the key myTZResult, which onCreate reads back with getSerializableExtra, so both sides
     * must use the same key.
     */
    public static void start(Context context, MyTouzuBean bean) {
        AppConfig3.detailPageOpened = true;
        Intent starter = new Intent(context, HNCPCaiDetailActivity.class);

        starter.putExtra("myTZResult", bean);
        context.startActivity(starter);
    }

    /**
     * Builds a new popup from hn_pop_layout on each call and fills it from resultList by reading
     * indices 0 to 26, so the list needs at least 27 entries.
     */
    public void showResultPopup() {
        final View mDialogPop01View = LayoutInflater.from(getActivityContext()).inflate(R.layout.hn_pop_layout,
                null);
        final LinearLayout popUpLayoutUp =
                (LinearLayout) mDialogPop01View.findViewById(R.id.llup);
        final TextView firstTyothto = (TextView) mDialogPop01View.findViewById(R.id.numa);
        final TextView secondTyothto = (TextView) mDialogPop01View.findViewById(R.id.numb);
        final TextView thirdTyothto = (TextView) mDialogPop01View.findViewById(R.id.numc);
        final TextView fourthTyothto = (TextView) mDialogPop01View.findViewById(R.id.numd);
        final ImageView iv_hn = (ImageView) mDialogPop01View.findViewById(R.id.iv_hn);
        final LinearLayout popUpLayoutLow =
                (LinearLayout) mDialogPop01View.findViewById(R.id.llblow);
        final TextView g4 = (TextView) mDialogPop01View.findViewById(R.id.tvg4);
        final TextView g5 = (TextView) mDialogPop01View.findViewById(R.id.tvg5);
        final TextView g6 = (TextView) mDialogPop01View.findViewById(R.id.tvg6);
        final TextView g7 = (TextView) mDialogPop01View.findViewById(R.id.tvg7);
        final TextView g8 = (TextView) mDialogPop01View.findViewById(R.id.tvg8);
        final TextView g9 = (TextView) mDialogPop01View.findViewById(R.id.tvg9);
        final TextView g10 = (TextView) mDialogPop01View.findViewById(R.id.tvg10);
        final TextView g11 = (TextView) mDialogPop01View.findViewById(R.id.tvg11);
        final TextView g12 = (TextView) mDialogPop01View.findViewById(R.id.tvg12);
        final TextView g13 = (TextView) mDialogPop01View.findViewById(R.id.tvg13);
        final TextView g14 = (TextView) mDialogPop01View.findViewById(R.id.tvg14);
        final TextView g15 = (TextView) mDialogPop01View.findViewById(R.id.tvg15);
        final TextView g16 = (TextView) mDialogPop01View.findViewById(R.id.tvg16);
        final TextView g17 = (TextView) mDialogPop01View.findViewById(R.id.tvg17);
        final TextView g18 = (TextView) mDialogPop01View.findViewById(R.id.tvg18);
        final TextView g19 = (TextView) mDialogPop01View.findViewById(R.id.tvg19);
        final TextView g20 = (TextView) mDialogPop01View.findViewById(R.id.tvg20);
        final TextView g21 = (TextView) mDialogPop01View.findViewById(R.id.tvg21);
        final TextView g22 = (TextView) mDialogPop01View.findViewById(R.id.tvg22);
        final TextView g23 = (TextView) mDialogPop01View.findViewById(R.id.tvg23);
        final TextView g24 = (TextView) mDialogPop01View.findViewById(R.id.tvg24);
        final TextView g25 = (TextView) mDialogPop01View.findViewById(R.id.tvg25);
        final TextView g26 = (TextView) mDialogPop01View.findViewById(R.id.tvg26);

        // Indices 0 to 3 go to the four number views numa to numd; indices 4 to 26 map one-to-one
        // onto tvg4 to tvg26.
        firstTyothto.setText(String.valueOf(resultList.get(0)));
        secondTyothto.setText(String.valueOf(resultList.get(1)));
        thirdTyothto.setText(String.valueOf(resultList.get(2)));
        fourthTyothto.setText(String.valueOf(resultList.get(3)));
        g4.setText(String.valueOf(resultList.get(4)));
        g5.setText(String.valueOf(resultList.get(5)) + "");
        g6.setText(String.valueOf(resultList.get(6)) + "");
        g7.setText(String.valueOf(resultList.get(7)) + "");
        g8.setText(String.valueOf(resultList.get(8)) + "");
        g9.setText(String.valueOf(resultList.get(9)) + "");
        g10.setText(String.valueOf(resultList.get(10)) + "");

        g11.setText(String.valueOf(resultList.get(11)) + "");
        g12.setText(String.valueOf(resultList.get(12)) + "");
        g13.setText(String.valueOf(resultList.get(13)) + "");
        g14.setText(String.valueOf(resultList.get(14)) + "");
        g15.setText(String.valueOf(resultList.get(15)) + "");
        g16.setText(String.valueOf(resultList.get(16)) + "");
        g17.setText(String.valueOf(resultList.get(17)) + "");
        g18.setText(String.valueOf(resultList.get(18)) + "");
        g19.setText(String.valueOf(resultList.get(19)) + "");
        g20.setText(String.valueOf(resultList.get(20)) + "");
        g21.setText(String.valueOf(resultList.get(21)) + "");
        g22.setText(String.valueOf(resultList.get(22)) + "");

        // Entries 23 to 26 are padded to two digits when below 10, so 7 becomes 07 while 12 stays
        // 12; a null entry skips the padding and goes to the else branch.
        if (resultList.get(23) != null && resultList.get(23) < 10) {
            g23.setText("0" + String.valueOf(resultList.get(23)));
        } else {
            g23.setText(String.valueOf(resultList.get(23)) + "");
        }
        if (resultList.get(24) != null && resultList.get(24) < 10) {
            g24.setText("0" + String.valueOf(resultList.get(24)));
        } else {
            g24.setText(String.valueOf(resultList.get(24)) + "");
        }
        if (resultList.get(25) != null && resultList.get(25) < 10) {
            g25.setText("0" + String.valueOf(resultList.get(25)));
        } else {
            g25.setText(String.valueOf(resultList.get(25)) + "");
        }
        if (resultList.get(26) != null && resultList.get(26) < 10) {
            g26.setText("0" + String.valueOf(resultList.get(26)));
        } else {
            g26.setText(String.valueOf(resultList.get(26)) + "");
        }

        // The view passed here is replaced by setContentView below; the popup sizes itself to wrap
        // the inflated content.
        final PopupWindow pop =
                new PopupWindow(hnImageView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        pop.setContentView(mDialogPop01View);
        // Outside touches are disabled and the popup takes focus so that it receives key input; no
        // background drawable is set, and the show and hide animation comes from
        // PopupWindowAnimStyle2.
        pop.setOutsideTouchable(false);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(null);
        pop.setAnimationStyle(R.style.PopupWindowAnimStyle2);
        // 显示在图片正下方
        pop.showAsDropDown(hnImageView);
    }


    public void onExtendClick(View view) {

        // Without results there is nothing to show, and showResultPopup would fail on its first
        // get call, so the tap is ignored.
        if (resultList == null || resultList.size() == 0) {
            return;
        }

        showResultPopup();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hncpcai_detail_activity);

        // Clearing FLAG_SECURE lets this window's content appear in screenshots and screen
        // recordings.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);

        // Must run before fillViews, which dereferences the bean when it sets the title.
        touzuBean = (MyTouzuBean) getIntent().getSerializableExtra("myTZResult");

        // Order matters: the layout is set above so that findViewById works, fillViews looks the
        // views up, and only then is the click bound.
        fillViews();
        bindExtendClick();
    }


    /**
     * Both lifecycle overrides only call the base class and add no behaviour of their own.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

}
