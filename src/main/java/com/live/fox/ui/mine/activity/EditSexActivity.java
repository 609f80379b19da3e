/*
 * Lets the user choose between two sex options and save the choice to the server. onCreate sets
 * the layout and calls initHeadViews, which marks the stored value (1 checks the boy row, 2 the
 * girl row) and keeps it in sex. Tapping either row updates sex and the checks. The header's
 * right-hand save text passes sex to modifySex, which writes it into the User and sends it with
 * ApiClient2. When the server returns code 0, the user is saved locally and the screen closes.
 */
package com.live.fox.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.live.fox.AppConfig3;
import com.live.fox.R;
import com.live.fox.api.ApiClient2;
import com.live.fox.base.BaseHeadActivity;
import com.live.fox.common.ResultCallback;
import com.live.fox.cache.AppConfig;
import com.live.fox.entity.User;
import com.live.fox.utils.ActivityUtils;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.UserManager;
import com.lzy.okgo.model.Response;

public class EditSexActivity extends BaseHeadActivity implements View.OnClickListener {

    private ImageView girlImage;
    private ImageView boyImage;
    /**
     * Holds 1 or 2 after a choice. It stays 0 if the stored user had neither value and nothing was
     * tapped, and saving then sends 0.
     */
    private int sex = 0;

    private void initHeadViews() {
        ActivityUtils.attach(this);
        StatusBarUtils.setStatusBarStyle(this,false);
        setHeadWithRightText(getString(R.string.sex),true,getString(R.string.save),true);
        getRightText().setTextColor(getResources().getColor(R.color.colorPrimary));
        boyImage = (ImageView) findViewById(R.id.ivBoy);
        girlImage = (ImageView) findViewById(R.id.ivGirl);
        findViewById(R.id.relBoy).setOnClickListener(this);
        findViewById(R.id.relGirl).setOnClickListener(this);
        // Example: a stored sex of 2 shows girlImage and sets sex to 2, so saving without a tap
        // sends 2 again.
        if (UserManager.getUser().getSex() == 1) {
            boyImage.setVisibility(View.VISIBLE);
            sex = 1;
        } else if (UserManager.getUser().getSex() == 2) {
            girlImage.setVisibility(View.VISIBLE);
            sex = 2;
        }

        getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads sex at the moment of the click, so the row tapped last wins.
                modifySex(sex, 3);
            }
        });


    }

    public static void start(Context context) {
        // Sets the shared AppConfig3.editPageOpened flag before the launch, so it is true whenever
        // start has run.
        AppConfig3.editPageOpened = true;
        Intent intent = new Intent(context, EditSexActivity.class);
        context.startActivity(intent);
    }

    /**
     * A newSex below zero leaves the user's sex unchanged; messageType is passed to modifyUserInfo
     * as given.
     */
    public void modifySex(final int newSex, int messageType) {
        getSupportActionBar();
        final User info = UserManager.getUser();
        // info is changed before the request is built, so the request carries newSex.
        if (newSex >= 0 ) {
            info.setSex(newSex);
        }

        ApiClient2.getInstance().modifyUserInfo(info, messageType, new ResultCallback<String>() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                EditSexActivity.this.dismissLoadingDialog();
            }

            @Override
            public void onResult(int code, String message, String data) {
                if (!com.live.fox.utils.StringUtils.isEmpty((CharSequence) data)) {
                    com.live.fox.utils.LogUtils.debug("modifyUserInfo result : " + data);
                }
                EditSexActivity.this.dismissLoadingDialog();
                // Only code 0 counts as success: the user is stored through AppConfig.saveUser and
                // the screen finishes. Any other code shows the server's message and keeps the
                // screen open for another try.
                if (code == 0) {
                    if (newSex >= 0) {
                        info.setSex(newSex);
                    }
                    AppConfig.saveUser(info);
                    EditSexActivity.this.showToast(true, EditSexActivity.this.getString(R.string.modifySuccess));
                    EditSexActivity.this.finish();
                } else {
                    EditSexActivity.this.showToast(false, message);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the two row ids reach this method, because the save text has its own listener.
        switch (v.getId()) {
            case R.id.relBoy:
                boyImage.setVisibility(View.VISIBLE);
                girlImage.setVisibility(View.GONE);
                sex = 1;
                break;
            case R.id.relGirl:
                boyImage.setVisibility(View.GONE);
                girlImage.setVisibility(View.VISIBLE);
                sex = 2;
                break;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_sex);
        // Clearing FLAG_SECURE lets this window appear in screenshots and in the recent-apps
        // preview.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Must follow setContentView, because initHeadViews looks up ivBoy, ivGirl and both rows
        // by id.
        initHeadViews();
    }
}
