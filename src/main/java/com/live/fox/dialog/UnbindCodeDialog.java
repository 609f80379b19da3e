/*
 * Dialog that collects an SMS or voice verification code and submits it to unbind an account.
 * Getting a code takes two steps: requestCode runs the captcha, and a passed captcha leads to
 * sendVerifyCode. A text code also starts a 180-second countdown that locks the get button. The
 * first successful send reveals the voice option 20 seconds later, and each voice send locks that
 * option for 30 seconds. Confirm submits the code with phone and type, then reports success
 * through the listener from setCallback before closing.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.api.AccountApi;
import com.live.fox.api.RequestParams;
import com.live.fox.base.BaseActivity;
import com.live.fox.captcha.CaptchaManager;
import com.live.fox.captcha.NoopCaptchaListener;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.RegisterEntity;
import com.live.fox.entity.ThirdInfo;
import com.live.fox.utils.AppUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;

import java.util.HashMap;
import java.util.List;

/**
 * 解绑验证码弹窗
 */
public class UnbindCodeDialog extends Dialog implements View.OnClickListener {
    private BaseActivity activity;
    /**
     * unbindPhone only fills the unbinding tip; phone is where codes are sent and is the number
     * submitted.
     */
    private String unbindPhone;
    private String type;
    private String code;
    private EditText codeEdit;
    private String phone;
    private TextView getCodeView;
    private TextView phoneView;
    private TextView voiceView;
    private TextView tipView;
    /**
     * Time of the last successful voice send. It starts at 0, so the first voice click always
     * passes the 30-second check.
     */
    private long lastVoiceTime;
    /**
     * Cleared after the first successful send, so the voice option is scheduled to appear only
     * once.
     */
    private boolean firstSend = true;

    private final Handler handler = new Handler();
    /**
     * The null check covers the case where the views are not bound yet.
     */
    private final Runnable showVoiceRunnable = new Runnable() {
        public void run() {
            if (voiceView != null) {
                voiceView.setVisibility(View.VISIBLE);
            }
        }
    };

    private final Handler voiceHandler = new Handler();
    /**
     * Ends the voice option's 30-second lock: the view becomes clickable again and gets back its
     * normal colour and original text.
     */
    private final Runnable enableVoiceRunnable = new Runnable() {
        public void run() {
            Log.e("tvVoice", "===codeRunnable=========>" + voiceView);
            if (voiceView != null) {
                voiceView.setClickable(true);
                voiceView.setTextColor(activity.getResources().getColor(R.color.colorText));
                voiceView.setText(Html.fromHtml(activity.getString(R.string.unable_receive_sms)));
            }
        }
    };


    CodeCountDownTimer countDownTimer;
    OnUnbindSuccessListener callback;

    /**
     * type is sent with the unbind request.
     */
    public UnbindCodeDialog(BaseActivity activity, String type, String phone, String unbindPhone) {
        super(activity, R.style.CommonDialog);
        this.activity = activity;
        this.unbindPhone = unbindPhone;
        this.type = type;
        this.phone = phone;
    }

    /**
     * Every code request goes through the captcha first. voice asks for a voice code and skips the
     * countdown.
     */
    private void requestCode(boolean voice) {
        CaptchaManager.getInstance().startVerify(activity, new NoopCaptchaListener() {

            @Override
            public void onError(int errorCode, String errorMessage) {
                ToastUtils.showToast(errorMessage);
            }

            public void onSuccess(RegisterEntity entity) {
                sendVerifyCode(entity);
            }

            @Override
            public void onValidate(String result, String validate, String message) {
                // A non-empty validate means the captcha passed. Its value is stored as the token
                // and sent as verify, with the captcha id sent as verification.
                if (!TextUtils.isEmpty(validate)) {
                    CaptchaManager.getInstance().setToken(validate);
                    RegisterEntity entity = new RegisterEntity();
                    entity.setName(phone);
                    entity.setType("3");
                    entity.setVerification(CaptchaManager.getInstance().getCaptchaId());
                    entity.setVerify(validate);
                    entity.setVersion(AppUtils.getVersionName());
                    // A text code starts the countdown before the request is sent, and
                    // sendVerifyCode stops it again if the send fails.
                    if (voice) {
                        entity.setVoice("1");
                    } else {
                        startCountDown();
                    }
                    // onSuccess, which calls sendVerifyCode, is handed with entity to a
                    // RegisterCallbackRunnable that runs on the UI thread.
                    activity.runOnUiThread(new RegisterCallbackRunnable(this::onSuccess, entity));
                } else {
                    // The one server message compared here is replaced by the localized
                    // verify_error text; any other message is shown as received.
                    if (!TextUtils.isEmpty(message) && message.equals("验证失败")) {
                        message = activity.getString(R.string.verify_error);
                    }
                    ToastUtils.showToast(message);
                }
            }
        });
    }

    private void initViews() {
        codeEdit = findViewById(R.id.etCode);
        getCodeView = findViewById(R.id.tvGet);
        phoneView = findViewById(R.id.tvPhone);
        voiceView = findViewById(R.id.tvVoice);
        tipView = findViewById(R.id.tvTip);
        getCodeView.setOnClickListener(this);
        voiceView.setOnClickListener(this);
        findViewById(R.id.tvCancel).setOnClickListener(this);
        findViewById(R.id.tvConfirm).setOnClickListener(this);
        // phone fills the code destination text, and unbindPhone fills the unbinding tip.
        String codeTip = String.format(activity.getString(R.string.code_send_to), phone);
        final String tip = String.format(activity.getString(R.string.unbinding_tip), unbindPhone);
        phoneView.setText(codeTip);
        tipView.setText(tip);

        voiceView.setText(Html.fromHtml(activity.getString(R.string.unable_receive_sms)));
    }

    /**
     * An empty code is rejected locally. phone is sent, not unbindPhone. Only result 200 or 0
     * counts as success. Any other result shows the server message and leaves the dialog open. callback is not
     * null-checked, so setCallback must be called before a successful result.
     */
    private void submitCode() {
        code = codeEdit.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showResourceToast(R.string.enter_verification_code);
            return;
        }
        // The base params gain the signed-in user's uid, so UserManager.getUser must not be null
        // at this point.
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("uid", UserManager.getUser().getUid());
        params.put("type", type);
        params.put("vcode", code);
        params.put("phone", phone);

        AccountApi.getInstance().unbindAccount(params, new ResultCallback<List<ThirdInfo>>() {
            @Override
            public void onResult(int code, String msg, List<ThirdInfo> data) {
                if (code == 200 || code == 0) {
                    callback.onUnbindSuccess();
                    dismiss();
                } else {
                    ToastUtils.showToast(msg);
                }
            }
        });
    }

    /**
     * CountDownTimer.cancel does not call onFinish, so it is called by hand to restore the get
     * button. Setting the field to null makes the next startCountDown build a new timer.
     */
    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
            countDownTimer = null;
        }
    }

    public void setCallback(OnUnbindSuccessListener callback) {
        this.callback = callback;
    }

    public void sendVerifyCode(RegisterEntity entity) {
        AccountApi.getInstance().sendVerifyCode(entity, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String token) {
                if (token != null) {
                    LogUtils.log(token);
                }
                // On code 0, the first success schedules the voice option to appear 20 seconds
                // later.
                if (code == 0) {
                    if (firstSend) {
                        handler.postDelayed(showVoiceRunnable, 20000);
                        firstSend = false;
                    }
                    // A voice send records its time and locks the voice option for 30 seconds.
                    // Until enableVoiceRunnable restores it, the option shows the second text in
                    // color9999.
                    if (TextUtils.equals("1", entity.getVoice())) {
                        lastVoiceTime = System.currentTimeMillis();
                        if (voiceView != null) {
                            voiceHandler.postDelayed(enableVoiceRunnable, 30000);
                            voiceView.setClickable(false);
                            voiceView.setText(activity.getString(R.string.unable_receive_sms2));
                            voiceView.setTextColor(activity.getResources().getColor(R.color.color9999));
                        }
                    }
                } else {
                    // A failed text send stops the countdown and re-enables the get button; a
                    // failed voice send changes nothing.
                    if (!TextUtils.equals("1", entity.getVoice())) {
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer.onFinish();
                        }
                        getCodeView.setClickable(true);
                    }
                }

            }
        });
    }

    /**
     * Counts down from the given duration in 1-second ticks and shows the seconds left on the get
     * button.
     */
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture) {
            super(millisInFuture, 1000);
        }

        @Override
        public void onFinish() {
            getCodeView.setText(activity.getString(R.string.reGet));
            getCodeView.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left; for example, 179500 ms shows "(179s)".
            getCodeView.setText("(" + millisUntilFinished / 1000 + "s)");
        }

    }

    /**
     * An existing timer is reused, and start restarts it from the full 180000 ms, i.e. 180
     * seconds.
     */
    public void startCountDown() {
        if (countDownTimer == null) {
            countDownTimer = new CodeCountDownTimer(180000);
        }
        countDownTimer.start();
        getCodeView.setClickable(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvConfirm:
                submitCode();
                break;
            case R.id.tvGet:
                requestCode(false);
                break;
            case R.id.tvVoice:
                // A voice request is allowed only more than 30000 ms after the last voice send. It
                // first shows an explanation dialog, and that dialog's button requests the voice
                // code.
                if (System.currentTimeMillis() - lastVoiceTime > 30000) {
                    DialogHelper.showMessageDialog(activity, activity.getString(R.string.voice_code), activity.getString(R.string.voice_code_tip), activity.getString(R.string.voice_code_know), new ActionDialog.ButtonClickListener() {
                        @Override
                        public void onClick(View v, ActionDialog dialog) {
                            dialog.dismiss();
                            requestCode(true);
                        }
                    });
                } else {
                    ToastUtils.showToast(activity.getString(R.string.fast_click));
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_unbinding);
        // Outside touches do not close this dialog; the window is full width and centred
        // vertically.
        this.setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.CENTER_VERTICAL);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setAttributes(getWindow().getAttributes());

        initViews();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping resets the countdown, so the get button is usable when the dialog is shown
        // again.
        cancelCountDown();
    }

    /**
     * Called on a successful unbind, just before the dialog closes.
     */
    public interface OnUnbindSuccessListener {
        void onUnbindSuccess();
    }
}
