/*
 * Shows an anchor's live earnings: the coin balance and its cash value, the exchange-rate and
 * minimum-withdrawal labels, and a two-page ViewPager. The pages are kept in step with a pair of
 * radio buttons. The view fields are filled in by LiveProfitActivity_ViewBinding, and its click
 * handler opens rule dialogs, the exchange screen or the withdrawal screen. Rules are fetched from
 * the server on demand and shown in a RuleDialog, while the balances are recomputed from
 * UserManager and AppConfig on every resume.
 */
package com.live.fox.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.live.fox.cache.AppConfig;
import com.live.fox.AppConfig3;
import com.live.fox.R;
import com.live.fox.adapter.FragmentTabAdapter;
import com.live.fox.api.ApiClient2;
import com.live.fox.base.BaseFragment;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.RuleDialog;
import com.live.fox.entity.RuleBean;
import com.live.fox.entity.User;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.ui.mine.activity.moneyout.ExChangeMoneyActivity;
import com.live.fox.ui.mine.activity.moneyout.MoneyOutListener;
import com.live.fox.ui.mine.activity.moneyout.MoneyOutRecordFragment;
import com.live.fox.ui.mine.activity.moneyout.MoneyOutToCardActivity;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;

public class LiveProfitActivity extends BaseActivity {

    TextView tvMl;
    TextView tvMoney;
    RadioButton rbJb;
    RadioButton rbTx;
    RadioGroup rg;
    ViewPager viewPager;
    /**
     * Holds the two pages by index; index k is paired with title k in initData and with page k in
     * the ViewPager.
     */
    BaseFragment[] fs = new BaseFragment[2];
    FragmentTabAdapter<BaseFragment> pages;
    public static void start(Context context) {
        AppConfig3.isInternalJump = true;
        Intent intent = new Intent(context, LiveProfitActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        fs[0] = MoneyOutRecordFragment.newInstance(2);
        fs[1] = MoneyOutListener.newInstance();
        pages = new FragmentTabAdapter<>(getSupportFragmentManager());
        String[] title = {getString(R.string.duihuangjinbi), getString(R.string.xianjintixiazn)};
        for (int k = 0; k < title.length; k++) {
            pages.addFragment(fs[k], title[k]);
        }
        viewPager.setAdapter(pages);
        // With only two pages, a limit of 1 keeps both fragments alive while switching between
        // them.
        viewPager.setOffscreenPageLimit(1);
        rg.setOnCheckedChangeListener(new LiveProfitCheckedListener(this));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                Log.e("onPageScrolled", "==============>" + i);
                // Keeps the radio buttons in step with swipes: page 0 checks rbJb and page 1
                // checks rbTx.
                if (i == 0) {
                    rbJb.setChecked(true);
                    rbTx.setChecked(false);
                } else if (i == 1) {
                    rbJb.setChecked(false);
                    rbTx.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Maps a checked radio id to its page, the reverse of onPageSelected; any other id is ignored.
     */
    public void onTabChecked(RadioGroup group, int checkId) {
        switch (checkId) {
            case R.id.rbJb:
                viewPager.setCurrentItem(0);
                break;
            case R.id.rbTx:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    protected void initView() {
        // Clearing FLAG_SECURE lets this window be captured in screenshots and screen recordings.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setTitleText(getString(R.string.liveProfit));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_profit;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivAback:
                this.finish();
                break;
            // rl_txgz and rl_dhgz ask for rule types 1 and 2, and handleRuleResult uses the same
            // type to pick the dialog title.
            case R.id.rl_txgz:
                showRule(1);
                break;
            case R.id.rl_dhgz:
                showRule(2);
                break;
            case R.id.tv_convertmoney:
                ExChangeMoneyActivity.start(this, 4);
                break;
            case R.id.lie_profit_withdraw:
                MoneyOutToCardActivity.startWithPageType(this, 2);
                break;
        }
    }

    private void showRule(int type) {
        // The loading indicator shown here is dismissed in handleRuleResult on every outcome.
        showLoading();
        ApiClient2.getInstance().getRuleInfo(type, new ResultCallback<RuleBean>() {
            @Override
            public void onResult(int t1, String t2, RuleBean t3) {
                handleRuleResult(type, t1, t2, t3);
            }
        });
    }
    private void handleRuleResult(int type, int code, String message, RuleBean baen) {
        dismissLoadingDialog();
        // Code 0 is success. A success with no body shows the noData toast, and any other code
        // shows the server message.
        if (code == 0) {
            if (baen == null) {
                ToastUtils.showToast(getString(R.string.noData));
            } else {
                RuleDialog dfAnchor;
                // Type 1 titles the dialog as the withdrawal rule; any other type uses the gold
                // exchange rule title.
                if (type == 1){
                   dfAnchor=RuleDialog.newInstance(getString(R.string.tixianRule), baen.getContent());
                }else {
                    dfAnchor=RuleDialog.newInstance(getString(R.string.gold_exchange_in_rules), baen.getContent());
                }
                dfAnchor.show(getSupportFragmentManager(),"");
            }
        } else {
            ToastUtils.showToast(message);
        }
    }

    public void refreshBalance() {
        User user = UserManager.getUser();
        TextView tvllp = (TextView) findViewById(R.id.withdraw_live_proportion);
        TextView withdraw_lowest_money = (TextView) findViewById(R.id.withdraw_lowest_money);
        // The rate and minimum labels are filled before the null-user check, so they still show
        // when no user is loaded.
        tvllp.setText(String.format(getString(R.string.liveProfitExchangeRate), AppConfig.getExchangeRate(), AppConfig.getCurrencyUnit()));
        withdraw_lowest_money.setText(String.format(getString(R.string.minimumCashAmount),
                AppConfig.getMinimumCashAmount(), AppConfig.getCurrencyUnit()));
        if (user == null) {
            return;
        }
        tvMl.setText(NumberFormatUtils.trimTrailingZeros(user.getAnchorCoin()));
        //主播余额换算成现金，充值比例
        int rate = Integer.parseInt(AppConfig.getExchangeRate());
        double aCoin = user.getAnchorCoin() * rate;
        String balance = NumberFormatUtils.trimTrailingZeros(aCoin);
        tvMoney.setText(String.format(getString(R.string.currentBalance), balance, AppConfig.getCurrencyUnit()));
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground, so balances changed elsewhere are
        // redrawn from the current user.
        refreshBalance();
    }
}
