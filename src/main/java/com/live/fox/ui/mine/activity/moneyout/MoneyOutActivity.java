/*
 * Shows the user's withdrawable amount and turnover figures from a game statement fetched on every
 * resume, and passes the computed amount to the withdrawal screen. onResume shows a loading view
 * and calls loadStatement. A successful reply is stored and drawn by refreshPage, while a non-zero
 * code shows the message and closes the screen. refreshPage derives the withdrawable quota from
 * the user's gold coin and the configured exchange ratio, and scales the turnover figures by that
 * ratio. The withdraw button passes the quota, the withdraw flag and the statement content onward.
 */
package com.live.fox.ui.mine.activity.moneyout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.roundview.RoundTextView;
import com.live.fox.cache.AppConfig;
import com.live.fox.AppConfig3;
import com.live.fox.R;
import com.live.fox.api.ApiClient2;
import com.live.fox.base.BaseHeadActivity;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.GameStatement;
import com.live.fox.entity.User;
import com.live.fox.ui.mine.activity.kefu.ServicesActivity;
import com.live.fox.utils.ActivityUtils;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.CoinCalculator;
import com.live.fox.utils.FragmentContentActivity;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;
import com.lzy.okgo.model.Response;

/**
 * 金币回收
 */
public class MoneyOutActivity extends BaseHeadActivity {

    private TextView moneyText;
    private TextView ruleText;//提现规则
    private TextView allStatementText;//累计流水
    private TextView currentBillText;//当前流水
    private TextView needStatementText;
    private RoundTextView withdrawAmountText;//可提现金额
    private LinearLayout bottomLayout;
    private TextView activityGoinCoinText;
    private TextView activityPrizeRecordText;
    private void initViews() {
        moneyText = findViewById(R.id.tv_money);
        withdrawAmountText = findViewById(R.id.tv_money2);
        currentBillText = findViewById(R.id.tv_currentStatement);
        needStatementText = findViewById(R.id.tv_needStatement);
        bottomLayout = findViewById(R.id.ll_bottom);
        ruleText = findViewById(R.id.tv_rule);
        allStatementText = findViewById(R.id.tv_allStatement);
        activityGoinCoinText = findViewById(R.id.tv_activityGoinCoin);
        activityPrizeRecordText = findViewById(R.id.tv_activityGoinCoinRecord);

        findViewById(R.id.tv_moneyoutrecodre).setOnClickListener(this);
        findViewById(R.id.tv_moneyout).setOnClickListener(this);
        ActivityUtils.setupWindow(this);
        StatusBarUtils.setLightMode(this,false);
        setHeadTitleOnly(getString(R.string.goldTixian), true, true);
        setRightIcon(R.drawable.ic_home_kefu);
        // The right header icon gets a listener that holds a reference to this activity.
        getRightIcon().setOnClickListener(new MoneyOutClickListener(this));
        // These views stay hidden until the first statement loads. refreshPage reveals the withdrawable
        // amount, the current and needed turnover, and the rule block only when rule content exists.
        withdrawAmountText.setVisibility(View.INVISIBLE);
        currentBillText.setVisibility(View.INVISIBLE);
        needStatementText.setVisibility(View.INVISIBLE);
        bottomLayout.setVisibility(View.INVISIBLE);
        TextView proportion = findViewById(R.id.withdraw_proportion);
        // The rate line uses only the AppConfig ratio and currency unit, so it is set once at
        // creation rather than on each load.
        proportion.setText(String.format(getString(R.string.exchangeRate), AppConfig.getExchangeRatio(), AppConfig.getCurrencyUnit()));
    }

    public static void start(Context context) {
        AppConfig3.innerJump = true;
        Intent intent = new Intent(context, MoneyOutActivity.class);
        context.startActivity(intent);
    }

    /**
     * Null until the first successful load; onClick checks it before opening the withdrawal
     * screen.
     */
    GameStatement statement;

    /**
     * -1 means not yet computed; refreshPage replaces it straight after statement is first set, so
     * a loaded statement comes with a computed quota.
     */
    double quota = -1;

    public void loadStatement() {
        ApiClient2.getInstance().getGameStatement(new ResultCallback<GameStatement>() {
            @Override
            public void onResult(int code, String msg, GameStatement gameStatement) {
                // The loading view is hidden for success and failure codes alike.
                hideLoadingView();
                if (code == 0) {
                    statement = gameStatement;
                    refreshPage();
                } else {
                    ToastUtils.showToast(msg);
                    // With a non-zero code there is nothing to show, so the screen closes after
                    // the message.
                    finish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A network failure only hides the loader; the screen stays open with earlier
                // figures or still-hidden fields.
                hideLoadingView();
            }
        });
    }

    public void refreshPage() {
        User user = UserManager.getUser();
        moneyText.setText(NumberFormatUtils.formatThousands(statement.getGoinCoin()));
        Log.e("refreshPage", "========isWithdraw===========>" + statement.isWithdraw());
        Log.e("refreshPage", "========getGoldCoin===========>" + user.getGoldCoin());
        Log.e("refreshPage", "========getExchangeRatio===========>" +  AppConfig.getExchangeRatio());
        // When withdrawal is allowed, quota is gold coin divided by the ratio; for example, 1000
        // gold with ratio "10" gives 100. Otherwise quota is 0, and that 0 is also what the
        // withdraw button passes on.
        quota = statement.isWithdraw() ? CoinCalculator.divide(user.getGoldCoin(), Double.parseDouble(AppConfig.getExchangeRatio())) : 0;
        Log.e("refreshPage", "========quota===========>" + quota);
        String withdraw_amount = String.format(getString(R.string.withdrawal_amount), NumberFormatUtils.trimTrailingZeros(quota), AppConfig.getCurrencyUnit());
        withdrawAmountText.setText(withdraw_amount);
        // Turnover is multiplied by the ratio for display, so a current turnover of 50 with ratio
        // 10 shows 500. Integer.parseInt needs a whole-number ratio string here, while the quota
        // parses the same string as a double.
        String billStr = String.format(getString(R.string.currentBill), NumberFormatUtils.trimTrailingZeros(statement.getAllNowStatement() * Integer.parseInt(AppConfig.getExchangeRatio())), AppConfig.getCurrencyUnit());
        currentBillText.setText(billStr);
        // The cast truncates the scaled total; for example, 12.34 times 10 gives 123.4, which
        // shows as 123.
        String history = String.format(getString(R.string.historyBill), NumberFormatUtils.trimTrailingZeros((long) (statement.getAllStatement() * Integer.parseInt(AppConfig.getExchangeRatio()))), AppConfig.getCurrencyUnit());
        allStatementText.setText(history);
        double already = statement.getNeedStatement() * Integer.parseInt(AppConfig.getExchangeRatio());
        String need = String.format(getString(R.string.withdraw_tip), NumberFormatUtils.trimTrailingZeros(already), AppConfig.getCurrencyUnit());
        needStatementText.setText(need);

        // Activity prize figures are shown in gold as they are, without the ratio.
        String activityPrize = String.format(getString(R.string.activity_prize), NumberFormatUtils.trimTrailingZeros(statement.getActivityGoinCoin()), getString(R.string.gold));
        activityGoinCoinText.setText(activityPrize);

        activityPrizeRecordText.setText(String.format(getString(R.string.activity_prize_turnover), NumberFormatUtils.trimTrailingZeros(statement.getActivityGoinCoinRecord()), getString(R.string.gold)));

        withdrawAmountText.setVisibility(View.VISIBLE);
        currentBillText.setVisibility(View.VISIBLE);
        needStatementText.setVisibility(View.VISIBLE);

        // The rule block appears only when the HTML content is non-empty, and later refreshes
        // never hide it again.
        if (!StringUtils.isEmpty(statement.getWithDrawContent())) {
            bottomLayout.setVisibility(View.VISIBLE);
            ruleText.setText(Html.fromHtml(statement.getWithDrawContent()));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moneyout_activity);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the figures current after changes made while the screen
        // was in the background.
        showLoadingView();
        loadStatement();
    }


    /**
     * Opens the customer service screen, and its signature fits a View click handler.
     */
    public void onServiceClick(View view) {
        ServicesActivity.start(this);
    }

    @Override
    public void onClick(View view) {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_moneyout://提现
                // Does nothing until a statement has loaded.
                if (statement != null) {
                    MoneyOutToCardActivity.startWithDetails(this, 1, quota, statement.isWithdraw(), statement.getContent());
                }
                break;
            case R.id.tv_moneyoutrecodre:
                FragmentContentActivity.startCashRecord(this);
                break;
        }
    }
}
