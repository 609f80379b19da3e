/*
 * Centered, full-width prompt dialog with an optional title, an optional description and up to two
 * buttons. Each button calls its ButtonListener with the clicked view and the dialog. Callers
 * configure it with setPromptTitle, setDescription, setFirstButton and setSecondButton; setting a
 * button shows its layout, and updateLines then adjusts the divider lines.
 */
package com.live.fox.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.live.fox.R;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.ToastUtils;

public class TipDialog2 extends Dialog {

    private TextView titleText, descText;
    private View line1, line2;
    private Button button1, button2;
    private RelativeLayout layout1, layout2;
    private ButtonListener firstCallback, secondCallback;
    private Context context;
    private EditText verificationInput;
    private TextView verificationCode;
    private boolean verificationRequired = false;

    public interface ButtonListener {
        void onButtonClick(View v, TipDialog2 dialog);
    }

    /**
     * Inflates the layout and finds every view up front, so all setters can run before show. The
     * title and description start hidden until they are set.
     */
    public TipDialog2(@NonNull Context context) {
        super(context, R.style.CommonDialog);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        window.getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.getAttributes().y = 0;
        window.setGravity(Gravity.CENTER_VERTICAL);
        window.setAttributes(getWindow().getAttributes());
        // The owner activity is only recorded when the context is an Activity, not when it is, for
        // example, an application context.
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
        this.context = context;
        setContentView(R.layout.dialog_tip_register);
        descText = findViewById(R.id.tv_des);
        titleText = findViewById(R.id.tvPromptTitle);
        line1 = findViewById(R.id.line_1);
        button1 = findViewById(R.id.btn_1);
        line2 = findViewById(R.id.line_2);
        button2 = findViewById(R.id.btn_2);
        layout1 = findViewById(R.id.rl_layout1);
        layout2 = findViewById(R.id.rl_layout2);

        RelativeLayout verificationLayout = findViewById(R.id.reYZM);
        verificationInput = findViewById(R.id.etYZM);
        verificationCode = findViewById(R.id.tvYZM);

        titleText.setVisibility(View.GONE);
        descText.setVisibility(View.GONE);
        // A click with no listener does nothing. Neither button dismisses the dialog, so listeners
        // must call dismiss themselves.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (firstCallback != null) {
                    firstCallback.onButtonClick(v, TipDialog2.this);
                }

            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (secondCallback != null) {
                    if (verificationRequired) {
                        String shouldCode = StringUtils.normalize(verificationCode.getText().toString());
                        String inputCode = verificationInput.getText().toString();
                        if (TextUtils.isEmpty(inputCode)) {
                            ToastUtils.showToast(context.getString(R.string.dialog_info_verification));
                            return;
                        } else if (!shouldCode.equals(inputCode)) {
                            ToastUtils.showToast(context.getString(R.string.dialog_info_verification_error));
                            return;
                        }
                    }
                    secondCallback.onButtonClick(v, TipDialog2.this);
                }

            }
        });
    }

    /**
     * Only one button layout visible shows line1 alone, and both visible shows both lines. Any
     * other combination, including INVISIBLE, hides both lines and both layouts. For example,
     * calling only setFirstButton leaves layout1 VISIBLE and, if layout2 is GONE, shows line1
     * only.
     */
    private void updateLines() {
        if (layout1.getVisibility() == View.VISIBLE && layout2.getVisibility() == View.GONE) {
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.GONE);
        } else if (layout1.getVisibility() == View.GONE && layout2.getVisibility() == View.VISIBLE) {
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.GONE);
        } else if (layout1.getVisibility() == View.VISIBLE && layout2.getVisibility() == View.VISIBLE) {
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
        } else {
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            layout1.setVisibility(View.GONE);
            layout2.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty title falls back to the dialog_words string; the title is shown either way.
     */
    public void setPromptTitle(String content) {
        titleText.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(content)) {
            titleText.setText(content);
        } else {
            titleText.setText(context.getString(R.string.dialog_words));
        }
    }

    /**
     * Calling this again replaces the text and the earlier listener.
     */
    public void setFirstButton(String s, ButtonListener listener) {
        button1.setText(s);
        layout1.setVisibility(View.VISIBLE);
        this.firstCallback = listener;
        setCanceledOnTouchOutside(true);
        updateLines();
    }

    public void setDescription(String s) {
        descText.setVisibility(View.VISIBLE);
        descText.setText(s);
    }

    public void setSecondButton(String s, ButtonListener listener) {
        button2.setText(s);
        layout2.setVisibility(View.VISIBLE);

        this.secondCallback = listener;
        setCanceledOnTouchOutside(true);
        updateLines();
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

}
