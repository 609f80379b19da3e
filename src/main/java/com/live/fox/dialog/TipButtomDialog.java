/*
 * Activity styled as a bottom sheet 200 dp tall that shows a tip message, falling back to the
 * gameOver string when the "tips" extra is absent or empty. Both start methods set
 * AppConfig3.isShowingTipDialog before launching it. The confirm button runs the optional
 * callback, first checking an entered code against the displayed one when verifyRequired is set,
 * then opens the login mode screen and finishes.
 */
package com.live.fox.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.live.fox.AppConfig3;
import com.live.fox.R;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.ui.login.LoginModeSelActivity;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.ToastUtils;
import com.luck.picture.lib.tools.ScreenUtils;

public class TipButtomDialog extends BaseActivity {
    private TextView tipText;
    private Context context;
    private String tips;
    private TextView codeText;
    private Button confirmButton;
    private TextView titleText;
    private OnDialogConfirmListener callback;
    private EditText codeInput;
    /**
     * When true, the confirm button needs the typed code to equal the text of codeText after
     * StringUtils.trimSpaces; it starts false.
     */
    private boolean verifyRequired = false;

    public static void start(Context context) {
        AppConfig3.isShowingTipDialog = true;
        Intent intent = new Intent(context, TipButtomDialog.class);
        context.startActivity(intent);
    }

    public static void startWithTips(Context context, String tips) {
        AppConfig3.isShowingTipDialog = true;
        Intent intent = new Intent(context, TipButtomDialog.class);
        intent.putExtra("tips", tips);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {

    }

    public void showTips(String tips) {
        tipText.setVisibility(View.VISIBLE);
        tipText.setText(tips);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies to the window created there.
        setTheme(R.style.bottom_activity_bg_style);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_tip_buttom;
    }

    @Override
    protected void initView() {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // 底部位置
        getWindow().setGravity(Gravity.BOTTOM);
// 宽度全屏
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(this, 200.0F));

        getWindow().setAttributes(getWindow().getAttributes());
        initStatusBar();
        initTitleBar();
        tipText = findViewById(R.id.tv_des);
        titleText = findViewById(R.id.tvPromptTitle);
        confirmButton = findViewById(R.id.btn_2);
        RelativeLayout reYZM = findViewById(R.id.reYZM);
        codeInput = findViewById(R.id.etYZM);
        codeText = findViewById(R.id.tvYZM);

        // The title stays hidden; the tip text is hidden here and shown again by showTips just
        // below.
        titleText.setVisibility(View.GONE);
        tipText.setVisibility(View.GONE);

        tips = getIntent().getStringExtra("tips");

        if (TextUtils.isEmpty(tips)) {
            showTips(getString(R.string.gameOver));
        } else {
            showTips(tips);
        }
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback the code check is skipped entirely and the button goes
                // straight to the login screen.
                if (callback != null) {
                    if (verifyRequired) {
                        String codeTemp = StringUtils.trimSpaces(codeText.getText().toString());
                        String code = codeInput.getText().toString();
                        // Empty input and a mismatch each show a toast and return, leaving the
                        // dialog open and the callback not called.
                        if (TextUtils.isEmpty(code)) {
                            ToastUtils.showToast(context.getString(R.string.dialog_info_verification));
                            return;
                        } else if (!codeTemp.equals(code)) {
                            ToastUtils.showToast(context.getString(R.string.dialog_info_verification_error));
                            return;
                        }
                    }
                    callback.onConfirm(v, TipButtomDialog.this);
                }
                // Runs whether or not a callback exists, after any callback has returned.
                LoginModeSelActivity.start(TipButtomDialog.this);
                finish();
            }
        });
        // Replaces the transparent background set at the start of initView with the rounded white
        // shape.
        getWindow().setBackgroundDrawableResource(R.drawable.shape_white_15);
    }

    /**
     * Receives the clicked view and this activity, so the listener can act on the dialog before it
     * finishes.
     */
    public interface OnDialogConfirmListener {

        void onConfirm(View v, TipButtomDialog tipButtomDialog);
    }
}
