/*
 * Screen where a user enters a phone number to start registration. The number must be 10
 * characters beginning with '0'; this is checked while typing, which shows an error background and
 * tip, and again when the Get button is pressed. A valid number goes to AccountApi.checkPhone with
 * a PhoneCheckCallback, which asks for confirmation and starts captcha verification. register()
 * submits a RegisterEntity; on code 0 it opens LoginCodeActivity with the phone and closes this
 * screen. A READ_PHONE_STATE permission request can come before it and repeats until the
 * permission is granted.
 */
package com.live.fox.ui.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.live.fox.AppConfig3;
import com.live.fox.R;
import com.live.fox.cache.AppConfig;
import com.live.fox.api.AccountApi;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.RegisterEntity;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.utils.KeyboardUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class LoginRegisterActivity extends BaseActivity {
    /**
     * Assigned by LoginRegisterActivity_ViewBinding; package-private so that class can set it.
     */
    EditText etPhone;
    TextView tvPhoneTip;

    /**
     * Read by PhoneCheckCallback and passed to LoginCodeActivity after registration succeeds.
     */
    String phone = "";

    public static void start(Context context, String phone) {
        AppConfig3.registerStarted = true;
        Intent intent = new Intent(context, LoginRegisterActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initViews() {
        initTitleBar();
        initStatusBar();
        initView();
    }

    public void initView() {
        StatusBarUtils.setStatusBarMode(this, false);
        // getStringExtra returns null when the extra is absent, leaving phone null until the Get
        // button assigns it; TextUtils.isEmpty accepts the null.
        phone = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(phone)) {
            etPhone.setText(phone);
            etPhone.setSelection(phone.length());
        }
        // Stores the measured keyboard height in AppConfig each time the keyboard listener fires.
        KeyboardUtils.addKeyboardListener(this, (isShowing, keyboardHeight) -> {
            onKeyboardChanged(isShowing, keyboardHeight);
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(charSequence)) {
                    // Empty text clears the error. Otherwise exactly 10 characters starting with
                    // '0' are required: '0912345678' passes, while '912345678' (9 characters) or
                    // '1912345678' shows the error.
                    if (charSequence.length() != 10 || !charSequence.toString().startsWith("0")) {
                        etPhone.setBackgroundResource(R.drawable.shape_edit_error);
                        tvPhoneTip.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                etPhone.setBackgroundResource(R.drawable.shape_white_round_8);
                tvPhoneTip.setVisibility(View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    public void requestRegisterCode() {
        // The loading dialog is dismissed in PhoneCheckCallback.onResult.
        showLoading();
        AccountApi.getInstance().checkPhone(phone, new PhoneCheckCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnGet:
                // The text is trimmed before the check, so ' 0912345678 ' is accepted and stored
                // without the spaces.
                phone = etPhone.getText().toString().trim();
                if (phone.length() != 10 || !phone.startsWith("0")) {
                    ToastUtils.showToast(getString(R.string.telWrongInput));
                    break;
                }
                requestRegisterCode();
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }

    public void checkPermissionAndRegister(RegisterEntity entity) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(new String[]{"android.permission.READ_PHONE_STATE"})
                .subscribe(granted -> {
                    onPermissionResult(entity, granted);
                });
    }

    public void onPermissionDenied(RegisterEntity entity, DialogInterface dialog, int which) {
        checkPermissionAndRegister(entity);
    }

    public void onPermissionResult(RegisterEntity entity, Boolean granted) throws Exception {
        if (granted) {
            register(entity);
        } else {
            // The dialog is non-cancelable and its only button re-requests the permission through
            // onPermissionDenied, so the flow loops until the permission is granted.
            new AlertDialog.Builder(this).setCancelable(false).setMessage(getString(R.string.notePermission)).setPositiveButton(getString(R.string.immiPer), (dialog1, which) -> {
                onPermissionDenied(entity, dialog1, which);
            }).show();
        }
    }

    public void onKeyboardChanged(boolean isShowing, int keyboardHeight) {
        LogUtils.log("KeyboardUtils-->" + isShowing + ", " + keyboardHeight);
        // Only positive heights are saved, so a reading of 0 does not overwrite the stored value.
        if (KeyboardUtils.getKeyboardHeight(this) > 0) {
            AppConfig.setKeyboardHeight(KeyboardUtils.getKeyboardHeight(this));
        }
    }

    public void register(RegisterEntity entity) {
        AccountApi.getInstance().register(entity, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String response, String message) {
                // message is only logged; on failure the toast shows response instead.
                if (message != null) {
                    LogUtils.log(message);
                }
                if (code == 0) {
                    // Opens the code screen with the phone field, not with data from the entity.
                    LoginCodeActivity.start(LoginRegisterActivity.this, phone);
                    LoginRegisterActivity.this.finish();
                } else {
                    ToastUtils.showToast(response);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
