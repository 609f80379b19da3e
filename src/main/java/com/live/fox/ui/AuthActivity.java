/*
 * Shows an authentication screen whose submit button sends an auth request through the shared API
 * client and closes itself once the server reports success. onCreate inflates the layout and wires
 * the back and submit buttons. A submit click shows a loading indicator, and the request callback
 * hides it before reporting the outcome.
 */
package com.live.fox.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.live.fox.R;
import com.live.fox.api.ApiClient2;
import com.live.fox.base.BaseActivity;
import com.live.fox.common.ResultCallback;
import com.live.fox.utils.ActivityUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.AppConfig3;

public class AuthActivity extends BaseActivity implements View.OnClickListener {

    private void submitAuth() {
        showLoading();
        ApiClient2.getInstance();
        // The callback hides loading before showing any result. An errcode of 0 shows the
        // localized success text and finishes the activity; any other code shows the server's
        // errmsg and leaves the screen open for another attempt.
        ApiClient2.getInstance().auth(new ResultCallback<String>() {
            @Override
            public void onResult(int errcode, String errmsg, String detail) {
                if (detail != null) {
                    LogUtils.log(detail);
                }
                hideLoading();
                if (errcode == 0) {
                    showResult(true, getString(R.string.ninjijiao));
                    finish();
                } else {
                    showResult(false, errmsg);
                }
            }
        });
    }

    public static void start(Context context) {
        // Raises the shared refresh flag before launching, so AppConfig3.needRefresh is set
        // whenever this screen is opened through start.
        AppConfig3.needRefresh = true;
        Intent intent = new Intent(context, AuthActivity.class);
        context.startActivity(intent);
    }

    public void initView() {
        ActivityUtils.initActivity(this);
        StatusBarUtils.setStatusBar(this, false);
        findViewById(R.id.layout_back).setOnClickListener(this);
        findViewById(R.id.btn_).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_back) {
            finish();
        } else if (id == R.id.btn_) {
            submitAuth();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auth_activity);
        initView();
    }

}
