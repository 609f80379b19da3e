/*
 * Shows the withdrawal screen for pageType 1, 2 or any other value, and sends money either to a
 * bound bank card or to the first bound USDT address. Each onResume reloads the card and the USDT
 * list, and a successful card reply runs updateViews, which sets user, hasBoundCard and, for
 * pageType 2, moneyCount. The submit click checks the selected tab's input and opens a
 * PasswordDialog. Its confirm calls confirmWithPassword for cards or submitWithdraw for USDT, and
 * these choose ApiClient2 or, for pageType 3, PromotionApi. A successful ApiClient2 withdrawal
 * lowers the cached coin balance, saves the user and closes the screen.
 */
package com.live.fox.ui.mine.activity.moneyout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.live.fox.cache.AppConfig;
import com.live.fox.AppConfig3;
import com.live.fox.R;
import com.live.fox.api.ApiClient2;
import com.live.fox.api.PromotionApi;
import com.live.fox.base.BaseHeadActivity;
import com.live.fox.common.ResultCallback;
import com.live.fox.config.SystemConfig;
import com.live.fox.dialog.BankCardDialog;
import com.live.fox.dialog.PasswordDialog;
import com.live.fox.entity.BankInfo;
import com.live.fox.entity.User;
import com.live.fox.utils.ActivityUtils;
import com.live.fox.utils.KeyboardUtils;
import com.live.fox.dialog.LoadingDialog;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.view.EditTextMoney;
import com.live.fox.view.EditTextWithDel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 提现页面
 */
public class MoneyOutToCardActivity extends BaseHeadActivity {

    private LinearLayout bindCardLayout;
    private EditTextMoney moneyEdit;
    private EditTextWithDel passwordEdit;

    private TextView myMoneyText;
    private TextView cardBankText;
    private TextView cardTopNoText;
    private TextView cardEndNoText;
    private TextView moneyQuotaText;
    /**
     * USDT addresses from getUsdtList. It is null while a reload is pending, and only index 0 is
     * read, both for display and for withdrawal.
     */
    List<BankInfo> bankInfos = new ArrayList<>();
    /**
     * Cached user, assigned only in updateViews, so it stays null until getBankInfo has returned
     * code 0 at least once.
     */
    User user;
    /**
     * Bound card info, cleared at the start of each loadBankCard and refilled only on success. Its
     * mobile is passed to every bind or password screen, and those clicks do nothing while it is
     * null.
     */
    BankInfo bankInfo;
    /**
     * True only when the card number has at least 5 characters; the card submit path stops with a
     * toast while it is false.
     */
    boolean hasBoundCard = false;

    //card
    private RelativeLayout cardInfoLayout;
    private TextView toBankCardText;
    private ImageView bankLogo;

    private LinearLayout cardLayout;
    private LinearLayout usdtLayout;
    /**
     * Selected tab: false routes submit through the bank-card checks, true through the USDT
     * checks.
     */
    boolean isUsdt = false;

    private TextView balanceText;
    private LinearLayout usdtWithdrawLayout;
    private LinearLayout cardWithdrawLayout;

    private LinearLayout bindUsdtLayout;
    private LinearLayout withUsdtLayout;
    private EditText usdtAmountEdit;
    private EditText usdtPassEdit;
    private TextView bindText;
    private TextView rateText;
    private TextView numsText;

    /**
     * Card amount parsed when submit is clicked and read later by confirmWithPassword, after the
     * dialog is confirmed.
     */
    private long amount;//提现金额

    private LoadingDialog loadingHelper;

    /**
     * Picks the title, how moneyCount is computed, which API withdraws and which coin is deducted;
     * 1 and 2 are handled explicitly and every other value falls to the last branch.
     */
    int pageType = 1;

    /**
     * Available balance in currency units, taken from the intent but recomputed from anchor coins
     * when pageType is 2; it also caps the USDT amount field.
     */
    double moneyCount = 0;

    /**
     * Checked only for pageType 1 card withdrawals; false blocks them and shows content as the
     * toast text.
     */
    boolean isWithdraw;
    String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_card);
        // Clearing FLAG_SECURE lets this window appear in screenshots and on non-secure displays.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Missing extras fall back to pageType 1, balance 0, withdrawal not allowed and a null
        // content.
        pageType = getIntent().getIntExtra("pageType", 1);
        moneyCount = getIntent().getDoubleExtra("moneyCount", 0);
        isWithdraw = getIntent().getBooleanExtra("withdraw", false);
        content = getIntent().getStringExtra("content");
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both lists reload on every resume, so a card or USDT address bound in the screens opened
        // from here shows up on return.
        loadBankCard();
        loadUsdtBanks();
    }

    private void initViews() {
        ActivityUtils.register(this);
        StatusBarUtils.setDarkMode(this, false);
        setHeadTitleOnly(getString(R.string.tixian), true, true);
        // Only 1 and 2 have their own titles; any other pageType gets the shared-income title.
        setTitle(pageType == 1 ?
                getString(R.string.goldTixian) :
                (pageType == 2 ? getString(R.string.souyijixian) : getString(R.string.sharedIncomea)));
        bindCardLayout = (LinearLayout) findViewById(R.id.layout_bindcard);
        moneyEdit = findViewById(R.id.withdraw_edit_text_money);
        passwordEdit = findViewById(R.id.et_password);
        myMoneyText = (TextView) findViewById(R.id.tv_mymoney);
        cardBankText = (TextView) findViewById(R.id.tv_cardbank);
        cardTopNoText = (TextView) findViewById(R.id.tv_cardtopno);
        cardEndNoText = (TextView) findViewById(R.id.tv_cardendno);
        moneyQuotaText = (TextView) findViewById(R.id.tv_moneyquota);

        //card
        cardInfoLayout = findViewById(R.id.layout_card);
        toBankCardText = findViewById(R.id.tv_toBankCard);
        bankLogo = (ImageView) findViewById(R.id.iv_bank_logo);

        cardLayout = findViewById(R.id.llCard);
        TextView tvCard = findViewById(R.id.tvCard);
        usdtLayout = findViewById(R.id.llUsdt);
        TextView tvUsdt = findViewById(R.id.tvUsdt);
        usdtAmountEdit = findViewById(R.id.tvUamount);
        cardWithdrawLayout = findViewById(R.id.llCardWith);
        usdtWithdrawLayout = findViewById(R.id.llUsdtWith);

        bindUsdtLayout = findViewById(R.id.layout_bindusdt);
        withUsdtLayout = findViewById(R.id.llWithUsdt);
        bindText = findViewById(R.id.tvBind);
        balanceText = findViewById(R.id.tvBanalce);
        rateText = findViewById(R.id.tvHl);
        numsText = findViewById(R.id.tvNums);
        usdtPassEdit = findViewById(R.id.tvUpass);

        // The activity itself is the listener for all these views, and onClick dispatches on the
        // view id.
        cardLayout.setOnClickListener(this);
        usdtLayout.setOnClickListener(this);

        findViewById(R.id.layout_bindcard).setOnClickListener(this);
        findViewById(R.id.layout_bindusdt).setOnClickListener(this);
        findViewById(R.id.tv_allout).setOnClickListener(this);

        findViewById(R.id.withdraw_submit).setOnClickListener(this);

        findViewById(R.id.tv_toBankCard).setOnClickListener(this);
        findViewById(R.id.layout_card).setOnClickListener(this);
        findViewById(R.id.tvUforget).setOnClickListener(this);

        Log.e("getFee", "===========>" + SystemConfig.getUsdtRate());
        rateText.setText(getString(R.string.with_usdt_hl) + SystemConfig.getUsdtRate());

        usdtAmountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty field returns at once; the else branch below also lands here when it
                // clears the text.
                if (TextUtils.isEmpty(usdtAmountEdit.getText().toString().trim())) {
                    return;
                }
                // The amount must be positive and the balance above 1, or the field is wiped. With
                // moneyCount 0.5, for example, any input is cleared.
                if (Double.parseDouble(usdtAmountEdit.getText().toString().trim()) > 0 && moneyCount > 1) {
                    if (Double.parseDouble(usdtAmountEdit.getText().toString().trim()) > moneyCount) {
                        // Clamps to the whole part of the balance, and setText re-enters this
                        // watcher with the clamped value. With a balance of 350.8, typing 400
                        // becomes "350".
                        usdtAmountEdit.setText((int) moneyCount + "");
                    }
                    // USDT count is amount divided by rate, with two decimals and an English
                    // locale so the separator stays a dot: 700 at rate "7" gives "100.00". An
                    // empty or non-positive rate leaves the previous count shown.
                    if (!TextUtils.isEmpty(SystemConfig.getUsdtRate()) && Double.parseDouble(SystemConfig.getUsdtRate()) > 0) {
                        numsText.setText(String.format(Locale.ENGLISH, "%.2f",
                                Double.parseDouble(usdtAmountEdit.getText().toString().trim()) / Double.parseDouble(SystemConfig.getUsdtRate())));
                    }
                } else {
                    usdtAmountEdit.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Each starter sets AppConfig3.isInternalStart before launching, and its extra keys must match
     * the ones onCreate reads.
     */
    public static void startWithPageType(Context context, int pageType) {
        AppConfig3.isInternalStart = true;
        Intent intent = new Intent(context, MoneyOutToCardActivity.class);
        intent.putExtra("pageType", pageType);
        context.startActivity(intent);
    }

    public static void startWithMoney(Context context, int pageType, double moneyCount) {
        AppConfig3.isInternalStart = true;
        Intent intent = new Intent(context, MoneyOutToCardActivity.class);
        intent.putExtra("pageType", pageType);
        intent.putExtra("moneyCount", moneyCount);
        context.startActivity(intent);
    }

    /**
     * isWithdraw and content matter only for pageType 1 card withdrawals.
     */
    public static void startWithDetails(Context context, int pageType, double moneyCount, boolean isWithdraw, String content) {
        AppConfig3.isInternalStart = true;
        Intent intent = new Intent(context, MoneyOutToCardActivity.class);
        intent.putExtra("pageType", pageType);
        intent.putExtra("moneyCount", moneyCount);
        intent.putExtra("withdraw", isWithdraw);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    /**
     * No loading dialog is opened here, but onFinish hides any that is showing.
     */
    public void loadBankCard() {
        bankInfo = null;
        ApiClient2.getInstance().getBankInfo(new ResultCallback<BankInfo>() {

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoadingDialog();
            }

            @Override
            public void onResult(int code, String msg, BankInfo data) {
                // On success, when getIshaveCashPwd() is 0 and a card number exists, the
                // tv_toBankCard link replaces the password field; otherwise the password field is
                // shown. An error code leaves bankInfo null and only shows a toast.
                if (code == 0) {
                    bankInfo = data;
                    updateViews();

                    if (bankInfo.getIshaveCashPwd() == 0 && !StringUtils.isEmpty(bankInfo.getCardNo())) {
                        toBankCardText.setVisibility(View.VISIBLE);
                        passwordEdit.setVisibility(View.GONE);
                    } else {
                        toBankCardText.setVisibility(View.GONE);
                        passwordEdit.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtils.showToast(msg);
                }
            }
        });
    }

    public void loadUsdtBanks() {
        // Nulling first makes the USDT submit treat the list as empty until the reply arrives.
        bankInfos = null;
        ApiClient2.getInstance().getUsdtList(new ResultCallback<List<BankInfo>>() {

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoadingDialog();
            }

            @Override
            public void onResult(int code, String msg, List<BankInfo> data) {
                if (code == 0) {
                    // A non-empty list hides the bind prompt and shows the first address; a null
                    // or empty list shows the bind prompt. An error code leaves the layouts as
                    // they were and bankInfos null.
                    if (data != null && data.size() != 0) {
                        bindUsdtLayout.setVisibility(View.GONE);
                        withUsdtLayout.setVisibility(View.VISIBLE);
                        bankInfos = data;
                        bindText.setText(bankInfos.get(0).getCardNo());
                    } else {
                        bindUsdtLayout.setVisibility(View.VISIBLE);
                        withUsdtLayout.setVisibility(View.GONE);
                    }

                } else {
                    ToastUtils.showToast(msg);
                }
            }
        });
    }

    /**
     * Runs when the USDT dialog is confirmed. pageType 3 goes to PromotionApi with type 2, and
     * every other value to withdrawToUsdt. Both read the fields at this moment and need a whole
     * number for Long.parseLong.
     */
    public void submitWithdraw() {
        if (pageType == 3) {
            withdrawWithPassword(2, Long.parseLong(usdtAmountEdit.getText().toString().trim()), usdtPassEdit.getText().toString().trim());
        } else {
            withdrawToUsdt(Long.parseLong(usdtAmountEdit.getText().toString().trim()), usdtPassEdit.getText().toString().trim());
        }
    }

    public void updateViews() {
        ((TextView) this.findViewById(R.id.withdraw_currency_symbol)).setText(AppConfig.getCurrencySymbol());
        // user must be non-null from here on, because the branches below and later withdrawals
        // read its coin balances.
        user = UserManager.getUser();
        if (pageType == 1) {
            moneyQuotaText.setVisibility(View.GONE);
            // The quota text is filled but stays hidden.
            moneyQuotaText.setText("(" + getString(R.string.currentGold) + NumberFormatUtils.trimTrailingZeros(user.getGoldCoin()) + ")");
            myMoneyText.setText(getString(R.string.withdraw_balances) + NumberFormatUtils.trimTrailingZeros(moneyCount) + AppConfig.getCurrencySymbol());
        } else if (pageType == 2) {
            moneyQuotaText.setVisibility(View.GONE);
            // Anchor coins times the configured exchange rate: 12 coins at rate "1000" give 12000.
            moneyCount = user.getAnchorCoin() * Double.parseDouble(AppConfig.getExchangeRate());
            myMoneyText.setText(getString(R.string.withdraw_balances) + NumberFormatUtils.trimTrailingZeros(moneyCount) + AppConfig.getCurrencySymbol());
        } else {
            moneyQuotaText.setVisibility(View.GONE);
            myMoneyText.setText(getString(R.string.withdraw_balances) + NumberFormatUtils.trimTrailingZeros(moneyCount) + AppConfig.getCurrencySymbol());
        }
        balanceText.setText(NumberFormatUtils.trimTrailingZeros(moneyCount) + AppConfig.getCurrencySymbol());
        // At least 5 characters are required because the first four and last four are shown:
        // "6222021234567890" shows "6222" and "7890".
        hasBoundCard = bankInfo == null ? false : !StringUtils.isEmpty(bankInfo.getCardNo()) && String.valueOf(bankInfo.getCardNo()).length() >= 5;
        if (hasBoundCard) {
            cardInfoLayout.setVisibility(View.VISIBLE);
            bindCardLayout.setVisibility(View.GONE);
            cardBankText.setText(bankInfo.getBankName());
            cardTopNoText.setText(bankInfo.getCardNo().substring(0, 4));
            cardEndNoText.setText(bankInfo.getCardNo().substring(bankInfo.getCardNo().length() - 4));
            Glide.with(this).load(bankInfo.getLogs()).into(bankLogo);
        } else {
            cardInfoLayout.setVisibility(View.GONE);
            bindCardLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requires bankInfo to be non-null, which the submit path ensures through hasBoundCard. Method
     * code 1 goes with the card, and the USDT count argument is empty.
     */
    public void withdrawToCard(long count, String withdrawPass) {
        showLoadingDialog();
        ApiClient2.getInstance().withdraw(bankInfo.getCardId(), 1, count, "", withdrawPass, pageType, new ResultCallback<String>() {

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoadingDialog();
            }

            @Override
            public void onResult(int code, String msg, String data) {
                // The loading dialog is hidden both here and in onFinish, so it closes whichever
                // callback comes first.
                hideLoadingDialog();
                if (code == 0) {
                    if (pageType == 1) {
                        // The deduction turns currency back into coins by dividing by the exchange
                        // rate: 5000 at "1000" removes 5 gold coins. Any pageType other than 1
                        // deducts anchor coins instead.
                        user.setGoldCoin(user.getGoldCoin() - count / Double.parseDouble(AppConfig.getExchangeRate()));
                    } else {
                        user.setAnchorCoin(user.getAnchorCoin() - count / Double.parseDouble(AppConfig.getExchangeRate()));
                    }
                    // The updated user is stored as JSON, so later UserManager reads see the
                    // reduced balance.
                    UserManager.saveUser(new Gson().toJson(user));
                    showToastTip(true, getString(R.string.tixianOver));
                    finish();
                } else {
                    showToastTip(false, msg);
                }
            }
        });
    }

    public void withdrawToUsdt(long count, String withdrawPass) {
        showLoadingDialog();
        // Always uses the first USDT address with method code 2, and sends the count currently
        // shown in numsText.
        ApiClient2.getInstance().withdraw(bankInfos.get(0).getCardId(), 2, count, numsText.getText().toString().trim(), withdrawPass, pageType, new ResultCallback<String>() {

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoadingDialog();
            }

            @Override
            public void onResult(int code, String msg, String data) {
                hideLoadingDialog();
                if (code == 0) {
                    if (pageType == 1) {
                        user.setGoldCoin(user.getGoldCoin() - count / Double.parseDouble(AppConfig.getExchangeRate()));
                    } else {
                        user.setAnchorCoin(user.getAnchorCoin() - count / Double.parseDouble(AppConfig.getExchangeRate()));
                    }
                    UserManager.saveUser(new Gson().toJson(user));
                    showToastTip(true, getString(R.string.tixianOver));

                    finish();
                } else {
                    showToastTip(false, msg);
                }
            }
        });
    }

    /**
     * Runs when the card dialog is confirmed and uses the amount stored at submit. pageType 3 goes
     * to PromotionApi with type 1, and every other value to withdrawToCard.
     */
    public void confirmWithPassword(String withdrawPass) {
        if (pageType == 3) {
            withdrawWithPassword(1, amount, withdrawPass);
        } else {
            withdrawToCard(amount, withdrawPass);
        }
    }

    /**
     * Unlike the ApiClient2 paths, this one leaves the cached user untouched; success only shows a
     * toast and finishes.
     */
    public void withdrawWithPassword(int type, long count, String withdrawPass) {
        showLoadingDialog();
        PromotionApi.getInstance().withdraw(type, count, withdrawPass, new ResultCallback<String>() {

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoadingDialog();
            }

            @Override
            public void onResult(int code, String msg, String data) {
                hideLoadingDialog();
                if (code == 0) {
                    showToastTip(true, getString(R.string.tixianSuccess));
                    finish();
                } else {
                    showToastTip(false, msg);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The two tabs swap highlight backgrounds and their withdraw panels; isUsdt records
            // the choice for submit.
            case R.id.llCard:
                cardLayout.setBackgroundResource(R.drawable.shape_white_stroke_red_corners_10);
                usdtLayout.setBackgroundResource(R.drawable.shape_f2f3f7_round_10);
                cardWithdrawLayout.setVisibility(View.VISIBLE);
                usdtWithdrawLayout.setVisibility(View.GONE);
                isUsdt = false;
                break;
            case R.id.llUsdt:
                cardLayout.setBackgroundResource(R.drawable.shape_f2f3f7_round_10);
                usdtLayout.setBackgroundResource(R.drawable.shape_white_stroke_red_corners_10);
                cardWithdrawLayout.setVisibility(View.GONE);
                usdtWithdrawLayout.setVisibility(View.VISIBLE);
                isUsdt = true;
                break;
            case R.id.tv_allout:
                // Fills the card amount with the whole part of the balance and moves the cursor to
                // its end: 1234.9 gives "1234" with the cursor at 4. A zero or negative balance
                // only shows a toast.
                if (moneyCount > 0) {
                    if (loadingHelper != null) {
                        loadingHelper.setCancelable(false);
                    } else {
                        moneyEdit.setText((int) moneyCount + "");
                        Selection.setSelection(moneyEdit.getText(), String.valueOf((int) moneyCount).length());
                    }
                } else {
                    ToastUtils.showToast(getString(R.string.withdrawn_zero));
                }

                break;
            case R.id.withdraw_submit:
                if (!isUsdt) {
                    // Checks run in this order: bound card, non-empty amount, pageType 1
                    // permission, a 6-character password, then the pageType 2 limit.
                    String transCount = moneyEdit.getText().toString().trim();
                    if (!hasBoundCard) {
                        showToastTip(false, getString(R.string.bandFirst));
                        return;
                    }
                    if (StringUtils.isEmpty(transCount)) {
                        ToastUtils.showToast(getString(R.string.qInputJiner));
                        return;
                    }
                    if (1 == pageType) {
                        if (!isWithdraw) {
                            showToastTip(false, content);
                            return;
                        }
                    }
                    // Commas are stripped before parsing, so "1,000" becomes 1000.
                    amount = Long.parseLong(transCount.replaceAll(",", ""));
                    String withdrawPass = String.valueOf(passwordEdit.getText()).trim();
                    if (StringUtils.isEmpty(withdrawPass) || 6 != withdrawPass.length()) {
                        ToastUtils.showToast(getString(R.string.qSixtiPassword));
                        return;
                    }
                    if (pageType == 2) {
                        LogUtils.debug(amount + "," + user.getAnchorCoin());
                        // The limit is anchor coins times 1000: 2.5 coins allow at most 2500. It
                        // reads the user set by updateViews.
                        if (amount > user.getAnchorCoin() * 1000.0) {
                            showToastTip(false, getString(R.string.duihuangBigger));
                            return;
                        }
                    }
                    KeyboardUtils.hideKeyboard(this);
                    PasswordDialog passwordDialog = PasswordDialog.newInstance(pageType, amount);
                    passwordDialog.show(getSupportFragmentManager(), "");
                    // The lambda captures the password typed now, so edits to the field after the
                    // dialog opens are not used.
                    passwordDialog.setCallback(() -> {
                        confirmWithPassword(withdrawPass);
                    });
                } else {
                    // With no USDT address, submit opens BindUsdtActivity (only once bank info is
                    // loaded) instead of withdrawing.
                    if (bankInfos == null || bankInfos.size() == 0) {
                        if (bankInfo != null) {
                            BindUsdtActivity.start(this, bankInfo.getMobile());
                        }
                        return;
                    }
                    if (TextUtils.isEmpty(usdtAmountEdit.getText().toString().trim())) {
                        ToastUtils.showToast(getString(R.string.bind_usdt_money_not_null));
                        return;
                    }
                    if (TextUtils.isEmpty(usdtPassEdit.getText().toString().trim())) {
                        ToastUtils.showToast(getString(R.string.bind_usdt_pass_not_null));
                        return;
                    }
                    KeyboardUtils.hideKeyboard(this);
                    PasswordDialog passwordDialog = PasswordDialog.newInstance(pageType,
                            Long.parseLong(usdtAmountEdit.getText().toString().trim()));
                    passwordDialog.show(getSupportFragmentManager(), "");
                    // submitWithdraw reads the amount and password fields again when the dialog is
                    // confirmed.
                    passwordDialog.setCallback(() -> {
                        submitWithdraw();
                    });
                }
                break;
            case R.id.tv_toBankCard:
                // Opens the card editor prefilled with every stored field of the current card.
                if (bankInfo != null && bankInfo.getCardNo() != null) {
                    BindCardActivity.startWithCard(this, bankInfo.getCardNo(), bankInfo.getBankName(), bankInfo.getTrueName(),
                            bankInfo.getBankProvince(), bankInfo.getBankCity(), bankInfo.getBankSub(), bankInfo.getMobile());
                }
                break;
            case R.id.layout_card:
                if (bankInfo != null && bankInfo.getCardNo() != null) {
                    BankCardDialog bankCardDialog = BankCardDialog.newInstance(bankInfo.getCardNo());
                    if (!bankCardDialog.isAdded()) {
                        bankCardDialog.show(getSupportFragmentManager(), "");
                        // ToCardSuccessListener is given this activity to handle the dialog's item
                        // clicks.
                        bankCardDialog.setOnItemClickListener(new ToCardSuccessListener(this));
                    }
                }
                break;
            case R.id.layout_bindcard:
                // The bind and password screens all need the bank info's mobile, so these clicks
                // are ignored until loadBankCard has succeeded.
                if (bankInfo != null) {
                    BindCardActivity.start(this, bankInfo.getMobile());
                }
                break;
            case R.id.layout_bindusdt:
                if (bankInfo != null) {
                    BindUsdtActivity.start(this, bankInfo.getMobile());
                }
                break;
            case R.id.tvUforget:
                if (bankInfo != null) {
                    BindUsdtForgetPassActivity.start(this, bankInfo.getMobile());
                }
                break;
        }
    }


}
