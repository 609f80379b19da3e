/*
 * Shows the settings menu, whose rows open other screens, clear the app's cache or sign out.
 * initViews sends every row's click to onClick and shows the cache size, which sizeOf totals by
 * walking getCacheDir recursively. Clearing deletes everything inside that directory through
 * deleteContents and then measures it again. Signing out first asks in a two-button dialog, and
 * onDialogConfirm does the sign-out itself.
 */
package com.live.fox.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.dialog.ActionDialog;
import com.live.fox.dialog.DialogHelper;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.ui.language.MultiLanguageActivity;
import com.live.fox.ui.login.LoginModeSelActivity;
import com.live.fox.ui.mine.activity.kefu.ServicesActivity;
import com.live.fox.utils.UserManager;

import java.io.File;

/**
 * Settings: profile, black list, linked accounts, language, customer service, clearing the cache and signing out.
 */
public class SettingActivity extends BaseActivity {

    private TextView cacheSizeView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.mine_setting));
        cacheSizeView = findViewById(R.id.tv_setting_cache_size);
        int[] ids = {R.id.tv_setting_edit_info, R.id.tv_setting_black_list, R.id.tv_setting_third_accounts, R.id.tv_setting_language,
                R.id.tv_setting_services, R.id.tv_setting_clear_cache, R.id.tv_setting_logout};
        for (int id : ids) {
            // The activity itself is the listener, so every row lands in onClick below.
            findViewById(id).setOnClickListener(this);
        }
        showCacheSize();
    }

    private void showCacheSize() {
        // Integer division rounds down to whole kilobytes: 1536 bytes shows "1 KB", and anything
        // under 1024 shows "0 KB".
        cacheSizeView.setText(sizeOf(getCacheDir()) / 1024 + " KB");
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        // listFiles returns null for a plain file, so its length is counted. An empty directory
        // returns an empty array and adds 0.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first because File.delete fails on a non-empty directory; the
            // cache directory itself is kept.
            deleteContents(child);
            // The result of delete is ignored, and the size shown afterwards still counts whatever
            // remains.
            child.delete();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_setting_edit_info:
                if (UserManager.checkLogin(this)) { // the profile edited is the signed-in user's
                    EditUserInfoActivity.start(this);
                }
                break;
            case R.id.tv_setting_black_list:
                // Black list, language and services open without a sign-in check.
                BlackLIstActivity.start(this);
                break;
            case R.id.tv_setting_third_accounts:
                if (UserManager.checkLogin(this)) { // the linked accounts are the signed-in user's
                    ThirdAccountActivity.start(this);
                }
                break;
            case R.id.tv_setting_language:
                MultiLanguageActivity.start(this);
                break;
            case R.id.tv_setting_services:
                ServicesActivity.start(this);
                break;
            case R.id.tv_setting_clear_cache:
                deleteContents(getCacheDir());
                // Measured again after deleting, so the label shows what is left rather than a
                // fixed zero.
                showCacheSize();
                showToast(true, getString(R.string.mine_cache_cleared));
                break;
            case R.id.tv_setting_logout:
                DialogHelper.showTwoButtonDialog(this, getString(R.string.mine_logout_confirm),
                        SettingDialogClickListener2.INSTANCE, new SettingDialogClickListener(this));
                break;
            default:
                // Ids not handled here go to the base class's handler.
                super.onClick(view);
        }
    }

    /** Signs out and opens the sign-in choice. */
    public void onDialogConfirm(View view, ActionDialog dialog) {
        // Dismissed first, since the activity finishes right after.
        dialog.dismiss();
        UserManager.logout();
        LoginModeSelActivity.start(this);
        // finish takes settings off the back stack, so pressing back after signing out does not
        // return here.
        finish();
    }

    public static void onDialogCancel(View view, ActionDialog dialog) {
        dialog.dismiss();
    }
}
