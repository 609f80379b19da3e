/*
 * Lets a user tie a Facebook sign-in to a phone number: it checks the number, requests an SMS or
 * voice code behind a captcha, then logs in by phone code. Submit runs checkPhone, then
 * phoneLogin; a number the server reports as registered goes on to facebookLogin and
 * loginWithToken, which stores the token, loads the user info and opens MainActivity, while an
 * unregistered one is handed to FacebookPasswordActivity. The phone, code, token, uid and type
 * fields are shared by these chained callbacks. The countdown timer and two Handler runnables
 * drive the resend and voice-code button states until onDestroy removes them.
 */
package com.live.fox.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.live.fox.AppConfig3;
import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.api.AccountApi;
import com.live.fox.api.ApiClient2;
import com.live.fox.api.RequestParams;
import com.live.fox.cache.AppConfig;
import com.live.fox.captcha.CaptchaManager;
import com.live.fox.captcha.NoopCaptchaListener;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.ActionDialog;
import com.live.fox.dialog.DialogHelper;
import com.live.fox.entity.FacebookLogin;
import com.live.fox.entity.RegisterEntity;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.utils.ActivityUtils2;
import com.live.fox.utils.AppUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class FacebookBindActivity extends BaseActivity {

    /**
     * Read from etPhone and etCode by onSubmit (phone also by the code-sending methods) and reused
     * later in the chain by loginByFacebook and navigateNext, so they hold the values entered at
     * the last submit or send.
     */
    private String phone;
    private String verifyCode;
    /**
     * accessToken, uid, registerType and loginType come from the launch extras in initData; uid is
     * 0 when the extra is absent, which loginByFacebook treats as no uid.
     */
    private String accessToken;
    private long uid;
    private String registerType;
    private String loginType;

    EditText etPhone;
    EditText etCode;
    TextView tvGet;
    TextView tvVoice;
    TextView submit;

    /**
     * Created lazily by startCountdown and reused for later sends; onDestroy cancels it and sets
     * it back to null.
     */
    CodeCountDownTimer countDownTimer;
    /**
     * Time of the last successful voice-code send; it starts at 0, so the first tvVoice tap always
     * passes the 30-second check in onClick.
     */
    private long lastVoiceClickTime;
    private boolean isFirstCode = true; // 是否是第一次获取验证码
    /**
     * Posts showVoiceTipRunnable, while voiceHandler below posts the voice reset; onDestroy
     * removes the callbacks from both.
     */
    private final Handler handler = new Handler();

    /**
     * Each input field gets its own instance; the constructor argument is not kept, since every
     * change just recomputes the submit button's look from both fields.
     */
    private class TextChangeWatcher implements TextWatcher{

        private TextChangeWatcher(EditText editText) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            updateSubmitAlpha();

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Only changes the submit button's alpha; clicks still reach onSubmit. Full opacity needs
     * exactly 10 characters in etPhone and at least 4 in etCode, so a 10-digit number with a
     * 3-digit code still gives 0.6.
     */
    private void updateSubmitAlpha(){

        boolean isAlpha = false;
        if (etPhone.getText().toString().length() != 10){
            isAlpha = true;
        }else if (etCode.getText().toString().length() < 4){
            isAlpha = true;
        }

        if (isAlpha){
            submit.setAlpha(0.6f);
        }else {
            submit.setAlpha(1);
        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_facebook_bind_code;
    }

    @Override
    protected void initExtras() {
        initTitleBar();
        initStatusBar();
    }

    /**
     * Marks AppConfig3.inLoginFlow before starting the activity; the extra keys here must match
     * the ones initData reads back. FacebookChooseActivity passes "1" or "2" as type.
     */
    public static void launch(Context context, String type, String accessToken, long uid, String loginType) {
        AppConfig3.inLoginFlow = true;
        Intent intent = new Intent(context, FacebookBindActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("loginType", loginType);
        intent.putExtra("accessToken", accessToken);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    public void initData() {

        StatusBarUtils.setLightStatusBar(this, false);
        registerType = getIntent().getStringExtra("type");
        accessToken = getIntent().getStringExtra("accessToken");
        loginType = getIntent().getStringExtra("loginType");
        uid = getIntent().getLongExtra("uid", 0);

        Log.e("OkHttpClient", "======loginType=======>" + loginType);

        etPhone.addTextChangedListener(new TextChangeWatcher(etPhone));
        etCode.addTextChangedListener(new TextChangeWatcher(etCode));

        // The string resource is parsed as HTML so its markup shows as styled text;
        // voiceResetRunnable restores this same text later.
        tvVoice.setText(Html.fromHtml(getString(R.string.unable_receive_sms)));

    }

    /**
     * Starts the submit chain. Validation needs a non-empty number that begins with "0" and is
     * exactly 10 characters long, then a non-empty code; the code's length is not checked here.
     */
    public void onSubmit() {

        phone = etPhone.getText().toString();
        verifyCode = etCode.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(getString(R.string.inputAccout));
            return;
        }

        if (!phone.startsWith("0") || phone.length() != 10) {
            ToastUtils.showToast(getString(R.string.toast_tip_phone_number));
            return;
        }

        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showResourceToast(R.string.enter_verification_code);
            return;
        }

        // The loading indicator stays up across checkPhone, phoneLogin and any later login calls,
        // and each failure branch hides it.
        showLoading();

        // "0" means the phone number is not registered yet
        AccountApi.getInstance().checkPhone(phone, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                Log.e("data", "================>" + data);
                if (code == 0) {
                    // Any data other than "0", including null, counts as registered.
                    loginByPhoneCode(!TextUtils.equals("0", data));
                } else {
                    hideLoading();
                    ToastUtils.showToast(msg);
                }
            }
        });


    }

    /**
     * Used for register type "3": the code is sent only when checkPhone reports the number as
     * unregistered (data "0"); a registered number gets the phone-used toast instead.
     */
    public void sendResetCode() {
        phone = etPhone.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(getString(R.string.inputAccout));
            return;
        }

        if (!phone.startsWith("0") || phone.length() != 10) {
            ToastUtils.showToast(getString(R.string.toast_tip_phone_number));
            return;
        }

        showLoading();
        AccountApi.getInstance().checkPhone(phone, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {

                hideLoading();
                if (code == 0) {
                    if (TextUtils.equals("0", data)) {
                        sendCode(false);
                    } else {
                        ToastUtils.showToast(getString(R.string.toast_phone_number_used));
                    }
                } else {
                    ToastUtils.showToast(msg);
                }

            }
        });
    }

    /**
     * Repeats the phone checks because tvGet and the voice dialog call it directly. The code
     * request itself is sent only after the captcha passes.
     */
    private void sendCode(boolean sendVoice) {
        phone = etPhone.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(getString(R.string.inputAccout));
            return;
        }

        if (!phone.startsWith("0") || phone.length() != 10) {
            ToastUtils.showToast(getString(R.string.toast_tip_phone_number));
            return;
        }

        // onSuccess forwards an entity handed over by the captcha flow, while onValidate builds
        // one from the validate token.
        CaptchaManager.getInstance().startVerify(this, new NoopCaptchaListener() {
            public void onSuccess(RegisterEntity registerEntity) {
                sendRegisterCode(registerEntity);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                ToastUtils.showToast(errMsg);
            }

            @Override
            public void onValidate(String msg, String validate, String seccode) {
                if (!TextUtils.isEmpty(validate)) {
                    CaptchaManager.getInstance().setToken(validate);
                    RegisterEntity entity = new RegisterEntity();
                    entity.setName(phone);
                    entity.setType("3");
                    entity.setVerification(CaptchaManager.getInstance().getCaptchaId());
                    entity.setVerify(validate);
                    entity.setVersion(AppUtils.getVersion());
                    // A voice request is tagged with voice "1" and leaves the SMS countdown alone;
                    // an SMS request starts the countdown before the server replies, and
                    // sendRegisterCode rolls it back if the reply fails.
                    if (sendVoice) {
                        entity.setVoice("1");
                    } else {
                        startCountdown();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sendRegisterCode(entity);
                        }
                    });
                } else {
                    // A seccode equal to that fixed text is swapped for the localized verify_error
                    // string before it is shown; any other seccode, even an empty one, is shown as
                    // it is.
                    if (!TextUtils.isEmpty(seccode) && seccode.equals("验证失败")) {
                        seccode = getString(R.string.verify_error);
                    }
                    ToastUtils.showToast(seccode);
                }
            }
        });
    }

    /**
     * The timer runs 1000 * 60 * 3 = 180000 ms with 1-second ticks; tvGet stays unclickable until
     * onFinish makes it clickable again.
     */
    public void startCountdown() {
        if (countDownTimer == null) {
            countDownTimer = new FacebookBindActivity.CodeCountDownTimer(1000 * 60 * 3);
        }

        countDownTimer.start();
        tvGet.setClickable(false);
    }

    /**
     * The entity's voice value decides which UI state a reply changes: "1" affects the voice
     * button, anything else the SMS countdown.
     */
    public void sendRegisterCode(RegisterEntity entity) {
        AccountApi.getInstance().sendVerifyCode(entity, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {

                if (data != null) {
                    LogUtils.log(data);
                }
                if (code == 0) {
                    // Only the first successful send in this activity schedules the tip that shows
                    // tvVoice 20000 ms (20 s) later.
                    if (isFirstCode) {
                        handler.postDelayed(showVoiceTipRunnable, 20000);
                        isFirstCode = false;
                    }
                    if (TextUtils.equals("1", entity.getVoice())) {
                        lastVoiceClickTime = System.currentTimeMillis();
                        if (tvVoice != null) {
                            // Locks the voice button for 30000 ms; onClick enforces the same 30 s
                            // window through lastVoiceClickTime.
                            voiceHandler.postDelayed(voiceResetRunnable, 30000);
                            tvVoice.setClickable(false);
                            tvVoice.setText(getString(R.string.unable_receive_sms2));
                            tvVoice.setTextColor(getResources().getColor(R.color.color9999));
                        }
                    }
                } else {
                    if (!TextUtils.equals("1", entity.getVoice())) {
                        if (countDownTimer != null) {
                            // Cancelling alone does not call onFinish, so it is called directly to
                            // put back the reGet text and make tvGet clickable.
                            countDownTimer.cancel();
                            countDownTimer.onFinish();
                        }
                        tvGet.setClickable(true);
                    }
                }
            }
        });
    }

    private final Handler voiceHandler = new Handler();
    private final Runnable voiceResetRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e("tvVoice", "===codeRunnable=========>" + tvVoice);
            if (tvVoice != null) {
                tvVoice.setClickable(true);
                tvVoice.setTextColor(getResources().getColor(R.color.colorText));
                tvVoice.setText(Html.fromHtml(getString(R.string.unable_receive_sms)));
            }
        }
    };

    private final Runnable showVoiceTipRunnable = new Runnable() {
        @Override
        public void run() {
            if (tvVoice != null) {
                tvVoice.setVisibility(View.VISIBLE);
            }
        }
    };


    /**
     * Sends the access token with the phone and code stored by the last submit; uid is added only
     * when it is not 0. Only code 200 with a body counts as success and leads to loginWithToken.
     */
    public void loginByFacebook() {

        showLoading();

        HashMap<String, Object> map = RequestParams.getBaseParams();
        if (uid != 0) {
            map.put("uid", uid);
        }
        map.put("accessToken", accessToken);
        map.put("phone", phone);
        map.put("vcode", verifyCode);
        map.put("type", loginType);

        AccountApi.getInstance().facebookLogin(map, new ResultCallback<FacebookLogin>() {
            @Override
            public void onResult(int code, String msg, FacebookLogin facebookLogin) {

                if (code == 200 && facebookLogin != null) {
                    loginWithToken(facebookLogin.getToken());
                } else {
                    hideLoading();
                    ToastUtils.showToast(msg);
                }

            }
        });
    }

    /**
     * Code 200 alone counts as success; the returned FacebookLogin is not read here, and the
     * isRegistered value from checkPhone decides the next step in navigateNext.
     */
    public void loginByPhoneCode(boolean isRegistered) {

        showLoading();

        AccountApi.getInstance().phoneLogin(phone, verifyCode, new ResultCallback<FacebookLogin>() {
            @Override
            public void onResult(int code, String msg, FacebookLogin facebookLogin) {

                if (code == 200) {
                    navigateNext(isRegistered);
                } else {
                    ToastUtils.showToast(msg);
                    hideLoading();
                }

            }
        });

    }

    /**
     * Registered numbers continue with facebookLogin; others go to FacebookPasswordActivity with
     * everything collected so far, and the loading view is hidden first because no further request
     * runs here.
     */
    public void navigateNext(boolean isRegistered) {
        if (isRegistered) {
            loginByFacebook();
        } else {
            hideLoading();
            FacebookPasswordActivity.start(this, uid, accessToken, phone, verifyCode, registerType, loginType);
        }
    }


    /**
     * Saves the token before getUserInfo(-1L) runs; if the user info fails the token is cleared
     * again, and the message is shown for every failure code except 993.
     */
    public void loginWithToken(String token) {

        showLoading();
        AppConfig.saveToken(token);

        ApiClient2.getInstance().getUserInfo(-1L, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                Log.e("onSuccess", "============>" + code);
                hideLoading();

                if (code == 0) {
                    UserManager.saveUserInfo(data);
                    UserManager.clearUser();
                    MobclickAgent.onProfileSignIn(String.valueOf(UserManager.getUser().getUid()));

                    ActivityUtils2.finishOthers(LoginModeSelActivity.class);
                    MainActivity.start(FacebookBindActivity.this);
                    finish();
                } else {
                    AppConfig.clearToken();
                    if (code != 993) {
                        ToastUtils.showToast(msg);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.submit:
                onSubmit();
                break;
            case R.id.tvGet:
                // type "3" only sends a code to a phone number that is not registered yet
                if (TextUtils.equals("3", registerType)) {
                    sendResetCode();
                } else {
                    sendCode(false);
                }
                break;
            case R.id.tvVoice:
                // lastVoiceClickTime is set only after a successful voice send, so a tap 20000 ms
                // after one gives 20000 > 30000, which is false, and shows the fast_click toast.
                // The dialog must be confirmed before sendCode(true) runs.
                if (System.currentTimeMillis() - lastVoiceClickTime > 30000) {
                    DialogHelper.showMessageDialog(this, getString(R.string.voice_code),
                            getString(R.string.voice_code_tip),
                            getString(R.string.voice_code_know),
                            new ActionDialog.ButtonClickListener() {
                                @Override
                                public void onClick(View view, ActionDialog dialog) {
                                    dialog.dismiss();
                                    sendCode(true);
                                }
                            });
                } else {
                    ToastUtils.showToast(getString(R.string.fast_click));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the remaining whole seconds on tvGet each second, so 45300 ms left gives "45s", and
     * when done restores the reGet text and makes tvGet clickable.
     */
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture) {
            super(millisInFuture, 1000);
        }

        @Override
        public void onFinish() {
            tvGet.setText(getString(R.string.reGet));
            tvGet.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvGet.setText(millisUntilFinished / 1000 + "s");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Finishing the timer resets tvGet's text and clickability, and removing both runnables
        // keeps them from running after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
            countDownTimer = null;
        }
        handler.removeCallbacks(showVoiceTipRunnable);
        voiceHandler.removeCallbacks(voiceResetRunnable);
    }
}
