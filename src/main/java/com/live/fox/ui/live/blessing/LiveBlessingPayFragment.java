/*
 * Shows a bottom-sheet dialog with a coin amount and a password field. The amount comes from the
 * "allCoin" argument. A text watcher calls onPasswordEntered whenever the trimmed entry is exactly
 * six characters long. The close button dismisses the dialog, and onStart pins it to the bottom at
 * full width.
 */
package com.live.fox.ui.live.blessing;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.rxcommon.base.base.BaseFragment2;

public class LiveBlessingPayFragment extends BaseFragment2 {

    TextView tvMoney;
    EditText etPass;
    /**
     * Set in bindViews and left public, so code holding the fragment can read the amount that was
     * shown.
     */
    public String allCoin;

    /**
     * Left empty; setup runs from onViewReady.
     */
    @Override
    protected void loadData() {

    }
    /**
     * Runs from onViewReady; loadData does nothing.
     */
    private void loadData4() {
        bindViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_blessing_pay;
    }

    @Override
    protected void onViewReady() {
        loadData4();
    }

    /**
     * Reads seven string arguments, of which only allCoin reaches the screen. A missing key yields
     * null, which setText shows as empty text.
     */
    private void bindViews() {
        String averageNums = getArguments().getString("averageNums");
        String peopleNums = getArguments().getString("peopleNums");
        String joinTypes = getArguments().getString("joinTypes");
        String numbers = getArguments().getString("numbers");
        String countdowns = getArguments().getString("countdowns");
        allCoin = getArguments().getString("allCoin");
        String strTj = getArguments().getString("strTj");

        // 显示全币金额
        tvMoney.setText(allCoin);

        // Checks each edit in onTextChanged, after the field already holds the new text.
        etPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires when the trimmed text is exactly 6 characters. Blank text, shorter text or
                // text of 7 or more characters does not call it.
                if (!TextUtils.isEmpty(etPass.getText().toString().trim()) && etPass.getText().toString().trim().length() == 6) {
                    // Fires again on any later edit that still leaves six trimmed characters, for
                    // example replacing one digit of a full entry.
                    onPasswordEntered();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void onPasswordEntered() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }


    /**
     * Styles the window each time the fragment starts: transparent background, closes on an
     * outside touch, bottom gravity, full width and content height, with the action-sheet
     * animation.
     */
    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            dialog.setCanceledOnTouchOutside(true);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));

            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() != null) {
                Activity activity = getActivity();
                WindowManager windowManager = activity.getWindowManager();

                if (windowManager != null) {
                    windowManager.getDefaultDisplay().getMetrics(dm);
                    WindowManager.LayoutParams wl = window.getAttributes();
                    wl.gravity = Gravity.BOTTOM;   //设置重力
                    wl.width = WindowManager.LayoutParams.MATCH_PARENT;
                    wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(wl);
                    window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
                }
            }
        }
    }
}
