/*
 * Opens a screen that hosts a single WebFragment for a given URL and title. The static start
 * helpers put the URL, title and an optional bean or back flag into the intent, and onCreate reads
 * them back to pick which fragment factory to call.
 */
package com.live.fox.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentTransaction;

import com.live.fox.R;
import com.live.fox.base.BaseActivity;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.utils.ActivityUtils;
import com.live.fox.utils.StatusBarUtils;

public class WebViewActivity extends BaseActivity {

    /**
     * Both defaults are replaced in onCreate by getStringExtra, which yields null when the extra
     * is absent.
     */
    private String url = "";
    private String title = "";
    private LiveListV2Entity.ListDataVosBean vosBean;
    private WebFragment webFragment;
    private boolean isGoBack;

    public static void startWebView(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    public static void startWebViewWithBean(Activity activity,
            String title, String url, LiveListV2Entity.ListDataVosBean vosBean) {

        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("vosBean", vosBean);
        activity.startActivity(intent);
    }

    public static void startWebViewGoBack(Activity activity, boolean isGoBack, String title,
            String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        // Only this helper sets isGoBack, so the other two helpers arrive in onCreate with the
        // default false.
        intent.putExtra("isGoBack", isGoBack);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_story_webview);

        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        vosBean = (LiveListV2Entity.ListDataVosBean) getIntent().getSerializableExtra("vosBean");
        // Missing isGoBack reads as false, which sends those launches to the plain factory below.
        isGoBack = getIntent().getBooleanExtra("isGoBack", false);
        Log.e("-----weburl--", url);

        // A null or empty title selects this extra setup, which applies a dark status-bar font and
        // a translucent status bar.
        if (TextUtils.isEmpty(title)) {
            ActivityUtils.start(this);
            StatusBarUtils.setStatusBarDarkFont(this, true);
            StatusBarUtils.setStatusBarTranslucent(this, true);
        }

        // The bean takes priority over the back flag: a launch with a bean and isGoBack true still
        // uses the bean overload, and the flag is ignored.
        if (null != vosBean) {
            webFragment = WebFragment.newInstance(url, title, vosBean);
        } else if (isGoBack) {
            webFragment = WebFragment.newInstance(isGoBack, url, title);
        } else {
            webFragment = WebFragment.newInstance(url, title);
        }

        // On recreation the fragment manager restores the fragment it already holds, so adding it
        // again would put a second copy in the container; commitNow attaches it before onCreate
        // returns.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.fl_container, webFragment);
            ft.commitNow();
        }
    }


}
