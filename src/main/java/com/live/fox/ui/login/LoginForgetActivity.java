/*
 * Sets a new password for the phone passed in the intent, whether the caller calls it a forgotten
 * or a changed password. A code is asked for through LoginHelper, behind a captcha, and the form's
 * code, password and its repeat then go to the server. A successful reset only sets
 * stateController.done; the observer on that value shows the toast and closes the screen.
 */
package com.live.fox.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.api.AccountApi;
import com.live.fox.base.BaseActivity;
import com.live.fox.common.ResultCallback;
import com.live.fox.utils.ToastUtils;

/**
 * Sets a new password for a phone with the code sent to it (a forgotten or a changed password).
 */
public class LoginForgetActivity extends BaseActivity implements View.OnClickListener {
    EditText etPhone;
    EditText etCode;
    EditText etPwd;
    EditText etCPwd;
    LoginCodeController codeController;
    LoginStateController stateController;

    /**
     * The phone fills the phone field and the title the header, so callers can prefill the number
     * they already have.
     */
    public static void start(Context context, String phone, String title) {
        Intent intent = new Intent(context, LoginForgetActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_forget);
        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("title"));
        etPhone = findViewById(R.id.etPhone);
        etCode = findViewById(R.id.etCode);
        etPwd = findViewById(R.id.etPwd);
        etCPwd = findViewById(R.id.etCPwd);
        etPhone.setText(getIntent().getStringExtra("phone"));
        TextView tvGet = findViewById(R.id.tvGet);
        codeController = new LoginCodeController(this, tvGet);
        stateController = new LoginStateController(this);
        tvGet.setOnClickListener(this);
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.btnSubmit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        String phone = etPhone.getText().toString().trim();
        if (id == R.id.ivBack) {
            finish();
        } else if (id == R.id.tvGet) {
            // LoginHelper.requestCode checks the phone itself and runs the captcha first, so no
            // code is sent for a bad number.
            LoginHelper.requestCode(this, phone, "2", codeController);
        } else if (id == R.id.btnSubmit && LoginHelper.checkPhone(this, phone)) {
            String code = etCode.getText().toString().trim();
            String password = etPwd.getText().toString();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showResourceToast(R.string.enter_verification_code);
            } else if (password.length() < 6 || password.length() > 12) {
                ToastUtils.showResourceToast(R.string.passworda);
            } else if (!password.equals(etCPwd.getText().toString())) {
                ToastUtils.showResourceToast(R.string.login_password_hint_different);
            } else {
                showLoading();
                AccountApi.getInstance().resetPassword(phone, code, password, new ResultCallback<String>() {
                    @Override
                    public void onResult(int code, String msg, String data) {
                        hideLoading();
                        if (code == 0) {
                            // Closing is left to LoginStateController, which watches this value.
                            stateController.done.setValue(true);
                        } else {
                            ToastUtils.showToast(msg);
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        codeController.cancel();
    }
}
