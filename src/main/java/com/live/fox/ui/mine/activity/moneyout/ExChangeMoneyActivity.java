/*
 * Lets the user convert a profit balance by typing an amount, confirming it in a password dialog
 * and calling one of two APIs. pageType picks the balance: 4 uses the logged-in user's anchor
 * coin, and 3 uses a moneyCount passed in the launching intent. onResume loads the user and shows
 * the balance. The confirm button checks the input and opens PasswordDialog, and
 * onPasswordConfirmed sends the request. On success the local balance is reduced without a reload,
 * and the screen closes once nothing remains.
 */
package com.live.fox.ui.mine.activity.moneyout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.live.fox.AppConfig3;
import com.live.fox.R;
import com.live.fox.api.ApiClient2;
import com.live.fox.api.PromotionApi;
import com.live.fox.base.BaseHeadActivity;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.PasswordDialog;
import com.live.fox.entity.User;
import com.live.fox.utils.ActivityUtils;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.KeyboardUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.view.EditTextWithDel;

/**
 * 盈利兑换
 */
public class ExChangeMoneyActivity extends BaseHeadActivity {
    private EditTextWithDel moneyInput;
    private TextView balanceText;

    /**
     * The 4 here is replaced in onCreate by the intent extra, which falls back to 1 when absent;
     * types other than 3 and 4 leave the balance text unset and send confirmation to exchangeGold.
     */
    int pageType = 4;
    /**
     * Balance for pageType 3; only startWithMoneyCount supplies it, so after start it stays 0 and
     * any positive amount is refused as too large.
     */
    long moneyCount = 0;
    /**
     * Set by the confirm button after checking and read by onPasswordConfirmed, because the amount
     * has to outlive the click handler while the password dialog is open.
     */
    long exchangeAmount;


    private void initViews() {
        ActivityUtils.setupWindow(this);
        StatusBarUtils.setLightMode(this,false);
        setHeadTitleOnly(getString(R.string.proceedsForGold), true, true);
        setTitle(getString(R.string.proceedsForGold));
        moneyInput = findViewById(R.id.et_money);
        balanceText = findViewById(R.id.tv_mymoney);
        findViewById(R.id.tv_allout).setOnClickListener(this);
        findViewById(R.id.btn_).setOnClickListener(this);
    }

    /**
     * Opens the screen without a moneyCount extra, which fits pageType 4, whose balance comes from
     * the user instead.
     */
    public static void start(Context context, int pageType) {
        AppConfig3.innerJump = true;
        Intent intent = new Intent(context, ExChangeMoneyActivity.class);
        intent.putExtra("pageType", pageType);
        context.startActivity(intent);
    }


    /**
     * Variant for pageType 3 that carries the balance to exchange as an intent extra.
     */
    public static void startWithMoneyCount(Context context, int pageType, long moneyCount) {
        AppConfig3.innerJump = true;
        Intent intent = new Intent(context, ExChangeMoneyActivity.class);
        intent.putExtra("pageType", pageType);
        intent.putExtra("moneyCount", moneyCount);
        context.startActivity(intent);
    }

    /**
     * Set only by refreshProfitText; onClick and exchangeCoin read it, so they depend on onResume
     * having run first.
     */
    User user;

    /**
     * Rereads the cached user on every call so the text follows local deductions; for example,
     * pageType 4 with 1200 anchor coin shows the currentProfit label followed by 1200.
     */
    public void refreshProfitText() {
        this.user = UserManager.getUser();
        if (pageType == 4) {
            balanceText.setText(getString(R.string.currentProfit) + NumberFormatUtils.trimTrailingZeros(user.getAnchorCoin()));
        } else if (pageType == 3) {
            balanceText.setText(getString(R.string.currentProfit) + NumberFormatUtils.trimTrailingZeros(moneyCount));

        }
    }

    /**
     * Exchanges anchor coin for pageType 4. On code 0 the deduction is applied to the cached user
     * and saved, so the balance updates without another request: 500 coin minus 200 leaves 300 and
     * the text refreshes, while 500 minus 500 leaves 0 and finishes the activity.
     */
    public void exchangeCoin(final long amount) {
        showLoadingDialog();
        ApiClient2.getInstance().exchangeAnchorCoin(amount, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String obj) {
                if (obj != null) {
                    LogUtils.log(code + "," + msg + "," + new Gson().toJson(obj));
                }
                // The loading dialog closes for every result code, before success or failure is
                // handled.
                dismissLoadingDialog();
                if (code == 0) {
                    user.setAnchorCoin(user.getAnchorCoin() - amount);
                    AppConfig.saveUser(user);
                    showToastTip(true, getString(R.string.duiSuccess));
                    moneyInput.setText("");
                    if (user.getAnchorCoin() > 0) {
                        refreshProfitText();
                    } else {
                        finish();
                    }
                } else {
                    // A failure only shows the server message; the balance and the typed amount
                    // are kept.
                    showToastTip(false, msg);
                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exchangemoney_activity);
        // Clearing FLAG_SECURE lets this window appear in screenshots and screen recordings.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        pageType = getIntent().getIntExtra("pageType", 1);
        moneyCount = getIntent().getLongExtra("moneyCount", 0);
        initViews();
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, which also sets the user field that the click
        // handlers read.
        refreshProfitText();
    }

    /**
     * 点击确认后
     *
     * @param passwordDialog
     */
    public void onPasswordConfirmed(PasswordDialog passwordDialog) {
        if (pageType == 4) {
            exchangeCoin(exchangeAmount);
        } else {
            exchangeGold(exchangeAmount);

        }
        // The dialog is dismissed as soon as the request is sent, before any response arrives.
        passwordDialog.dismiss();
    }


    /**
     * Tests the touch against the view's bounds using strict inequalities. For an EditText at
     * (100, 200) sized 300 by 50, a touch at (250, 220) is inside and gives false, while (100,
     * 220) lies on the left edge and counts as outside. Null or non-EditText views give false,
     * which leaves the keyboard alone.
     */
    public boolean isOutsideEditText(View view1, MotionEvent event) {
        if (view1 != null && (view1 instanceof EditText)) {
            int[] location = {0, 0};
            view1.getLocationInWindow(location);
            int left = location[0], top = location[1], bottom = top + view1.getHeight(), right = left + view1.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }


    /**
     * 盈利转金币
     */
    public void exchangeGold(final long amount) {
        // Converts the intent-provided profit for every type other than 4. Only the in-memory
        // moneyCount is reduced and nothing is saved: 300 minus 100 leaves 200 and refreshes the
        // text, while reaching 0 finishes the screen.
        showLoadingDialog();
        PromotionApi.getInstance().exchange(amount, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String obj) {
                if (obj != null) {
                    LogUtils.log(code + "," + msg + "," + new Gson().toJson(obj));
                }
                dismissLoadingDialog();
                if (code == 0) {
                    moneyCount -= amount;
                    showToastTip(true, getString(R.string.goldDuiSuccess));
                    moneyInput.setText("");
                    if (moneyCount > 0) {
                        refreshProfitText();
                    } else {
                        finish();
                    }
                } else {
                    showToastTip(false, msg);
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch-down outside the focused EditText the soft keyboard is hidden, and the event
        // is still delivered normally so the tap reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isOutsideEditText(view, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }

        // Other actions go to the window first and fall back to onTouchEvent when nothing consumes
        // them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        // Taps that repeat within the throttle window are ignored, so one burst of taps cannot
        // open several password dialogs.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_allout:
                long myMoney = 0;
                if (pageType == 4) {
                    // The cast to long drops any fractional part, so for a non-negative balance
                    // the filled amount is never above it.
                    myMoney = (long) user.getAnchorCoin();
                } else if (pageType == 3) {
                    myMoney = moneyCount;
                }
                // A negative balance leaves the field untouched; a zero balance, including any
                // type other than 3 or 4, writes "0".
                if (myMoney >= 0) {
                    moneyInput.setText(myMoney + "");
                    Editable etext = moneyInput.getText();
                    // Puts the cursor after the filled digits.
                    Selection.setSelection(etext, etext.length());
                }
                break;
            case R.id.btn_:
                String moneyStr = moneyInput.getText().toString().trim();

                // Empty or non-positive input returns silently without a message.
                if (StringUtils.isEmpty(moneyStr)) {
                    return;
                }
                exchangeAmount = Long.parseLong(moneyStr);

                if (exchangeAmount <= 0) {
                    return;
                } else {

                    //判断输入数量是否大于
                    if (pageType == 4) {
                        // Amounts above the balance are refused, but an amount equal to it passes;
                        // for example, 500 is accepted with 500 coin.
                        if (exchangeAmount > user.getAnchorCoin()) {
                            showToastTip(false, getString(R.string.biggerdui));
                            return;
                        }

                    } else if (pageType == 3) {
                        if (exchangeAmount > moneyCount) {
                            showToastTip(false, getString(R.string.biggerdui));
                            return;
                        }
                    }
                }

                //输入密码
                KeyboardUtils.hideKeyboard(moneyInput);
                // The dialog gets the type and the amount, and its confirm listener holds a
                // reference to this activity.
                PasswordDialog passwordDialog = PasswordDialog.newInstance(pageType, exchangeAmount);
                passwordDialog.show(getSupportFragmentManager(), "");
                passwordDialog.setOnConfirmListener(new ExChangeConfirmCallback(this, passwordDialog));
                break;
        }
    }
}
