/*
 * Offers three ways to continue with a Facebook token: bind as a new account, bind to a registered
 * one, or skip. The first two open FacebookBindActivity with type "2" or "1" and pass on the
 * token, uid and login type read from the launch extras. Skip asks checkFacebookAccount for a
 * login token and, if one comes back, runs loginWithToken, which stores the token, loads the user
 * info and opens MainActivity. A fixed list of three tips is shown in a RecyclerView.
 */
package com.live.fox.ui.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.AppConfig3;
import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.api.AccountApi;
import com.live.fox.api.ApiClient2;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.FacebookLogin;
import com.live.fox.entity.FacebookTip;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.utils.ActivityUtils2;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FacebookChooseActivity extends BaseActivity {

    RecyclerView rv;
    /**
     * Empty until initData replaces it with the faceToken extra, which is null if the extra is
     * missing; it is passed on both to FacebookBindActivity and to checkFacebookAccount.
     */
    private String faceToken = "";
    private long uid;
    private String loginType;

    @Override
    protected void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_facebook_choose;
    }

    @Override
    protected void initExtras() {
        initTitleBar();
        initStatusBar();
    }

    /**
     * Sets AppConfig3.inLoginFlow before starting the activity; the extra keys must match the ones
     * initData reads.
     */
    public static void launch(Context context, String faceToken, long uid, String loginType) {
        AppConfig3.inLoginFlow = true;
        Intent i = new Intent(context,FacebookChooseActivity.class);
        i.putExtra("faceToken",faceToken);
        i.putExtra("uid", uid);
        i.putExtra("loginType",loginType);
        context.startActivity(i);
    }

    public void initData() {
        StatusBarUtils.setLightStatusBar(this, false);
        this.faceToken = getIntent().getStringExtra("faceToken");
        this.loginType = getIntent().getStringExtra("loginType");
        // uid falls back to 0 when the extra is absent.
        this.uid = getIntent().getLongExtra("uid", 0);
        rv = findViewById(R.id.rv);
        // Taps on these four views are handled by this activity's onClick.
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.layRegistered).setOnClickListener(this);
        findViewById(R.id.layNew).setOnClickListener(this);
        findViewById(R.id.laySkip).setOnClickListener(this);
        initTipList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds three FacebookTip entries from fixed string resources, in order, and shows them in a
     * vertical list; convert fills each row's title and content.
     */
    private void initTipList(){
        List<FacebookTip> list = new ArrayList<>();

        FacebookTip l1 = new FacebookTip();
        l1.setTitle(getString(R.string.choose_tip_title1));
        l1.setContent(getString(R.string.choose_tip_content1));
        list.add(l1);


        FacebookTip l2 = new FacebookTip();
        l2.setTitle(getString(R.string.choose_tip_title2));
        l2.setContent(getString(R.string.choose_tip_content2));
        list.add(l2);


        FacebookTip l3 = new FacebookTip();
        l3.setTitle(getString(R.string.choose_tip_title3));
        l3.setContent(getString(R.string.choose_tip_content3));
        list.add(l3);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(linearLayoutManager);
        BaseQuickAdapter<FacebookTip, BaseViewHolder> adapter =
                new BaseQuickAdapter<FacebookTip, BaseViewHolder>(R.layout.item_facebook_tip, list) {
            @Override
            protected void convert(BaseViewHolder helper, FacebookTip item) {
                helper.setText(R.id.tvTitle, item.getTitle());
                helper.setText(R.id.tvContent, item.getContent());
            }
        };
        rv.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.layNew:
                // "2" is used for the new-account option and "1" for the registered one;
                // FacebookBindActivity keeps this value as registerType.
                FacebookBindActivity.launch(this, "2", faceToken, uid ,
                        loginType);
                break;
            case R.id.layRegistered:
                FacebookBindActivity.launch(this, "1", faceToken, uid,
                        loginType);
                break;
            case R.id.laySkip:
                jumpToBinding(faceToken);
                break;
            default:
                break;
        }
    }

    /**
     * Both 200 and 0 count as success here, but only a non-empty token leads to login. A success
     * with an empty token just hides the loading view and stays on this screen, while a failure
     * also shows the message.
     */
    private void jumpToBinding(String authKey) {
        Log.e("facebookLogin", "=====jumpBanding=======>" + authKey);
        showLoading();
        AccountApi.getInstance().checkFacebookAccount(loginType, authKey, new ResultCallback<FacebookLogin>() {
            @Override
            public void onResult(int code, String msg, FacebookLogin facebookLogin) {
                if ((code == 200 || code == 0) && facebookLogin != null) {
                    if (!TextUtils.isEmpty(facebookLogin.getToken())) {
                        loginWithToken(facebookLogin.getToken());
                    } else {
                        hideLoading();
                    }
                } else {
                    ToastUtils.showToast(msg);
                    hideLoading();
                }
            }
        });

    }

    /**
     * The token is saved before getUserInfo(-1L) runs and cleared again on failure, and the
     * message is shown for every failure code except 993; on success MainActivity is started and
     * this screen finishes.
     */
    public void loginWithToken(String token) {

        showLoading();
        AppConfig.saveToken(token);

        ApiClient2.getInstance().getUserInfo(-1L, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                Log.e("onSuccess", "============>" + code);
                hideLoading();

                if (code == 0) {
                    UserManager.saveUserInfo(data);
                    UserManager.clearUser();
                    MobclickAgent.onProfileSignIn(String.valueOf(UserManager.getUser().getUid()));

                    ActivityUtils2.finishOthers(LoginModeSelActivity.class);
                    MainActivity.start(FacebookChooseActivity.this);
                    finish();
                } else {
                    AppConfig.clearToken();
                    if (code != 993) {
                        ToastUtils.showToast(msg);
                    }
                }
            }
        });
    }
}
