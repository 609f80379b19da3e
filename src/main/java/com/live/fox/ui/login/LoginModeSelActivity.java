/*
 * The main sign-in screen. Phone and password, the trial account, Facebook and Zalo all end in
 * LoginHelper.signIn with the server's token, and this activity is the callback that shows any
 * failure. Other buttons open the code sign-in, register, reset password, language and support
 * screens. Facebook and Zalo answer through onActivityResult, which hands every result to both
 * SDKs. A social account that the server has no account for goes to FacebookChooseActivity to be
 * bound. Loading is shown before each request and hidden in handleResult or just before leaving
 * for binding.
 */
package com.live.fox.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.live.fox.R;
import com.live.fox.api.AccountApi;
import com.live.fox.base.BaseActivity;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.FacebookLogin;
import com.live.fox.rxcommon.widget.SubmitButton;
import com.live.fox.ui.language.MultiLanguageActivity;
import com.live.fox.ui.mine.activity.kefu.ServicesActivity;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.ToastUtils;
import com.zing.zalo.zalosdk.oauth.LoginVia;
import com.zing.zalo.zalosdk.oauth.OAuthCompleteListener;
import com.zing.zalo.zalosdk.oauth.OauthResponse;
import com.zing.zalo.zalosdk.oauth.ZaloSDK;
import com.zing.zalo.zalosdk.oauth.model.ErrorResponse;

import java.util.Arrays;

import butterknife.ButterKnife;

/**
 * The sign-in choice every screen that needs an account opens: phone and password here, or a
 * code, a new account, a reset password, Facebook, Zalo or a trial account.
 */
public class LoginModeSelActivity extends BaseActivity implements View.OnClickListener,
        LoginHelper.LoginResultCallback {

    VideoView videoView;
    ImageView ivVoice;
    EditText etUsername;
    LinearLayout layPhone;
    TextView tvPhoneTip;
    EditText etPassword;
    ImageView ivEye;
    LinearLayout layPwd;
    TextView tvPwdTip;
    SubmitButton btnLogin;
    ImageView language;
    LinearLayout layFacebook;
    LinearLayout layZalo;
    View vMark;
    TextView tvTry;
    LinearLayout layMore;

    /**
     * Starts hidden; each eye tap flips it.
     */
    private boolean passwordVisible;
    /**
     * Made in onCreate and fed every activity result, which is how the Facebook callback
     * registered on it gets called.
     */
    private CallbackManager callbackManager;

    public static void start(Context context) {
        start(context, "");
    }

    /** The message (such as an expired sign-in) is shown when the screen opens. */
    public static void start(Context context, String message) {
        Intent intent = new Intent(context, LoginModeSelActivity.class);
        intent.putExtra("message", message);
        // Starting an activity from a context that is not an activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK or Android refuses it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_mode_sel);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this, false);
        String message = getIntent().getStringExtra("message");
        // The one-argument start passes no text, so it shows no toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(message);
        }
        findViewById(R.id.tvCodeLogin).setOnClickListener(this);
        callbackManager = CallbackManager.Factory.create();
        // A Facebook success passes its access token to thirdLogin; a cancel does nothing and an
        // error shows its message.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                thirdLogin("facebook", loginResult.getAccessToken().getToken());
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {
                ToastUtils.showToast(exception.getMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_login_by_pass) {
            loginByPassword();
        } else if (id == R.id.ivEye) {
            passwordVisible = !passwordVisible;
            // The icon and the field's transformation both follow the flag, so they stay in step.
            ivEye.setImageResource(passwordVisible ? R.drawable.ic_forget_eye_s : R.drawable.ic_forget_eye_n);
            etPassword.setTransformationMethod(passwordVisible
                    ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            // Keeps the cursor at the end of the text after the display changes.
            etPassword.setSelection(etPassword.getText().length());
        } else if (id == R.id.iv_voice) {
            // Only the icon's selected state changes here.
            ivVoice.setSelected(!ivVoice.isSelected());
        } else if (id == R.id.tv_register) {
            // The typed phone, trimmed, is handed on so the next screen starts with it.
            LoginRegisterActivity.start(this, etUsername.getText().toString().trim());
        } else if (id == R.id.tv_resetpwd) {
            LoginForgetActivity.start(this, etUsername.getText().toString().trim(), getString(R.string.login_reset_password));
        } else if (id == R.id.tvCodeLogin) {
            LoginActivity.start(this, LoginPageType.LoginByPhone);
        } else if (id == R.id.layFacebook) {
            // Logs out of any earlier Facebook session before asking again.
            LoginManager.getInstance().logOut();
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
        } else if (id == R.id.layZalo) {
            // Zalo's OAuth code goes to thirdLogin as the key, where Facebook sends its access
            // token.
            ZaloSDK.Instance.authenticateZaloWithAuthenType(this, LoginVia.APP_OR_WEB, null, new OAuthCompleteListener() {
                @Override
                public void onGetOAuthComplete(OauthResponse response) {
                    thirdLogin("zalo", response.getOauthCode());
                }

                @Override
                public void onAuthenError(ErrorResponse errorResponse) {
                    ToastUtils.showToast(errorResponse.getErrorMsg());
                }
            });
        } else if (id == R.id.tvTry) {
            showLoading();
            // The trial account answers the same way as a password sign-in, so both use
            // SessionCallback.
            AccountApi.getInstance().tryLogin(new SessionCallback());
        } else if (id == R.id.home_language) {
            MultiLanguageActivity.start(this);
        } else if (id == R.id.iv_kefu) {
            ServicesActivity.start(this);
        } else if (id == R.id.layout_back) {
            finish();
        }
    }

    /** The phone rule and a non-empty password are checked here, the password by the server. */
    private void loginByPassword() {
        String phone = etUsername.getText().toString().trim();
        String password = etPassword.getText().toString();
        // This is the same rule as LoginHelper.checkPhone, 10 characters starting with 0, but it
        // is shown as a tip under the field. For example, "0912345678" passes, while "912345678"
        // or "09123456789" shows the tip.
        boolean phoneOk = phone.length() == 10 && phone.startsWith("0");
        tvPhoneTip.setVisibility(phoneOk ? View.INVISIBLE : View.VISIBLE);
        // The tip's text is reset first, because handleResult may have left a server message in
        // it.
        tvPwdTip.setText(getString(R.string.pinputPassword));
        tvPwdTip.setVisibility(TextUtils.isEmpty(password) ? View.VISIBLE : View.INVISIBLE);
        // Both tips are set before this return, so a wrong phone and an empty password show
        // together.
        if (!phoneOk || TextUtils.isEmpty(password)) {
            return;
        }
        showLoading();
        AccountApi.getInstance().login(phone, password, new SessionCallback());
    }

    /**
     * A Facebook or Zalo account signs in at once when the server knows it; otherwise the user
     * chooses how to bind it.
     */
    private void thirdLogin(String loginType, String authKey) {
        showLoading();
        AccountApi.getInstance().checkFacebookAccount(loginType, authKey, new ResultCallback<FacebookLogin>() {
            @Override
            public void onResult(int code, String msg, FacebookLogin data) {
                // Both 0 and 200 count as success here, while SessionCallback accepts only 0.
                boolean ok = code == 0 || code == 200;
                if (ok && data != null && !TextUtils.isEmpty(data.getToken())) {
                    // On this path the loading stays up: LoginHelper either finishes this screen
                    // once the user loads or calls handleResult, which hides it.
                    LoginHelper.signIn(LoginModeSelActivity.this, data.getToken(), LoginModeSelActivity.this);
                } else if (ok) {
                    hideLoading();
                    // A good answer without a token means the server has no account to sign in.
                    // The user goes on to bind it with the auth key, 0 and the login type.
                    FacebookChooseActivity.launch(LoginModeSelActivity.this, authKey, 0, loginType);
                } else {
                    handleResult(code, msg, LoginModeSelActivity.this);
                }
            }
        });
    }

    @Override
    public void handleResult(int code, String message, Activity activity) {
        hideLoading();
        tvPwdTip.setText(message);
        tvPwdTip.setVisibility(View.VISIBLE);
        ToastUtils.showToast(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both SDKs receive every result and act on their own; the Facebook callback and the Zalo
        // listener are called from these calls.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        ZaloSDK.Instance.onActivityResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** A sign-in answer: the session's token signs the user in, an error is shown. */
    private class SessionCallback extends ResultCallback<FacebookLogin> {
        @Override
        public void onResult(int code, String msg, FacebookLogin data) {
            // Success needs code 0 and a non-empty token; anything else, including 0 with no
            // token, is shown as an error.
            if (code == 0 && data != null && !TextUtils.isEmpty(data.getToken())) {
                LoginHelper.signIn(LoginModeSelActivity.this, data.getToken(), LoginModeSelActivity.this);
            } else {
                handleResult(code, msg, LoginModeSelActivity.this);
            }
        }
    }
}
