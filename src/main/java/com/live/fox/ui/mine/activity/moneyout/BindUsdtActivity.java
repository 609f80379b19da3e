/*
 * Lets the user add a USDT receiving account under the phone number passed as the "mobile" extra
 * to start. Every SMS or voice code request goes through a captcha first, following onClick →
 * sendCode → captcha onVerified → sendVerifyCode. Submit then sends the address, code and password
 * to ApiClient2.bindUsdt. For SMS, CodeCountDownTimer locks the get-code button for 180 seconds.
 * Two handlers drive the voice button: one reveals it 20 seconds after the first successful send,
 * and the other re-enables it 30 seconds after each voice request. onDestroy stops the timer and
 * both pending posts.
 */
package com.live.fox.ui.mine.activity.moneyout;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.api.AccountApi;
import com.live.fox.api.ApiClient2;
import com.live.fox.base.BaseHeadActivity;
import com.live.fox.captcha.CaptchaManager;
import com.live.fox.captcha.NoopCaptchaListener;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.ActionDialog;
import com.live.fox.dialog.DialogHelper;
import com.live.fox.entity.RegisterEntity;
import com.live.fox.utils.AppUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.ToastUtils;

public class BindUsdtActivity extends BaseHeadActivity implements View.OnClickListener {

    /**
     * Created lazily by startCountDown and then reused for later sends; it stays null until an SMS
     * request first passes the captcha.
     */
    CodeCountDownTimer countDownTimer;
    /**
     * Replaced in initViews by the "mobile" extra, so it is null if the activity was launched
     * without start.
     */
    String phone = "";
    private TextView phoneText;
    private TextView getCodeButton;
    private EditText codeInput, accountInput, passInput;
    /**
     * True until the first successful code send, so the 20-second reveal of the voice button is
     * scheduled only once per screen.
     */
    private boolean firstSend = true;
    private final Handler handler = new Handler();
    /**
     * Posted on handler 20 seconds after the first successful send; the null check covers a run
     * before initViews has bound the view.
     */
    private final Runnable showVoiceRunnable = new Runnable() {
        @Override
        public void run() {
            if (voiceButton != null) {
                voiceButton.setVisibility(View.VISIBLE);
            }
        }
    };
    private TextView voiceButton;
    private final Handler delayHandler = new Handler();
    /**
     * Ends the 30-second lock set after a voice request: makes the button clickable again and
     * restores its normal colour and HTML text.
     */
    private final Runnable enableVoiceRunnable = new Runnable() {
        @Override
        public void run() {
            if (voiceButton != null) {
                voiceButton.setClickable(true);
                voiceButton.setTextColor(getResources().getColor(R.color.colorText));

                voiceButton.setText(Html.fromHtml(getString(R.string.unable_receive_sms)));
            }
        }
    };
    /**
     * Epoch milliseconds of the last successful voice request; it starts at 0, so the first voice
     * click always passes the 30-second check in onClick.
     */
    private long voiceRequestTime;

    /**
     * Must run after setContentView, as onCreate does, because every findViewById here depends on
     * the layout being set.
     */
    private void initViews() {

        phoneText = findViewById(R.id.tvUser);
        getCodeButton = findViewById(R.id.tvGetCode);
        codeInput = findViewById(R.id.etCode);
        accountInput = findViewById(R.id.etAccount);
        passInput = findViewById(R.id.etPass);
        voiceButton = findViewById(R.id.tvVoice);

        getCodeButton.setOnClickListener(this);
        voiceButton.setOnClickListener(this);

        findViewById(R.id.submit).setOnClickListener(this);

        phone = getIntent().getStringExtra("mobile");

        setHeadTitleOnly(getString(R.string.bind_usdt_add_account), true, false);
        StatusBarUtils.setStatusBarMode(this, false);
        phoneText.setText(phone);
        voiceButton.setText(Html.fromHtml(getString(R.string.unable_receive_sms)));


    }


    /**
     * The activity reads the phone number only from this extra, so callers must pass it here.
     */
    public static void start(Context context, String mobile) {
        Intent intent = new Intent(context, BindUsdtActivity.class);
        intent.putExtra("mobile", mobile);
        context.startActivity(intent);
    }

    /**
     * No request is built until the captcha reports a verified code; isVoice chooses a voice call
     * over SMS.
     */
    private void sendCode(boolean isVoice) {

        CaptchaManager.getInstance().startVerify(this, new BindUsdtResultCallback() {
            @Override
            public void onVerified(String code, boolean isVoice) {
                RegisterEntity entity = new RegisterEntity();
                entity.setName(phone);
                entity.setType(String.valueOf(5));
                entity.setVerification(CaptchaManager.getInstance().getCaptchaId());
                entity.setVerify(code);
                entity.setVersion(AppUtils.getVersionName());
                if (isVoice) {
                    entity.setVoice("1");
                } else {
                    startCountDown();
                }
                sendVerifyCode(entity);
            }

            @Override
            public void onError(int errorCode, String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onValidate(String result, String validate, String message) {
                // An empty validate is dropped without feedback. A non-empty one is passed on
                // through runOnUiThread with the isVoice of this sendCode call, so the views
                // touched later change on the main thread.
                if (!TextUtils.isEmpty(validate)) {
                    runOnUiThread(new BindUsdtPostRunnable(this, validate, isVoice));
                }
            }
        });
    }

    /**
     * Calling start on an existing timer restarts it from 180 seconds, so a repeated send resets
     * the lock instead of creating a second timer.
     */
    public void startCountDown() {
        if (null == countDownTimer) {
            countDownTimer = new CodeCountDownTimer(180000);
        }

        countDownTimer.start();
    }


    //发送验证码
    public void sendVerifyCode(final RegisterEntity request) {
        AccountApi.getInstance().sendVerifyCode(request, new ResultCallback<String>() {
            @Override
            public void onResult(int errno, String errmsg, String data) {
                if (data != null) LogUtils.log(data);

                // Only a failed SMS request rolls back: cancel stops the ticks, and the direct
                // onFinish call restores the button at once. A failed voice request shows no
                // toast.
                if (errno != 0) {//获取验证码失败
                    if (!TextUtils.equals("1", request.getVoice())) {
                        countDownTimer.cancel();
                        countDownTimer.onFinish();
                        ToastUtils.showToast(errmsg);
                    }
                } else {
                    if (firstSend) {
                        handler.postDelayed(showVoiceRunnable, 20 * 1000);
                        firstSend = false;
                    }
                    // After a successful voice request the button turns grey and unclickable. For
                    // a request at t=0, both the posted runnable and the time check in onClick
                    // allow the next click from t=30s.
                    if (TextUtils.equals("1", request.getVoice())) {
                        voiceRequestTime = System.currentTimeMillis();
                        if (voiceButton != null) {
                            delayHandler.postDelayed(enableVoiceRunnable, 30 * 1000);
                            voiceButton.setClickable(false);
                            voiceButton.setText(getString(R.string.unable_receive_sms2));
                            voiceButton.setTextColor(getResources().getColor(R.color.color9999));
                        }
                    }
                }

            }
        });
    }

    /**
     * The loading view is shown for the call and hidden in every callback; the network is fixed as
     * "trc20". On errno 0 the screen closes; otherwise the server message goes to showTip.
     */
    public void bindAccount(String account, String code, String pass) {
        showLoading();
        ApiClient2.getInstance().bindUsdt("trc20", account, phone, code, pass, new ResultCallback<String>() {
            @Override
            public void onResult(int errno, String errmsg, String data) {
                hideLoading();
                if (errno == 0) {
                    finish();
                } else {
                    showTip(false, errmsg);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            // The fields are checked in the order code, address, password, and the first empty one
            // stops with its own toast. Input is trimmed first, so blank input counts as empty.
            case R.id.submit:
                String psdTwo = codeInput.getText().toString().trim();
                String account = accountInput.getText().toString().trim();
                String password = passInput.getText().toString().trim();

                if (TextUtils.isEmpty(psdTwo)) {
                    ToastUtils.showToast(getString(R.string.bind_usdt_code_not_null));
                    return;
                }
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.showToast(getString(R.string.bind_usdt_url_not_null));
                    return;
                }

                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showToast(getString(R.string.bind_usdt_pass_not_null));
                    return;
                }

                bindAccount(
                        accountInput.getText().toString().trim(),
                        codeInput.getText().toString().trim(),
                        passInput.getText().toString().trim()
                );
                break;

            case R.id.tvGetCode:

                // The phone must be exactly 10 characters starting with "0"; "0123456789" passes,
                // while "123456789" and an empty or null value are refused.
                if (StringUtils.isEmpty(phone)||phone.length() != 10 || !phone.startsWith("0")) {
                    ToastUtils.showToast(getString(R.string.telWrongInput));
                    return;
                }
                sendCode(false);

                break;
            case R.id.tvVoice:
                // A click within 30 seconds of the last voice request gets the fast-click toast.
                // Otherwise a dialog explains the voice code, and the request is sent only from
                // its button, which rechecks the phone.
                if (System.currentTimeMillis() - voiceRequestTime > 30 * 1000) {
                    DialogHelper.showMessageDialog(this, getString(R.string.voice_code), getString(R.string.voice_code_tip), getString(R.string.voice_code_know),
                            new ActionDialog.ButtonClickListener() {
                                @Override
                                public void onClick(View v, ActionDialog dialog) {
                                    dialog.dismiss();
                                    if (!StringUtils.isEmpty(phone)&&
                                            phone.length() == 10 && phone.startsWith("0")) {
                                        sendCode(true);
                                    } else {
                                        ToastUtils.showToast(getString(R.string.telWrongInput));
                                    }
                                }


                            });
                } else {
                    ToastUtils.showToast(getString(R.string.fast_click));
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bing_usdt);
        // With FLAG_SECURE cleared, this window's content can appear in screenshots and on
        // non-secure displays.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);

        initViews();
    }

    @Override
    protected void onDestroy() {
        // The null check covers screens where no SMS was ever sent; removing both runnables keeps
        // them from running against the destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        handler.removeCallbacks(showVoiceRunnable);
        delayHandler.removeCallbacks(enableVoiceRunnable);
        super.onDestroy();
    }


    /**
     * Ticks every second. onTick disables the button and shows the whole seconds left, rounded
     * down; onFinish restores the prompt text, the green colour and the enabled state.
     * sendVerifyCode also calls onFinish directly on failure.
     */
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture) {
            super(millisInFuture, 1000);
        }

        @Override
        public void onFinish() {
            getCodeButton.setText(getString(R.string.get_verification_code));
            getCodeButton.setTextColor(Color.parseColor("#ff00af50"));
            getCodeButton.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getCodeButton.setTextColor(Color.parseColor("#cccccc"));
            getCodeButton.setEnabled(false);
            getCodeButton.setText("" + (millisUntilFinished / 1000));
        }
    }


    /**
     * The captcha listener of sendCode: a validate it hands on is verified like a typed code.
     */
    abstract static class BindUsdtResultCallback extends NoopCaptchaListener {
        /**
         * Each screen's sendCode implements this to build and send the code request; isVoice
         * carries the choice between voice and SMS.
         */
        public abstract void onVerified(String code, boolean isVoice);

        void showBindUsdtResult(String validate, boolean isVoice) {
            onVerified(validate, isVoice);
        }
    }
}
