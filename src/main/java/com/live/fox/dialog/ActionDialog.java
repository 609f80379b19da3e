/*
 * Builds a centered prompt dialog with an optional title, a message and up to two buttons, each
 * with its own ButtonClickListener. Callers configure it after construction through showTitle,
 * showContent, setConfirmButton and setCancelButton. Each button setter shows its row and calls
 * updateLayoutVisibility so the divider lines match the visible buttons. When needVerify is true,
 * the cancel button first requires the typed code to match the displayed one.
 */
package com.live.fox.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.ToastUtils;

public class ActionDialog extends Dialog {

    /**
     * Read only by the second button's handler; while it is false that button reports clicks
     * without any code check.
     */
    private boolean needVerify = false;
    private TextView tvDes, tvPromptTitle, tvVerifyCode;
    private Button btnConfirm, btnCancel;
    private EditText etVerifyCode;
    /**
     * Both listeners stay null until set, and a click with a null listener does nothing, not even
     * dismiss.
     */
    private ButtonClickListener confirmListener;
    private ButtonClickListener cancelListener;
    private RelativeLayout rlLayout1, rlLayout2;
    private View line1, line2;
    private Context context;

    public ActionDialog(Context context) {
        super(context, R.style.CommonDialog);
        this.context = context;
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
        setContentView(R.layout.dialog_tip);
        tvDes = (TextView) findViewById(R.id.tv_des);
        tvPromptTitle = (TextView) findViewById(R.id.tvPromptTitle);
        line1 = findViewById(R.id.line_1);
        btnConfirm = (Button) findViewById(R.id.btn_1);
        line2 = findViewById(R.id.line_2);
        btnCancel = (Button) findViewById(R.id.btn_2);
        rlLayout1 = (RelativeLayout) findViewById(R.id.rl_layout1);
        rlLayout2 = (RelativeLayout) findViewById(R.id.rl_layout2);

        LinearLayout layButton = (LinearLayout) findViewById(R.id.layButton);
        RelativeLayout reYZM = (RelativeLayout) findViewById(R.id.reYZM);
        etVerifyCode = (EditText) findViewById(R.id.etYZM);
        tvVerifyCode = (TextView) findViewById(R.id.tvYZM);

        // Title and content start hidden until showTitle and showContent reveal them.
        tvPromptTitle.setVisibility(View.GONE);
        tvDes.setVisibility(View.GONE);

        // Neither button closes the dialog; the listener receives the dialog and must dismiss it
        // itself.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onClick(v, ActionDialog.this);
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    if (needVerify) {
                        // The displayed code goes through StringUtils.normalize, while the typed
                        // text is compared with equals exactly as entered.
                        String codeStr = StringUtils.normalize(tvVerifyCode.getText().toString());
                        String verifyStr = etVerifyCode.getText().toString();

                        // Empty input and a mismatch each show a toast and return, so the listener
                        // is not called and the dialog stays open.
                        if (TextUtils.isEmpty(verifyStr)) {
                            ToastUtils.showToast(context.getString(R.string.dialog_info_verification));
                            return;
                        } else if (!codeStr.equals(verifyStr)) {
                            ToastUtils.showToast(context.getString(R.string.dialog_info_verification_error));
                            return;
                        }
                    }
                    cancelListener.onClick(v, ActionDialog.this);
                }
            }
        });
    }

    /**
     * 更新布局可见性
     */
    private void updateLayoutVisibility() {
        // line1 shows when at least one button row is visible and line2 only when both are; for
        // example confirm visible and cancel GONE gives line1 only.
        if (rlLayout1.getVisibility() == View.VISIBLE && rlLayout2.getVisibility() == View.GONE) {
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.GONE);
        } else if (rlLayout1.getVisibility() == View.GONE && rlLayout2.getVisibility() == View.VISIBLE) {
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.GONE);
        } else if (rlLayout1.getVisibility() == View.VISIBLE && rlLayout2.getVisibility() == View.VISIBLE) {
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
        } else {
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            rlLayout1.setVisibility(View.GONE);
            rlLayout2.setVisibility(View.GONE);
        }
    }

    public void setConfirmTextColor() {
        btnConfirm.setTextColor(context.getResources().getColor(R.color.colorPrimary));
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * A null or empty title falls back to the dialog_words string, and the title row is shown
     * either way.
     */
    public void showTitle(String title) {
        tvPromptTitle.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(title)) {
            tvPromptTitle.setText(title);
        } else {
            tvPromptTitle.setText(context.getString(R.string.dialog_words));
        }
    }


    /**
     * Setting a button also turns outside-touch cancel on and recomputes the dividers; calling
     * both setters gives two rows with both dividers.
     */
    public void setConfirmButton(String text, ButtonClickListener listener) {
        btnConfirm.setText(text);
        rlLayout1.setVisibility(View.VISIBLE);
        confirmListener = listener;
        setCanceledOnTouchOutside(true);
        updateLayoutVisibility();
    }

    /**
     * Hides the second button row, so only the confirm button stays.
     */
    public void setSingleButtonMode() {
        rlLayout2.setVisibility(View.GONE);
        updateLayoutVisibility();
    }

    public void showContent(String content) {
        tvDes.setVisibility(View.VISIBLE);
        tvDes.setText(content);
    }

    public void setCancelButton(String text, ButtonClickListener listener) {
        btnCancel.setText(text);
        rlLayout2.setVisibility(View.VISIBLE);
        cancelListener = listener;
        setCanceledOnTouchOutside(true);
        updateLayoutVisibility();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied after the constructor has set the content, giving a centered dialog that is full
        // width and as tall as its content.
        this.setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setAttributes(getWindow().getAttributes());
    }

    /**
     * Receives the clicked button view together with the dialog, so one implementation can tell
     * the buttons apart and decide when to dismiss.
     */
    public interface ButtonClickListener {
        /**
         * @param btnId   被点击的按钮
         * @param dialog  当前对话框
         */
        public void onClick(View btnId, ActionDialog dialog);
    }
}
