/*
 * Shows the system notices stored as a JSON array under data in the gfsjnotice preferences, as a
 * list of received-message bubbles. onCreate sets the layout, then initViews parses the stored
 * notices into letters. initHeadViews builds the adapter, shows an empty view when nothing was
 * stored, and scrolls to the last entry. start sets the read flag in AppConfig3 before opening the
 * screen.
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
import com.live.fox.AppConfig3;
import com.live.fox.R;
import com.live.fox.base.BaseHeadActivity;
import com.live.fox.entity.Letter;
import com.live.fox.utils.ActivityUtils;
import com.live.fox.utils.DateUtils;
import com.live.fox.utils.JsonUtils;
import com.live.fox.utils.SpUtils;
import com.live.fox.utils.StatusBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SysNoticeActivity extends BaseHeadActivity{
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    BaseQuickAdapter adapter;
    List<Letter> letters = new ArrayList<>();

    private void initViews() {
        ActivityUtils.setup(this);
        StatusBarUtils.setStatusBarMode(this, false);
        setHeadTitleOnly(getString(R.string.systemNotification), true, true);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.rv_);
        // Notices are parsed once at creation, so ones stored later appear only when the screen
        // opens again.
        String gfsjnotice =  SpUtils.getInstance("gfsjnotice").getStringOrEmpty("data");
        letters.addAll(JsonUtils.parseJsonArray(gfsjnotice,Letter[].class));
        initHeadViews();
    }
    /**
     * The read flag is set as soon as the screen is requested, before the activity starts.
     */
    public static void start(Context context) {
        AppConfig3.sysNoticeRead = true;
        Intent intent = new Intent(context, SysNoticeActivity.class);
        context.startActivity(intent);
    }

    public void initHeadViews() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setBackgroundColor(Color.parseColor("#F0F0F0"));
        recyclerView.setBackgroundColor(Color.parseColor("#F0F0F0"));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BaseQuickAdapter<Letter, BaseViewHolder>(R.layout.item_chat_receive, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, Letter msg) {
                helper.setVisible(R.id.chat_time, true);
                helper.setText(R.id.chat_time, DateUtils.formatDateTime(msg.getTimestamp()));
                helper.setText(R.id.tv_text, msg.getContent());
                ((TextView) helper.getView(R.id.tv_text)).setAutoLinkMask(Linkify.ALL);
                ((TextView) helper.getView(R.id.tv_text)).setMovementMethod(LinkMovementMethod.getInstance());
            }
        };
        recyclerView.setAdapter(adapter);

        // With no notices, the adapter gets the view_empty layout instead of data.
        if (letters.size() == 0) {
            ViewGroup parent = (ViewGroup) recyclerView.getParent();
            View view = LayoutInflater.from(this).inflate(R.layout.view_empty, parent, false);
            adapter.setEmptyView(view);
        } else {
            adapter.setNewData(letters);
        }
        // Opens the list at its last entry.
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initViews, which looks up its views by id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_recycle_view_with_refresh_margin16);
        initViews();
    }

}
