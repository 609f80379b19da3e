/*
 * Takes the phone from the launching intent, starts the resend countdown at once, and on next
 * checks the typed code with a code sign-in request. Codes 0 and 200 open the profile step for
 * that phone and close this screen; other codes toast the server message. A resend goes through
 * LoginHelper with type "1" and the same countdown controller, which onDestroy stops.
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
 * Second step of registering: the code sent to the phone. A right code goes on to the profile.
 */
public class LoginCodeActivity extends BaseActivity implements View.OnClickListener {
    private String phone;
    EditText etCode;
    LoginCodeController codeController;

    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, LoginCodeActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_code);
        // Read once here; both the resend and the check use this value, so a missing extra leaves
        // it null for both.
        phone = getIntent().getStringExtra("phone");
        ((TextView) findViewById(R.id.tvPhone)).setText(phone);
        etCode = findViewById(R.id.etCode);
        TextView tvGet = findViewById(R.id.tvGet);
        codeController = new LoginCodeController(this, tvGet);
        // the register step has just sent the first code
        codeController.onBooleanResult(true);
        tvGet.setOnClickListener(this);
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.btnNext).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivBack) {
            finish();
        } else if (id == R.id.tvGet) {
            LoginHelper.requestCode(this, phone, "1", codeController);
        } else if (id == R.id.btnNext) {
            String code = etCode.getText().toString().trim();
            // The code is trimmed first, so spaces alone count as empty and no request goes out.
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showResourceToast(R.string.enter_verification_code);
                return;
            }
            showLoading();
            AccountApi.getInstance().phoneLogin(phone, code, new ResultCallback<String>() {
                @Override
                public void onResult(int code, String msg, String data) {
                    // Loading is hidden before either branch, so neither outcome leaves it
                    // showing.
                    hideLoading();
                    if (code == 200 || code == 0) {
                        // The profile step starts before finish, so going back from it does not
                        // return to this code screen.
                        LoginInfoActivity.start2(LoginCodeActivity.this, phone);
                        finish();
                    } else {
                        ToastUtils.showToast(msg);
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not tick after the screen is gone.
        codeController.cancel();
    }
}
