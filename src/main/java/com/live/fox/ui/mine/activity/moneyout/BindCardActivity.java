/*
 * Binds a bank card for withdrawals to the phone passed in the "mobile" extra: holder, bank and
 * card number, the phone's code (captcha first, as in BindUsdtActivity) and the withdrawal
 * password. startWithCard opens it filled with the card already bound. Opened right after sign-up,
 * it shows the anchors to follow (RecommendDialog) over it.
 */
package com.live.fox.ui.mine.activity.moneyout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.api.AccountApi;
import com.live.fox.api.ApiClient2;
import com.live.fox.base.BaseHeadActivity;
import com.live.fox.captcha.CaptchaManager;
import com.live.fox.captcha.NoopCaptchaListener;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.RecommendDialog;
import com.live.fox.entity.RegisterEntity;
import com.live.fox.utils.AppUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.ToastUtils;

import java.util.HashMap;

public class BindCardActivity extends BaseHeadActivity {

    /**
     * Taken from the mobile extra. It is shown in tvUser, used to request the code, and sent with
     * the binding.
     */
    private String phone;
    private EditText nameInput, bankInput, cardInput, codeInput, passInput;

    public static void start(Context context, String mobile) {
        start(context, mobile, "");
    }

    /**
     * trueName prefills the name box. The two-argument form passes an empty one.
     */
    public static void start(Context context, String mobile, String trueName) {
        context.startActivity(new Intent(context, BindCardActivity.class).putExtra("mobile", mobile).putExtra("trueName", trueName));
    }

    /** Opened right after sign-up. */
    public static void start(Context context, String mobile, boolean fromRegister) {
        context.startActivity(new Intent(context, BindCardActivity.class).putExtra("mobile", mobile)
                .putExtra("fromRegister", fromRegister));
    }

    /**
     * province, city and sub have no input on this page. They are only passed through from these
     * extras to bindBankCard.
     */
    public static void startWithCard(Context context, String cardNo, String bankName, String trueName, String province,
                                     String city, String sub, String mobile) {
        context.startActivity(new Intent(context, BindCardActivity.class).putExtra("mobile", mobile)
                .putExtra("trueName", trueName).putExtra("cardNo", cardNo).putExtra("bankName", bankName)
                .putExtra("bankProvince", province).putExtra("bankCity", city).putExtra("bankSub", sub));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_card);
        setHeadTitleOnly(getString(R.string.wallet_bind_card), true, false);
        phone = getIntent().getStringExtra("mobile");
        ((TextView) findViewById(R.id.tvUser)).setText(phone);
        nameInput = findViewById(R.id.etName);
        bankInput = findViewById(R.id.etBankName);
        cardInput = findViewById(R.id.etCardNo);
        codeInput = findViewById(R.id.etCode);
        passInput = findViewById(R.id.etPass);
        // Each prefill is null unless its extra was passed, which leaves that box empty.
        nameInput.setText(getIntent().getStringExtra("trueName"));
        bankInput.setText(getIntent().getStringExtra("bankName"));
        cardInput.setText(getIntent().getStringExtra("cardNo"));
        BindCardClickListener click = new BindCardClickListener(this);
        findViewById(R.id.tvGetCode).setOnClickListener(click);
        findViewById(R.id.submit).setOnClickListener(click);
        // Only the start overload with fromRegister sets this extra.
        if (getIntent().getBooleanExtra("fromRegister", false)) {
            RecommendDialog.newEmptyInstance().show(getSupportFragmentManager(), "recommend");
        }
    }

    @Override
    public void onClick(View v) {
        // Any click dispatched to the activity gets the same handling as the two buttons.
        handleBindClick(v);
    }

    public void handleBindClick(View v) {
        switch (v.getId()) {
            case R.id.tvGetCode:
                // Only a 10-digit phone that starts with 0 may request a code. For example,
                // 0912345678 passes and 912345678, with 9 digits, does not.
                if (StringUtils.isEmpty(phone) || phone.length() != 10 || !phone.startsWith("0")) {
                    ToastUtils.showToast(getString(R.string.telWrongInput));
                    return;
                }
                // The captcha comes first; a code is requested for the phone only once it is
                // passed.
                CaptchaManager.getInstance().startVerify(this, new BindCardResultCallback() {
                    @Override
                    public void onVerified(String code, boolean isVoice) {
                        RegisterEntity entity = new RegisterEntity();
                        entity.setName(phone);
                        entity.setType(String.valueOf(5));
                        // Sends the captcha id kept by CaptchaManager together with the code just
                        // verified.
                        entity.setVerification(CaptchaManager.getInstance().getCaptchaId());
                        entity.setVerify(code);
                        entity.setVersion(AppUtils.getVersionName());
                        AccountApi.getInstance().sendVerifyCode(entity, new ResultCallback<String>() {
                            @Override
                            public void onResult(int errno, String errmsg, String data) {
                                // Success shows nothing here; only an error is toasted.
                                if (errno != 0) {
                                    ToastUtils.showToast(errmsg);
                                }
                            }
                        });
                    }

                    @Override
                    public void onValidate(String result, String validate, String message) {
                        // An empty validate is ignored. Otherwise it is handed to
                        // BindCardPostRunnable on the UI thread, with isVoice false.
                        if (!TextUtils.isEmpty(validate)) {
                            runOnUiThread(new BindCardPostRunnable(this, validate, false));
                        }
                    }
                });
                break;
            case R.id.submit:
                String name = nameInput.getText().toString().trim();
                String bank = bankInput.getText().toString().trim();
                String card = cardInput.getText().toString().trim();
                String code = codeInput.getText().toString().trim();
                String pass = passInput.getText().toString().trim();
                // The checks run in order and stop at the first failure: the card fields, then the
                // code, then the password.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(bank) || TextUtils.isEmpty(card)) {
                    ToastUtils.showToast(getString(R.string.wallet_card_not_null));
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast(getString(R.string.bind_usdt_code_not_null));
                    return;
                }
                // The password must be exactly 6 characters after trimming. Its content is not
                // checked, so abcdef passes here.
                if (pass.length() != 6) {
                    ToastUtils.showToast(getString(R.string.qSixtiPassword));
                    return;
                }
                HashMap<String, Object> params = new HashMap<>();
                params.put("trueName", name);
                params.put("bankName", bank);
                params.put("cardNo", card);
                // These are null unless the page was opened with startWithCard.
                params.put("bankProvince", getIntent().getStringExtra("bankProvince"));
                params.put("bankCity", getIntent().getStringExtra("bankCity"));
                params.put("bankSub", getIntent().getStringExtra("bankSub"));
                params.put("phone", phone);
                params.put("code", code);
                params.put("password", pass);
                // The loading view is hidden first on any result.
                showLoading();
                ApiClient2.getInstance().bindBankCard(params, new ResultCallback<String>() {
                    @Override
                    public void onResult(int errno, String errmsg, String data) {
                        hideLoading();
                        if (errno == 0) {
                            // Success closes the page with no message. A failure keeps the input
                            // so the user can try again.
                            finish();
                        } else {
                            showTip(false, errmsg);
                        }
                    }
                });
                break;
        }
    }

    /**
     * The captcha listener of the code button: a validate it hands on is verified like a typed code.
     */
    abstract static class BindCardResultCallback extends NoopCaptchaListener {
        /**
         * Implemented at the call site to request the phone code once the captcha is passed.
         */
        public abstract void onVerified(String code, boolean isVoice);

        /**
         * Lets a validate from onValidate take the same path as a verified code.
         */
        void showBindResult(String validate, boolean isVoice) {
            onVerified(validate, isVoice);
        }
    }
}
