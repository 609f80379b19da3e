/*
 * Shows whether the user has a phone number bound and lists their third-party accounts with a
 * bound or unbound status, and lets them bind or unbind those accounts. Each resume reads the
 * phone from UserManager into phoneNumber and reloads the account list from AccountApi into
 * thirdInfoList, which the adapter renders. Tapping an unbound row starts a Facebook or Zalo
 * login, and the SDK result comes back through onActivityResult into the registered callbacks.
 * Those callbacks either send the token to bindThirdAccount or, with no phone set, open
 * FacebookBindActivity. phoneNumber is the shared state that picks the branch in every click and
 * callback.
 */
package com.live.fox.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.live.fox.R;
import com.live.fox.api.AccountApi;
import com.live.fox.api.RequestParams;
import com.live.fox.base.BaseActivity;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.ActionDialog;
import com.live.fox.dialog.DialogHelper;
import com.live.fox.entity.ThirdInfo;
import com.live.fox.ui.login.FacebookBindActivity;
import com.live.fox.ui.login.LoginForgetActivity;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.UserManager;
import com.zing.zalo.zalosdk.oauth.LoginVia;
import com.zing.zalo.zalosdk.oauth.OAuthCompleteListener;
import com.zing.zalo.zalosdk.oauth.OauthResponse;
import com.zing.zalo.zalosdk.oauth.ZaloSDK;
import com.zing.zalo.zalosdk.oauth.model.ErrorResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ThirdAccountActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private LinearLayout layPhone, layPassword, layTip;
    private TextView tvPhone;

    private BaseQuickAdapter thirdAdapter;
    private String phoneNumber;
    /**
     * Backing list handed to the adapter. It is only cleared and refilled, never reassigned, so
     * the adapter keeps seeing the same list and positions in onItemClick index straight into it.
     */
    private List<ThirdInfo> thirdInfoList = new ArrayList<>();
    /**
     * Created in initViews during onCreate, before any login can start, so onActivityResult can
     * forward to it without a null check.
     */
    public CallbackManager facebookCallbackManager;

    /**
     * Counts code 200 or 0 with non-null data as success. On any other result the previously shown
     * list stays as it is. It is called on every resume and after each successful bind.
     */
    private void loadThirdInfo() {
        AccountApi.getInstance().getThirdInfoList(new ResultCallback<List<ThirdInfo>>() {
            @Override
            public void onResult(int code, String msg, List<ThirdInfo> data) {
                if ((code == 200 || code == 0) && data != null) {
                    thirdInfoList.clear();
                    thirdInfoList.addAll(data);
                    thirdAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Each row shows the icon, name and a status label taken from isFlagBanging: bound in
        // grey, unbound in pink.
        thirdAdapter = new BaseQuickAdapter<ThirdInfo, BaseViewHolder>(R.layout.item_third_info, thirdInfoList) {
            @Override
            protected void convert(BaseViewHolder holder, ThirdInfo item) {
                ImageLoader.loadDefaultImageWithError(ThirdAccountActivity.this, item.getIcon(), (ImageView) holder.getView(R.id.ivLogo));
                holder.setText(R.id.tvName, item.getName());
                TextView tvStatus = (TextView) holder.getView(R.id.tvStatus);
                if (item.isFlagBanging()) {
                    tvStatus.setText(getString(R.string.bound));
                    tvStatus.setTextColor(getResources().getColor(R.color.color9999));
                } else {
                    tvStatus.setText(getString(R.string.unbound));
                    tvStatus.setTextColor(getResources().getColor(R.color.colorFC708B));
                }
            }
        };
        recyclerView.setAdapter(thirdAdapter);
        // The click listener is built around this activity; row taps are handled in onItemClick.
        thirdAdapter.setOnItemClickListener(new ThirdAccountItemClickListener(this));
    }

    private void initViews() {
        StatusBarUtils.setStatusBar(this, false);
        tvPhone = findViewById(R.id.tvPhone);
        layPhone = findViewById(R.id.layPhone);
        layPassword = findViewById(R.id.layPassword);
        layTip = findViewById(R.id.layTip);
        recyclerView = findViewById(R.id.recyclerView);

        findViewById(R.id.ivBack).setOnClickListener(this);
        layPassword.setOnClickListener(this);
        layPhone.setOnClickListener(this);

        setupRecyclerView();

        // facebook callback
        facebookCallbackManager = CallbackManager.Factory.create();
        // Facebook results arrive here only after onActivityResult forwards them. With no phone
        // bound the token is not used and the user is sent to the phone-binding screen instead.
        // Cancel and error are ignored.
        LoginManager.getInstance().registerCallback(facebookCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                if (TextUtils.isEmpty(phoneNumber)) {
                    Log.e("uid", "======uid=======>" + UserManager.getUser().getUid());
                    FacebookBindActivity.launch(ThirdAccountActivity.this,"3", AppConfig.getBindParam(), UserManager.getUser().getUid(), "");
                } else {
                    bindThirdAccount("facebook", loginResult.getAccessToken().getToken());
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {
            }
        });
    }

    /**
     * Plain launcher with no extras; all state is loaded in onCreate and onResume.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ThirdAccountActivity.class);
        context.startActivity(intent);
    }

    /**
     * Sends uid, the SDK token or code, and the type name ("facebook" or "zalo") to the server.
     * The loading dialog is hidden on every result. Only a success with non-null data reloads the
     * list, which is what flips the row to bound; a failure shows nothing.
     */
    private void bindThirdAccount(String type, String accessToken) {
        showLoadingDialog();
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("uid", UserManager.getUser().getUid());
        params.put("accessToken", accessToken);
        params.put("type", type);
        AccountApi.getInstance().bindThirdAccount(params, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                hideLoadingDialog();
                if ((code == 200 || code == 0) && data != null) {
                    loadThirdInfo();
                }
            }
        });
    }

    /**
     * The cancel button uses a shared listener instance; the confirm button's listener carries the
     * row type so onBindDialogConfirm knows which login to start.
     */
    private void showBindPhoneTip(String type) {
        DialogHelper.showChoiceDialog(this, getString(R.string.bind_phone_tip), getString(R.string.cancel), getString(R.string.bind),
                ThirdAccountDialogClickListener2.INSTANCE, new ThirdAccountDialogClickListener(this, type));

    }

    /** The cancel button of the bind-phone prompt. */
    static void onDialogButtonClick(View view, ActionDialog dialog) {
        dialog.dismiss();
    }

    /**
     * Bound row: with no phone the bind-phone prompt opens, otherwise UnbindingActivity opens with
     * the row's details and the phone. Unbound row: Facebook logs out first so the login runs as a
     * fresh session, and Zalo opens its app-or-web OAuth. Any other type does nothing.
     */
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ThirdInfo item = thirdInfoList.get(position);
        String type = item.getType();
        if (item.isFlagBanging()) {
            if (TextUtils.isEmpty(phoneNumber)) {
                showBindPhoneTip(item.getType());
            } else {
                UnbindingActivity.start(this, item.getType(), item.getIcon(), item.getName(), phoneNumber);
            }
        } else {
            if (type.equals("facebook")) {
                LoginManager.getInstance().logOut();
                LoginManager.getInstance().logInWithReadPermissions(ThirdAccountActivity.this, Arrays.asList("public_profile"));
            } else if (type.equals("zalo")) {
                ZaloSDK.Instance.authenticateZaloWithAuthenType(this, LoginVia.APP_OR_WEB, null, zaloListener);
            }
        }
    }

    /**
     * phoneNumber is checked again after dismissing. It is normally still empty here, because the
     * prompt only opens without a phone, so this usually goes to the phone-binding screen.
     */
    public void onBindDialogConfirm(String type, View view, ActionDialog dialog) {
        dialog.dismiss();
        if (TextUtils.isEmpty(phoneNumber)) {
            FacebookBindActivity.launch(ThirdAccountActivity.this,"3", AppConfig.getBindParam(), UserManager.getUser().getUid(), "");
        } else {
            if (type.equals("facebook")) {
                LoginManager.getInstance().logOut();
                LoginManager.getInstance().logInWithReadPermissions(ThirdAccountActivity.this, Arrays.asList("public_profile"));
            } else if (type.equals("zalo")) {
                ZaloSDK.Instance.authenticateZaloWithAuthenType(this, LoginVia.APP_OR_WEB, null, zaloListener);
            }
        }
    }

    /**
     * Both SDKs receive every result and each reacts only to its own request codes. Without this
     * forwarding neither login callback would fire.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        ZaloSDK.Instance.onActivityResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                this.finish();
                break;
            case R.id.layPhone:
                // With a phone already bound, tapping the phone row does nothing.
                if (TextUtils.isEmpty(phoneNumber)) {
                    Log.e("uid", "======uid=======>" + UserManager.getUser().getUid());
                    FacebookBindActivity.launch(ThirdAccountActivity.this, "3", AppConfig.getBindParam(), UserManager.getUser().getUid(), "");
                }
                break;
            case R.id.layPassword:

                // phoneNumber may be empty here, but the password row is only visible when a phone
                // is set.
                LoginForgetActivity.start(ThirdAccountActivity.this, phoneNumber, getString(R.string.password_change));
                break;
           default:
               break;
        }
    }

    /**
     * Zalo's OAuth code is sent to the server in the accessToken field under type "zalo", unless
     * no phone is bound.
     */
    OAuthCompleteListener zaloListener = new OAuthCompleteListener() {
        @Override
        public void onGetOAuthComplete(OauthResponse response) {
            String code = response.getOauthCode();
            Log.e("ZaloSDK", "--OkHttpClient--Complete----->" + code);
            if (TextUtils.isEmpty(phoneNumber)) {
                FacebookBindActivity.launch(ThirdAccountActivity.this, "3", AppConfig.getBindParam(), UserManager.getUser().getUid(), "");
            } else {
                bindThirdAccount("zalo", code);
            }
        }

        @Override
        public void onAuthenError(ErrorResponse errorResponse) {
            // Errors are only logged; the user sees no message.
            Log.e("ZaloSDK", "--OkHttpClient--Error----->" + errorResponse.getErrorMsg() + "==>" + errorResponse.getErrorReason() + "===>" + errorResponse.getErrorCode());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.third_account_activity);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showPhoneState();
        loadThirdInfo();
    }

    /**
     * Stores the phone that every click and login callback checks. Empty shows "unbound" in pink,
     * hides the password row and shows the tip; otherwise it shows the number in grey.
     */
    private void showPhoneState() {
        // 手机号
        phoneNumber = UserManager.getUser().getPhone();
        if (TextUtils.isEmpty(phoneNumber)) {
            layPassword.setVisibility(View.GONE);
            layTip.setVisibility(View.VISIBLE);
            tvPhone.setText(getString(R.string.unbound));
            tvPhone.setTextColor(getResources().getColor(R.color.colorFC708B));
        } else {
            layPassword.setVisibility(View.VISIBLE);
            layTip.setVisibility(View.GONE);
            tvPhone.setText(phoneNumber);
            tvPhone.setTextColor(getResources().getColor(R.color.color9999));
        }
    }
}
