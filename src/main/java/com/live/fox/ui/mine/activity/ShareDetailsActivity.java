/*
 * Shows the current user's invite statistics for a chosen time range, the share link, and a list
 * of reward tips. onCreate builds the views through initViews, which reads the launch extras,
 * wires the click listeners, fires the first statistics request and fills the tip list. Each range
 * tab in onClick updates the shared dayRange field and the tab styling, then calls loadStatistics,
 * whose asynchronous callback writes the six counters. The fee extras read at startup feed the
 * worked amounts in the fourth tip, and the link row opens a share dialog that is created once.
 */
package com.live.fox.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.AppConfig3;
import com.live.fox.R;
import com.live.fox.api.PromotionApi;
import com.live.fox.base.BaseHeadActivity;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.ShareDialog;
import com.live.fox.entity.ShareDetailsBean;
import com.live.fox.utils.ActivityUtils;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareDetailsActivity extends BaseHeadActivity {

    private TextView todayTab, yesterdayTab, weekTab, monthTab, threeDaysTab;
    private TextView downloadCount, installCount, registerCount, waterProfit, cpProfit, giftProfit;
    private View todayIndicator, yesterdayIndicator, weekIndicator, monthIndicator, threeDaysIndicator;
    private RecyclerView recyclerView;

    /**
     * Range code sent to getInviteInfo. onClick sets 1 for today, 2 for yesterday, 3 for week, 4
     * for month and 5 for the three-days tab. The starting value of 1 matches the first load in
     * initViews, which runs before any tab is tapped.
     */
    private int dayRange = 1;
    private String shareUrl;
    /**
     * Fee rates in percent: initTips divides them by 100 and prints them with a "%" sign. These
     * initial values are replaced in initViews by the intent extras, which fall back to the same
     * numbers when absent.
     */
    private double cpFee = 0.2, giftFee = 0.5;
    private ShareDialog shareDialog;

    /**
     * The extra keys written here must match the ones read in initViews, or the fees silently fall
     * back to their defaults. The AppConfig3 flag is set before the activity starts.
     */
    public static void start(Context context, String shareUrl, double cpFee, double giftFee) {
        AppConfig3.innerJump = true;
        Intent intent = new Intent(context, ShareDetailsActivity.class);
        intent.putExtra("shareUrl", shareUrl);
        intent.putExtra("cpFee", cpFee);
        intent.putExtra("giftFee", giftFee);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Taps that arrive too quickly after a previous one are dropped, so a double tap cannot
        // send two requests or show the dialog twice.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        // Each range case first resets every tab, then highlights its own tab. Highlighting before
        // resetTabs would be undone by the reset. The case then sets dayRange before calling
        // loadStatistics, because the request reads the field.
        switch (view.getId()) {
            case R.id.layToday:
                resetTabs();
                todayTab.setTextColor(getResources().getColor(R.color.colorText));
                todayIndicator.setVisibility(View.VISIBLE);
                dayRange = 1;
                loadStatistics();
                break;

            case R.id.layYesterday:
                resetTabs();
                yesterdayTab.setTextColor(getResources().getColor(R.color.colorText));
                yesterdayIndicator.setVisibility(View.VISIBLE);
                dayRange = 2;
                loadStatistics();
                break;

            case R.id.layWeek:
                resetTabs();
                weekTab.setTextColor(getResources().getColor(R.color.colorText));
                weekIndicator.setVisibility(View.VISIBLE);
                dayRange = 3;
                loadStatistics();
                break;

            case R.id.layMonth:
                resetTabs();
                monthTab.setTextColor(getResources().getColor(R.color.colorText));
                monthIndicator.setVisibility(View.VISIBLE);
                dayRange = 4;
                loadStatistics();
                break;

            case R.id.layThree:
                resetTabs();
                threeDaysTab.setTextColor(getResources().getColor(R.color.colorText));
                threeDaysIndicator.setVisibility(View.VISIBLE);
                dayRange = 5;
                loadStatistics();
                break;

            case R.id.layLink:
                showShareDialog();
                break;

            default:
                break;
        }
    }

    /**
     * Requests the counters for the current dayRange and fills the six text views when the reply
     * arrives. A non-zero code or null data leaves the previous numbers on screen. Earlier
     * requests are not cancelled, so a quick change of tabs applies the replies in whatever order
     * they come back.
     */
    private void loadStatistics() {
        PromotionApi.getInstance().getInviteInfo(dayRange, new ResultCallback<ShareDetailsBean>() {
            @Override
            public void onResult(int code, String msg, ShareDetailsBean data) {
                if (code == 0 && data != null) {
                    downloadCount.setText(data.getDownNum());
                    installCount.setText(data.getInstallNum());
                    registerCount.setText(data.getRegisterNum());
                    // The profit values arrive as strings. Each must parse as a double, and the
                    // result is formatted through trimTrailingZeros before display.
                    waterProfit.setText(NumberFormatUtils.trimTrailingZeros(Double.parseDouble(data.getFlow())));
                    cpProfit.setText(NumberFormatUtils.trimTrailingZeros(Double.parseDouble(data.getLotteryProfit())));
                    giftProfit.setText(NumberFormatUtils.trimTrailingZeros(Double.parseDouble(data.getGiftProfit())));
                }
            }
        });
    }

    /**
     * Returns all five tabs to the grey text colour and hides every indicator. INVISIBLE rather
     * than GONE keeps the tab row's layout from shifting.
     */
    private void resetTabs() {
        todayTab.setTextColor(getResources().getColor(R.color.color9999));
        yesterdayTab.setTextColor(getResources().getColor(R.color.color9999));
        weekTab.setTextColor(getResources().getColor(R.color.color9999));
        monthTab.setTextColor(getResources().getColor(R.color.color9999));
        threeDaysTab.setTextColor(getResources().getColor(R.color.color9999));

        todayIndicator.setVisibility(View.INVISIBLE);
        yesterdayIndicator.setVisibility(View.INVISIBLE);
        weekIndicator.setVisibility(View.INVISIBLE);
        monthIndicator.setVisibility(View.INVISIBLE);
        threeDaysIndicator.setVisibility(View.INVISIBLE);
    }

    /**
     * The dialog is built on first use and then reused, so it keeps the shareUrl it was created
     * with.
     */
    private void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(ShareDetailsActivity.this, shareUrl);
        }
        shareDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_details);
        // Clearing FLAG_SECURE allows screenshots and screen recording of this window.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        initViews();
    }

    private void initViews() {
        ActivityUtils.setup(this);
        StatusBarUtils.setStatusBar(this, false);
        setHeadTitleOnly(getString(R.string.invite_details), true, true);

        // Must run before the link text, the tips and the share dialog use these values.
        shareUrl = getIntent().getStringExtra("shareUrl");
        cpFee = getIntent().getDoubleExtra("cpFee", 0.2);
        giftFee = getIntent().getDoubleExtra("giftFee", 0.5);

        TextView tvLink = findViewById(R.id.tvLink);
        tvLink.setText(shareUrl);

        todayTab = findViewById(R.id.tvToday);
        yesterdayTab = findViewById(R.id.tvYesterday);
        weekTab = findViewById(R.id.tvWeek);
        monthTab = findViewById(R.id.tvMonth);
        threeDaysTab = findViewById(R.id.tvThree);

        downloadCount = findViewById(R.id.tvDownload);
        installCount = findViewById(R.id.tvInstall);
        registerCount = findViewById(R.id.tvRegister);
        waterProfit = findViewById(R.id.tvWater);
        cpProfit = findViewById(R.id.tvCp);
        giftProfit = findViewById(R.id.tvGift);

        todayIndicator = findViewById(R.id.vToday);
        yesterdayIndicator = findViewById(R.id.vYesterday);
        weekIndicator = findViewById(R.id.vWeek);
        monthIndicator = findViewById(R.id.vMonth);
        threeDaysIndicator = findViewById(R.id.vThree);

        recyclerView = findViewById(R.id.rv);

        findViewById(R.id.layToday).setOnClickListener(this);
        findViewById(R.id.layYesterday).setOnClickListener(this);
        findViewById(R.id.layWeek).setOnClickListener(this);
        findViewById(R.id.layMonth).setOnClickListener(this);
        findViewById(R.id.layThree).setOnClickListener(this);
        findViewById(R.id.layLink).setOnClickListener(this);

        // The first load uses dayRange 1, which matches the today tab. The views it writes were
        // all looked up above.
        loadStatistics();
        initTips();
    }

    private void initTips() {
        List<String> tips = new ArrayList<>();
        tips.add(getResources().getString(R.string.share_activity_desc_tip1));
        tips.add(getResources().getString(R.string.share_activity_desc_tip2));
        tips.add(getResources().getString(R.string.share_activity_desc_tip3));

        // For example, cpFee 0.2 gives "0.2%" and giftFee 0.5 gives "0.5%".
        String lotteryFeeStr = cpFee + "%";
        String liveFeeStr = giftFee + "%";

        // Amounts are base times rate divided by 100. With cpFee 0.2 they are 2, 4 and 200, and
        // with giftFee 0.5 they are 5 and 10. trimTrailingZeros formats each double before it goes
        // into the tip.
        String betAmount1000 = NumberFormatUtils.trimTrailingZeros(1000d * cpFee / 100);
        String betAmount2000 = NumberFormatUtils.trimTrailingZeros(2000d * cpFee / 100);
        String betAmount100000 = NumberFormatUtils.trimTrailingZeros(100000d * cpFee / 100);
        String sendAmount1000 = NumberFormatUtils.trimTrailingZeros(1000d * giftFee / 100);
        String sendAmount2000 = NumberFormatUtils.trimTrailingZeros(2000d * giftFee / 100);

        // The seven arguments fill the format placeholders of tip4 in order: the two rates, then
        // the three lottery amounts, then the two gift amounts.
        tips.add(String.format(getString(R.string.share_activity_desc_tip4),
                lotteryFeeStr, liveFeeStr, betAmount1000, betAmount2000, betAmount100000, sendAmount1000, sendAmount2000));
        tips.add(getResources().getString(R.string.share_activity_desc_tip5));
        tips.add(getResources().getString(R.string.share_activity_desc_tip6));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Each row shows one tip string in its tvContent view.
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_share_tip, tips) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tvContent, item);
            }
        };
        recyclerView.setAdapter(adapter);
    }
}
