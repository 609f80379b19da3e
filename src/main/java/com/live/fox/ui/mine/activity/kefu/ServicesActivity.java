/*
 * Customer-service screen that lists service entries and acts on the one the user taps. onCreate
 * sets the layout and then initViews wires the back and help buttons, hides the action bar and
 * builds the list before asking the presenter to load data. The presenter hands entries back
 * through showServices, which replaces the adapter's contents. A tap on an entry's layNow child is
 * routed by the entry's type to one of the presenter's chat, dial, SMS or URL actions. The help
 * button opens a FAQ web page whose query string carries session and device details.
 */
package com.live.fox.ui.mine.activity.kefu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.live.fox.AppConfig3;
import com.live.fox.R;
import com.live.fox.adapter.decoration.SpaceItemDecoration;
import com.live.fox.base.MvpBaseHeadActivity;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.CommonApp;
import com.live.fox.entity.Kefu;
import com.live.fox.entity.LanguageUtilsEntity;
import com.live.fox.language.LocaleUtils;
import com.live.fox.ui.WebViewActivity;
import com.live.fox.utils.ActivityUtils;
import com.live.fox.utils.DeviceUtils;
import com.live.fox.utils.DisplayUtils;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.utils.density.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class ServicesActivity extends MvpBaseHeadActivity<ServicesPresenter> implements ServicesView {

    /**
     * Created in setupRecyclerView; showServices writes into it, so it must exist before any data
     * arrives.
     */
    BaseQuickAdapter serviceAdapter;

    RecyclerView recyclerView;
    private void initViews() {
        recyclerView = findViewById(R.id.rv_);
        findViewById(R.id.ivBack).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.relHelp).setOnClickListener(new HelpClickListener(this));
        ActivityUtils.setTransparentStatusBar(this);
        StatusBarUtils.setDarkMode(this, false);
        // getSupportActionBar can return null, so the header is hidden only when it exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setupRecyclerView();
        // Loading comes after setupRecyclerView so that serviceAdapter is ready even if the
        // presenter calls showServices right away.
        presenter.loadData();
    }

    @Override
    protected ServicesPresenter createPresenter() {
        return new ServicesPresenterImpl(this);
    }

    public static void start(Context context){
        // The static flag is set before the activity is launched.
        AppConfig3.isServicesOpened = true;
        Intent starter = new Intent(context, ServicesActivity.class);
        context.startActivity(starter);
    }

    public int getStatusBarHeight() {
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        // The visible frame's top edge is used as the status bar height; it reads 0 before the
        // window is laid out, so 60 px is returned instead, while a top of 72 returns 72.
        return statusBarHeight == 0?60:statusBarHeight;
    }

    public void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The 6 dp gap is converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(this,6f)));
        serviceAdapter = new BaseQuickAdapter<Kefu, BaseViewHolder>(R.layout.item_kefu, new ArrayList<Kefu>()) {
            @Override
            protected void convert(BaseViewHolder helper, Kefu kefu) {

                String tag = kefu.getNickname();
                // A nickname wrapped in braces is treated as JSON and parsed into
                // LanguageUtilsEntity, which picks the text to show; a plain nickname such as
                // "Support" is shown unchanged.
                if (!TextUtils.isEmpty(tag) && tag.startsWith("{") && tag.endsWith("}")) {
                    LanguageUtilsEntity languageUtilsEntity = new Gson().fromJson(tag, LanguageUtilsEntity.class);
                    tag = LanguageUtilsEntity.getLanguage(languageUtilsEntity);
                    helper.setText(R.id.tv_name, tag);
                } else {
                    helper.setText(R.id.tv_name, tag);
                }
                // In this adapter's setGone the boolean means visible, so an empty phone hides
                // tv_num and a non-empty one shows it with the number.
                if (TextUtils.isEmpty(kefu.getPhone())) {
                    helper.setGone(R.id.tv_num, false);
                } else {
                    helper.setGone(R.id.tv_num, true);
                    helper.setText(R.id.tv_num, kefu.getPhone());
                }
                Glide.with(ServicesActivity.this.context).load(kefu.getIcon()).into((ImageView) helper.getView(R.id.iv_logo));
                // Registering layNow makes only taps on that child reach the child click listener
                // below.
                helper.addOnClickListener(R.id.layNow);

            }
        };
        recyclerView.setAdapter(serviceAdapter);
        serviceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Kefu kefu = (Kefu) baseQuickAdapter.getItem(i);
                // Type 1 opens chat by custom id and type 4 dials the phone. Any other type sends
                // an SMS when the URL is empty and opens the URL otherwise, so type 2 with no URL
                // goes to sendSms.
                if (kefu.getType() == 1) {
                    presenter.openChat(kefu.getCustomId() + "",ServicesActivity.this);
                }else if(kefu.getType() == 4) {
                    presenter.dialPhone(kefu.getPhone() + "",ServicesActivity.this);
                } else {
                    if (TextUtils.isEmpty(kefu.getUrl())) {
                        presenter.sendSms(kefu.getPhone(),ServicesActivity.this);
                    } else {
                        presenter.openUrl(kefu.getUrl());
                    }
                }
            }
        });
    }

    public void onBackClick(View view) {
        Log.e("onClick", "=========finish======>");
        finish();
    }

    public void onHelpClick(View view) {
        Log.e("---------", DisplayUtils.px2dp(this,getStatusBarHeight())+"");
        // The FAQ link appends the token, device, uid (0 when no user is logged in), os, Android
        // id, language and safeTop, which is the status bar height converted from px to dp.
        WebViewActivity.startWebViewGoBack(this, true, "" , AppConfig.getBaseUrl() +  "/faq?token=" + AppConfig.getToken() + "&device=android&uid=" + (UserManager.getUser() != null ? UserManager.getUser().getUid() : 0L) + "&os=" + AppConfig3.osType+"&udid="+ DeviceUtils.getAndroidId(CommonApp.getInstance())+"&lang="+LocaleUtils.getLanguageCode()+"&safeTop=" + DisplayUtils.px2dp(this,getStatusBarHeight()));
    }

    @Override
    public void showServices(List<Kefu> kefus) {
        // setNewData swaps in the given list, replacing whatever was shown before.
        serviceAdapter.setNewData(kefus);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, since every findViewById there depends on it.
        setContentView(R.layout.kefu_activity);
        initViews();
    }
}
