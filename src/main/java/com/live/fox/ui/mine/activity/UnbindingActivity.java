/*
 * Shows an unbinding screen. It reads type, logo, name and phone from the intent, loads the logo,
 * and opens an unbind code dialog when tvUnbind is tapped. The dialog is built once in initViews
 * with type, phone and name. Its success callback closes this screen, and onDestroy cancels its
 * countdown.
 */
package com.live.fox.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.live.fox.R;
import com.live.fox.base.BaseActivity;
import com.live.fox.dialog.UnbindCodeDialog;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.StatusBarUtils;

public class UnbindingActivity extends BaseActivity implements View.OnClickListener {
    private String type;
    private String logo;
    private String name;
    private String phone;

    private ImageView logoView;
    private UnbindCodeDialog unbindDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unbinding_activity);

        initViews();
    }

    private void initViews() {
        StatusBarUtils.setDarkMode(this, false);

        type = getIntent().getStringExtra("type");
        logo = getIntent().getStringExtra("logo");
        name = getIntent().getStringExtra("name");
        phone  = getIntent().getStringExtra("phone");

        logoView = findViewById(R.id.ivLogo);
        ImageLoader.loadDefaultImageWithError(this, logo, logoView);

        // The dialog is built up front so onClick can show it and onDestroy can stop its
        // countdown; a successful unbind finishes this activity.
        unbindDialog = new UnbindCodeDialog(this, type, phone, name);
        unbindDialog.setCallback(new UnbindCodeDialog.OnUnbindSuccessListener() {
            @Override
            public void onUnbindSuccess() {
                finish();
            }
        });

        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.tvUnbind).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initViews has created the dialog.
        if (unbindDialog != null) {
            unbindDialog.cancelCountDown();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvUnbind:
                unbindDialog.show();
                break;
        }
    }

    public static void start(Context context, String type, String logo, String name, String phone) {
        // Extras go under the same four keys initViews reads; any of them may be null and is
        // passed on as is.
        Intent intent = new Intent(context, UnbindingActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("logo", logo);
        intent.putExtra("name", name);
        intent.putExtra("phone", phone);

        context.startActivity(intent);
    }
}
