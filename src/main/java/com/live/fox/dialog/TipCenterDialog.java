/*
 * Activity shown as a small centred card with a message and two buttons. Either start method sets
 * AppConfig3.isTipShown and launches it, optionally passing a "tips" extra. initViews sizes the
 * window, shows that text or a default string when the extra is empty, and wires the buttons: the
 * first closes the card and the second hands off to TipClickForwarder. onWifiClick opens the
 * system Wi-Fi picker and closes the card.
 */
package com.live.fox.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.live.fox.AppConfig3;
import com.live.fox.R;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.luck.picture.lib.tools.ScreenUtils;

public class TipCenterDialog extends BaseActivity {
    private TextView tipText;
    private TextView titleText;
    private Button firstButton;
    private Button secondButton;
    private String tips;

    /**
     * Sets the flag before launching, so it is already true while the activity starts.
     */
    public static void start(Context context) {
        AppConfig3.isTipShown = true;
        context.startActivity(new Intent(context, TipCenterDialog.class));
    }

    /**
     * A null or empty tips falls back to the default text in initViews.
     */
    public static void start(Context context, String tips) {
        AppConfig3.isTipShown = true;
        Intent intent = new Intent(context, TipCenterDialog.class);
        intent.putExtra("tips", tips);
        context.startActivity(intent);
    }



    public void onWifiClick(View view) {
        // 跳转到Android设置WLA列表
        Intent intent = new Intent();
        // Implicit action for the system Wi-Fi picker; finish then closes this card so it does not
        // stay behind the picker.
        intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
        startActivity(intent);
        finish();
    }

    public void showTips(String tips) {
        tipText.setVisibility(View.VISIBLE);
        tipText.setText(tips);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so the window is built with it.
        this.setTheme(R.style.bottom_activity_bg_style);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_tip_center;
    }

    @Override
    protected void initExtras() {

    }

    @Override
    protected void initViews() {

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setGravity(Gravity.CENTER);
        // Width is the screen width less 80dp and height is a fixed 200dp; for example, a
        // 1080px-wide screen at density 3 gives 840 by 600 pixels.
        getWindow().setLayout(ScreenUtils.getScreenWidth(this) - ScreenUtils.dip2px(this, 80),
                ScreenUtils.dip2px(this, 200));
        getWindow().setAttributes(getWindow().getAttributes());

        initStatusBar();
        initTitleBar();
        tipText = findViewById(R.id.tv_des);
        titleText = findViewById(R.id.tvPromptTitle);
        secondButton = findViewById(R.id.btn_2);
        firstButton = findViewById(R.id.btn_1);

        RelativeLayout reYZM = findViewById(R.id.reYZM);
        EditText yzmEdit = findViewById(R.id.etYZM);
        TextView tvYZM = findViewById(R.id.tvYZM);

        // Both start hidden; showTips makes the description visible again, while the title stays
        // hidden.
        titleText.setVisibility(View.GONE);
        tipText.setVisibility(View.GONE);

        tips = getIntent().getStringExtra("tips");

        if (TextUtils.isEmpty(tips)) {
            showTips(getString(R.string.net_work_off_tip_toset));
        } else {
            showTips(tips);
        }
        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        secondButton.setOnClickListener(new TipClickForwarder(this));

        // Overrides the transparent background set at the start of initViews, so shape_white_15
        // becomes the card's background.
        getWindow().setBackgroundDrawableResource(R.drawable.shape_white_15);

    }
}
