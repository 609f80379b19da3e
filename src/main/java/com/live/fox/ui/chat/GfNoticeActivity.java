/*
 * Shows stored system notices as a list of received-style chat rows. onCreate sets the layout and
 * then calls initViews, which finds the views, parses the JSON saved under the "data" key of the
 * "sysnotice" preferences into the notices list, and then calls setupRecyclerView. That method
 * attaches an adapter created with an empty list, then shows either an empty view or the loaded
 * notices and scrolls to the last row. start raises the AppConfig3.fromNoticeList flag before
 * launching the screen.
 */
package com.live.fox.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.live.fox.AppConfig3;
import com.live.fox.R;
import com.live.fox.base.BaseHeadActivity;
import com.live.fox.entity.LanguageUtilsEntity;
import com.live.fox.entity.SysNotice;
import com.live.fox.utils.ActivityUtils;
import com.live.fox.utils.DateUtils;
import com.live.fox.utils.JsonUtils;
import com.live.fox.utils.SpUtils;
import com.live.fox.utils.StatusBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class GfNoticeActivity extends BaseHeadActivity {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Created inside setupRecyclerView, so it is null until initViews has run.
     */
    BaseQuickAdapter adapter;
    List<SysNotice> notices = new ArrayList<>();

    private void initViews() {
        ActivityUtils.setTransparentStatus(this);
        StatusBarUtils.setLightStatusBar(this, false);
        setHeadTitleOnly(getString(R.string.app_name) + " " + getString(R.string.message), true, true);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.rv_);
        String json = SpUtils.getInstance("sysnotice").getStringOrEmpty("data");
        List<SysNotice> temp = JsonUtils.parseJsonArray(json, SysNotice[].class);
        // Notices are read once here, so the list does not change while the screen is open.
        notices.addAll(temp);

        // Must run after the views are found and notices is filled, since it uses both.
        setupRecyclerView();
    }

    public static void start(Context context) {
        // The shared flag is set before the activity starts, so it is already raised when this
        // screen is created.
        AppConfig3.fromNoticeList = true;
        Intent intent = new Intent(context, GfNoticeActivity.class);
        context.startActivity(intent);
    }

    public void setupRecyclerView() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setBackgroundColor(Color.parseColor("#F0F0F0"));
        recyclerView.setBackgroundColor(Color.parseColor("#F0F0F0"));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter = new BaseQuickAdapter<SysNotice, BaseViewHolder>(R.layout.item_chat_receive, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder holder, SysNotice letter) {
                // The receive layout is reused here, and its time view is forced visible on every
                // bind.
                holder.setVisible(R.id.chat_time, true);
                holder.setText(R.id.chat_time, DateUtils.formatDateTime(letter.getCreateTime()));
                // Every notice shows the same fixed drawable in place of an avatar.
                holder.setImageResource(R.id.head_view, R.drawable.gfgg);

                // JSON content holds the text in several languages
                if (letter.getContent().startsWith("{")){
                    Gson gson = new Gson();
                    LanguageUtilsEntity languageUtilsEntity=gson.fromJson(letter.getContent(),LanguageUtilsEntity.class);
                    // Content starting with "{" is parsed as LanguageUtilsEntity, and one
                    // language's text is chosen from it.
                    String language = LanguageUtilsEntity.getLanguage(languageUtilsEntity);
                    holder.setText(R.id.tv_text, language);
                }else {
                    holder.setText(R.id.tv_text, letter.getContent());
                }

                ((TextView) holder.getView(R.id.tv_text)).setAutoLinkMask(Linkify.ALL);
                ((TextView) holder.getView(R.id.tv_text)).setMovementMethod(LinkMovementMethod.getInstance());

            }
        });
        // With no stored notices, the adapter keeps its empty list and shows the inflated empty
        // view instead.
        if (notices.size()==0){
            ViewGroup parent= (ViewGroup) recyclerView.getParent();
            View empty= LayoutInflater.from(this).inflate(R.layout.view_empty,parent,false);
            adapter.setEmptyView(empty);
        }else {
            adapter.setNewData(notices);
        }

        // Scrolls to the last adapter position, so the final stored notice is visible first.
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because findViewById there needs these views.
        setContentView(R.layout.layout_recycle_view_with_refresh_margin16);
        initViews();
    }

}
