/*
 * Hosts one fragment in a FrameLayout created in code, chosen by the "fragment_flag" int extra.
 * Flag 3 shows a web page, and flags 21 and 22 show cash records created with 1 and 4. The static
 * starters set AppConfig3.fromInnerPage before launching, and going back may open MainActivity
 * before this activity finishes.
 */
package com.live.fox.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.live.fox.AppConfig3;
import com.live.fox.MainActivity;
import com.live.fox.SplashActivity;
import com.live.fox.base.BaseActivity;
import com.live.fox.common.CommonApp;
import com.live.fox.ui.mine.activity.moneyout.CashRecordFragment;
import com.live.fox.ui.web.WebFragment;
import com.tencent.android.tpush.TpnsActivity;

public class FragmentContentActivity extends BaseActivity {

    public static void startCashRecord(Context cxt) {
        AppConfig3.fromInnerPage = true;
        Intent intent = new Intent(cxt, FragmentContentActivity.class);
        intent.putExtra("fragment_flag", 21);
        cxt.startActivity(intent);
    }

    public static void startWeb(Context context, String title, String url) {
        AppConfig3.fromInnerPage = true;
        Intent intent = new Intent(context, FragmentContentActivity.class);
        intent.putExtra("fragment_flag", 3);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Any other flag, including the default 0, loads nothing and leaves the frame empty.
     */
    public void handleIntent(Intent intent) {
        int type = intent.getIntExtra("fragment_flag", 0);
        switch (type) {
            case 3:
                loadFragment(android.R.id.widget_frame, WebFragment.newInstance(getIntent().getStringExtra("url"), true));
                break;
            case 21:
                loadFragment(android.R.id.widget_frame, CashRecordFragment.newInstance(1));
                break;
            case 22:
                loadFragment(android.R.id.widget_frame, CashRecordFragment.newInstance(4));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When CommonApp.initialized is set, it is cleared and MainActivity opens on tab 0 if the
        // tracked activity is null, MainActivity, TpnsActivity or SplashActivity. Clearing the
        // flag first means this runs at most once until the flag is set again.
        AppConfig3.fromInnerPage = true;
        if (CommonApp.initialized) {
            CommonApp.initialized = false;
            Activity curActivity = CommonApp.activityRef.get();
            if (curActivity == null || curActivity instanceof MainActivity || curActivity instanceof TpnsActivity
                    || curActivity instanceof SplashActivity) {
                MainActivity.start(FragmentContentActivity.this, 0);
            }
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The frame gets the widget_frame id before handleIntent runs, so loadFragment can place
        // fragments into it.
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setId(android.R.id.widget_frame);
        setContentView(frameLayout);
        handleIntent(getIntent());
    }
}
