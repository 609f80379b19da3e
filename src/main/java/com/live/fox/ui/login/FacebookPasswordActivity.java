/*
 * Collects a password and sends it in one sign-in request, together with the third-party account,
 * phone and code carried by the launching intent. A success hands the returned token to
 * LoginHelper.signIn. Any other answer hides the loading state and shows the server message.
 * onClick reads only the extras that start puts, so start is the way to open this screen.
 */
package com.live.fox.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.live.fox.R;
import com.live.fox.api.AccountApi;
import com.live.fox.api.RequestParams;
import com.live.fox.base.BaseActivity;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.FacebookLogin;
import com.live.fox.utils.ToastUtils;

import java.util.HashMap;

/**
 * Last step of a Facebook or Zalo sign-in with a new phone: a password for the account that the
 * verified phone and the third-party account make together.
 */
public class FacebookPasswordActivity extends BaseActivity implements View.OnClickListener,
        LoginHelper.LoginResultCallback {
    EditText etPwd;

    public static void start(Context context, long uid, String accessToken, String phone, String verifyCode,
                             String registerType, String loginType) {
        Intent intent = new Intent(context, FacebookPasswordActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("accessToken", accessToken);
        intent.putExtra("phone", phone);
        intent.putExtra("verifyCode", verifyCode);
        intent.putExtra("type", registerType);
        intent.putExtra("loginType", loginType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook_password);
        etPwd = findViewById(R.id.etPwd);
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.btnSubmit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            finish();
            return;
        }
        String password = etPwd.getText().toString();
        // The password must be 6 to 12 characters inclusive, so a 5- or 13-character password
        // shows the hint and sends nothing. The text is not trimmed, so spaces count toward the
        // length.
        if (password.length() < 6 || password.length() > 12) {
            ToastUtils.showResourceToast(R.string.passworda);
            return;
        }
        Intent intent = getIntent();
        HashMap<String, Object> map = RequestParams.getBaseParams();
        // 0 is the default when no uid was passed, and in that case the uid key is left out of the
        // request.
        long uid = intent.getLongExtra("uid", 0);
        if (uid != 0) {
            map.put("uid", uid);
        }
        map.put("accessToken", intent.getStringExtra("accessToken"));
        map.put("phone", intent.getStringExtra("phone"));
        map.put("vcode", intent.getStringExtra("verifyCode"));
        map.put("type", intent.getStringExtra("loginType"));
        map.put("password", password);
        // This class hides the loading state only in handleResult, so it stays shown while the
        // sign-in proceeds.
        showLoading();
        AccountApi.getInstance().facebookLogin(map, new ResultCallback<FacebookLogin>() {
            @Override
            public void onResult(int code, String msg, FacebookLogin data) {
                // Success needs code 200 and a body; any other code, or 200 with no body, goes to
                // handleResult.
                if (code == 200 && data != null) {
                    LoginHelper.signIn(FacebookPasswordActivity.this, data.getToken(), FacebookPasswordActivity.this);
                } else {
                    handleResult(code, msg, FacebookPasswordActivity.this);
                }
            }
        });
    }

    @Override
    public void handleResult(int code, String message, Activity activity) {
        hideLoading();
        ToastUtils.showToast(message);
    }
}
