/*
 * Changes the USDT password of the user whose phone arrives as the "mobile" extra. Submit sends
 * the phone, a verification code and the new password to ApiClient2.changeUsdtPassword. Code
 * requests follow onClick → sendCode → captcha onVerified → sendVerifyCode and reuse the captcha
 * listener type nested in BindUsdtActivity. They also carry the same 180-second SMS lock, the
 * 20-second reveal of the voice button after the first send, and the 30-second voice lock.
 * onDestroy cancels the timer and clears both handlers.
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

public class BindUsdtForgetPassActivity extends BaseHeadActivity implements View.OnClickListener {
    /**
     * Created lazily on the first SMS request that passes the captcha and reused afterwards; null
     * before that.
     */
    CodeCountDownTimer countDownTimer;
    String phone = "";
    private TextView phoneText;
    private TextView getCodeButton;
    /**
     * The new password is typed twice, but only the confirm field's value is sent, after onClick
     * checks that the two match.
     */
    private EditText codeInput, newPassInput, confirmPassInput;
    /**
     * Ensures the voice button's 20-second reveal is scheduled only after the first successful
     * send.
     */
    private boolean firstSend = true;
    private final Handler handler = new Handler();
    /**
     * The null check covers a run before initViews has bound the view.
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
     * Ends the 30-second voice lock by restoring clickability, colour and HTML text.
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
     * Starts at 0, so the first voice click always passes the 30-second check.
     */
    private long voiceRequestTime;

    private void initViews() {

        phoneText = findViewById(R.id.tvUser);
        getCodeButton = findViewById(R.id.tvGetCode);
        codeInput = findViewById(R.id.etCode);
        newPassInput = findViewById(R.id.etPassone);
        confirmPassInput = findViewById(R.id.etPasstwo);
        voiceButton = findViewById(R.id.tvVoice);

        getCodeButton.setOnClickListener(this);
        voiceButton.setOnClickListener(this);

        findViewById(R.id.submit).setOnClickListener(this);

        phone = getIntent().getStringExtra("mobile");

        setHeadTitleOnly(getString(R.string.bind_usdt_change_pass), true, false);
        StatusBarUtils.setStatusBarMode(this, false);
        phoneText.setText(phone);
        voiceButton.setText(Html.fromHtml(getString(R.string.unable_receive_sms)));


    }


    public static void start(Context context, String mobile) {
        Intent intent = new Intent(context, BindUsdtForgetPassActivity.class);
        intent.putExtra("mobile", mobile);
        context.startActivity(intent);
    }

    /**
     * Nothing is sent until the captcha reports a verified code.
     */
    private void sendCode(boolean isVoice) {

        CaptchaManager.getInstance().startVerify(this, new BindUsdtActivity.BindUsdtResultCallback() {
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
                // An empty validate is ignored; a non-empty one goes through runOnUiThread with
                // this call's isVoice.
                if (!TextUtils.isEmpty(validate)) {
                    runOnUiThread(new BindUsdtForgetPostRunnable(this, validate, isVoice));
                }
            }
        });
    }

    /**
     * No loading view is shown. errmsg is toasted whether or not the call succeeded, so on errno 0
     * the server message appears as the screen closes.
     */
    public void submitNewPassword() {
        ApiClient2.getInstance().changeUsdtPassword(phone,
                codeInput.getText().toString().trim(),
                confirmPassInput.getText().toString().trim(),
                new ResultCallback<String>() {
                    @Override
                    public void onResult(int errno, String errmsg, String data) {
                        if (errno == 0) {
                            finish();
                        }
                        ToastUtils.showToast(errmsg);
                    }
                });
    }

    /**
     * Restarting an existing timer resets the lock to 180 seconds.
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
                if (data != null) LogUtils.log(new Object[]{data});

                // Only SMS failures roll back, through cancel plus a direct onFinish; voice
                // failures are silent.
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
                    // For a voice request at t=0, the button stays unclickable until t=30s.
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


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.submit:
                // The code must be non-empty, and the two password fields must match after
                // trimming, so "abc " and "abc" count as equal.
                if (TextUtils.isEmpty(codeInput.getText().toString().trim())) {
                    ToastUtils.showToast(getString(R.string.bind_usdt_code_not_null));
                    return;
                }
                if (!TextUtils.equals(newPassInput.getText().toString().trim(), confirmPassInput.getText().toString().trim())) {
                    ToastUtils.showToast(getString(R.string.login_password_hint_different));
                    return;
                }

                submitNewPassword();
                break;

            case R.id.tvGetCode:

                // The phone needs exactly 10 characters and a leading "0"; otherwise no code is
                // requested.
                if (StringUtils.isEmpty(phone)||phone.length() != 10 || !phone.startsWith("0")) {
                    ToastUtils.showToast(getString(R.string.telWrongInput));
                    return;
                }
                sendCode(false);

                break;
            case R.id.tvVoice:
                // Within 30 seconds of the last voice request only a fast-click toast appears.
                // After that, the request is sent from the dialog's button, which rechecks the
                // phone.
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

        setContentView(R.layout.activity_bing_usdt_forget_pass);
        // Clearing FLAG_SECURE lets this window appear in screenshots.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);

        initViews();
    }

    @Override
    protected void onDestroy() {
        // removeCallbacksAndMessages(null) drops every pending post on each handler, not just the
        // named runnables.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        delayHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Ticks every second, showing whole seconds left with the button disabled; onFinish re-enables
     * it in green. sendVerifyCode calls onFinish directly on failure.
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
}
