/*
 * Drives the sign-in screen through five LiveData values: edits, clicks and server answers set
 * them, and observers are registered for each in onCreate. The public on...Changed methods apply
 * such values to the views. The starting tab follows the launching intent's type. Submit sends
 * either a password or a code sign-in through AccountApi. SessionCallback then decides from the
 * answer whether to finish through LoginHelper, offer registration for the phone, or show the
 * message. codeController owns the resend countdown, which onDestroy stops.
 */
package com.live.fox.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.live.fox.R;
import com.live.fox.api.AccountApi;
import com.live.fox.base.BaseActivity;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.FacebookLogin;
import com.live.fox.utils.ToastUtils;

/**
 * Sign-in with phone and a code sent to it, or, on the other tab, with phone and password. A
 * right code for a phone without an account offers to register it.
 */
public class LoginActivity extends BaseActivity implements LoginHelper.LoginResultCallback {

    /**
     * pageType starts empty, so until a value is set both the watcher and submit take the code
     * branch, since null never equals LoginByPwd.
     */
    final MutableLiveData<LoginPageType> pageType = new MutableLiveData<>();
    final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    final MutableLiveData<String> message = new MutableLiveData<>();
    /**
     * Complete means a 10-character phone plus either a password of at least 6 or a code of at
     * least 4 characters, depending on the current page type.
     */
    final MutableLiveData<Boolean> inputComplete = new MutableLiveData<>(false);
    final MutableLiveData<Boolean> signedIn = new MutableLiveData<>(false);

    EditText etPhone;
    EditText etCode;
    EditText etPwd;
    TextView tvGet;
    TextView btnSubmit;
    View layCode;
    View layPwd;
    LoginCodeController codeController;

    public static void start(Context context, LoginPageType type) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        etPhone = findViewById(R.id.etPhone);
        etCode = findViewById(R.id.etCode);
        etPwd = findViewById(R.id.etPwd);
        tvGet = findViewById(R.id.tvGet);
        btnSubmit = findViewById(R.id.btnSubmit);
        layCode = findViewById(R.id.layCode);
        layPwd = findViewById(R.id.layPwd);
        codeController = new LoginCodeController(this, tvGet);
        LoginClickListener clickListener = new LoginClickListener(this);
        findViewById(R.id.ivBack).setOnClickListener(clickListener);
        tvGet.setOnClickListener(clickListener);
        btnSubmit.setOnClickListener(clickListener);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This is recomputed on any edit of the three fields. For example, phone
                // 0912345678 with code 1234 on the code tab is complete, while a 9-character phone
                // is not.
                inputComplete.setValue(etPhone.length() == 10
                        && (pageType.getValue() == LoginPageType.LoginByPwd ? etPwd.length() >= 6 : etCode.length() >= 4));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        etPhone.addTextChangedListener(watcher);
        etCode.addTextChangedListener(watcher);
        etPwd.addTextChangedListener(watcher);
        // Each observer is bound to this activity's lifecycle, so it receives values only while
        // the activity is active.
        pageType.observe(this, new PageTypeObserver(this));
        loading.observe(this, new LoadingObserver(this));
        message.observe(this, new StringObserver(this));
        inputComplete.observe(this, new LoginStatusObserver(this));
        signedIn.observe(this, new LoginStateObserver(this));
        LoginTabController tabController = new LoginTabController(this, (RadioGroup) findViewById(R.id.rgTab));
        // Passes true only when the intent's type is LoginByPwd; any other or missing type passes
        // false.
        tabController.onBooleanResult(getIntent().getSerializableExtra("type") == LoginPageType.LoginByPwd);
    }

    public void onViewClick(View view) {
        int id = view.getId();
        String phone = etPhone.getText().toString().trim();
        if (id == R.id.ivBack) {
            finish();
        } else if (id == R.id.tvGet) {
            // Sign-in codes are requested with type "2", while the register code screen asks with
            // "1".
            LoginHelper.requestCode(this, phone, "2", codeController);
        } else if (id == R.id.btnSubmit && LoginHelper.checkPhone(this, phone)) {
            if (pageType.getValue() == LoginPageType.LoginByPwd) {
                loading.setValue(true);
                // The password is sent as typed, without trimming, whereas the phone and the code
                // are trimmed.
                AccountApi.getInstance().login(phone, etPwd.getText().toString(), new SessionCallback(phone));
            } else if (TextUtils.isEmpty(etCode.getText())) {
                message.setValue(getString(R.string.enter_verification_code));
            } else {
                loading.setValue(true);
                AccountApi.getInstance().phoneLogin(phone, etCode.getText().toString().trim(), new SessionCallback(phone));
            }
        }
    }

    public void onPageTypeChanged(LoginPageType type) {
        boolean byPassword = type == LoginPageType.LoginByPwd;
        layPwd.setVisibility(byPassword ? View.VISIBLE : View.GONE);
        layCode.setVisibility(byPassword ? View.GONE : View.VISIBLE);
    }

    public void onLoadingChanged(Boolean isLoading) {
        if (isLoading) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    public void onStringChanged(String text) {
        if (!TextUtils.isEmpty(text)) {
            ToastUtils.showToast(text);
        }
    }

    /** The submit button looks enabled once the fields are filled. */
    public void onLoginStatusChanged(Boolean complete) {
        btnSubmit.setAlpha(complete ? 1f : 0.6f);
    }

    /** Once signed in, the button takes no second sign-in while the user loads. */
    public void onLoginStateChanged(Boolean isSignedIn) {
        btnSubmit.setClickable(!isSignedIn);
    }

    @Override
    public void handleResult(int code, String msg, Activity activity) {
        // A failed answer clears the loading and signed-in flags, so the button takes clicks
        // again, and posts the message; an empty message shows no toast.
        loading.setValue(false);
        signedIn.setValue(false);
        message.setValue(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its ticks no longer touch the button of a destroyed screen.
        codeController.cancel();
    }

    /** A sign-in answer; a right code whose phone has no account gives an empty token. */
    private class SessionCallback extends ResultCallback<FacebookLogin> {
        private final String phone;

        SessionCallback(String phone) {
            this.phone = phone;
        }

        @Override
        public void onResult(int code, String msg, FacebookLogin data) {
            // Signing in needs code 0 or 200, a body and a non-empty token. signedIn is set before
            // signIn so the button is locked while it runs.
            if ((code == 0 || code == 200) && data != null && !TextUtils.isEmpty(data.getToken())) {
                signedIn.setValue(true);
                LoginHelper.signIn(LoginActivity.this, data.getToken(), LoginActivity.this);
            } else if (code == 200) {
                loading.setValue(false);
                new LoginDialogController(LoginActivity.this, phone).onBooleanResult(false);
            } else {
                handleResult(code, msg, LoginActivity.this);
            }
        }
    }
}
