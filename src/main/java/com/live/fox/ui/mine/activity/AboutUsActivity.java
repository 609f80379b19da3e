/*
 * Shows an about screen whose text joins a version label with the app's version name, and whose
 * back icon gets a click handler built around the activity.
 */
package com.live.fox.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.utils.AppUtils;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {
    ImageView ivBack;
    TextView tvVersion;

    public static void start(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.aboutus_activity;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // The format string puts two spaces between the label and the version name.
        tvVersion.setText(String.format("%s  %s", getString(R.string.setting_app_version), AppUtils.getVersionName()));
        ivBack.setOnClickListener(new BackClickListener(this));
    }

    @Override
    protected void initViews() {
        initData();
        initStatusBar();
    }

    /**
     * Closes the screen with finish, so the user returns to whatever screen opened it.
     */
    public void onBackClick(View v) {
        finish();
    }

}
