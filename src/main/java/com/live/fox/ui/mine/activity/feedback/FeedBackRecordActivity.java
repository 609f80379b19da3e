/*
 * Lists the user's past feedback records in a pull-to-refresh list and opens a tapped record in
 * FeedBackDetailActivity. initViews creates the adapter before the first loadRecords, because the
 * response callback writes into that adapter. Each refresh calls loadRecords again. The tapped
 * position is remembered so that onResume, on return from the detail screen, can change that
 * record's status from 1 to 2 locally and redraw the list.
 */
package com.live.fox.ui.mine.activity.feedback;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.api.ApiClient2;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.FeedBackRecordEntity;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.utils.DateUtils;
import com.live.fox.utils.ImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class FeedBackRecordActivity extends BaseActivity {

    ImageView ivBack;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    private BaseQuickAdapter adapter;
    /**
     * -1 means no record has been opened yet, and onResume skips its update in that case.
     */
    private int selectedPosition = -1;

    @Override
    protected void initViews() {
        showStatusBarPlaceholder();
        hideActionBar();
        ivBack.setOnClickListener(new RecordBackClickListener(this));
        // Must come before loadRecords, because both callbacks use the adapter.
        setupRecycler();
        loadRecords();
        refreshLayout.finishLoadMoreWithNoMoreData();
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(new RecordRefreshListener(this));
    }

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_record;
    }

    /**
     * Both callbacks make the same two refreshLayout calls first, so error and success settle the
     * refresh layout the same way.
     */
    private void loadRecords() {
        ApiClient2.getInstance().getFeedbackRecords(new ResultCallback<List<FeedBackRecordEntity>>() {
            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onResult(int codeNum, String message, List<FeedBackRecordEntity> data) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Only a zero code with a non-empty list replaces the data. Any other result shows
                // view_empty, and this branch does not call setNewData, so rows from an earlier
                // load stay in the adapter.
                if (codeNum == 0 && data != null && data.size() > 0) {
                    adapter.setNewData(data);
                } else {
                    // The recycler view's parent is passed as the container the empty layout is
                    // inflated into.
                    adapter.setEmptyView(R.layout.view_empty, (ViewGroup) recyclerView.getParent());
                }
            }
        });
    }

    private void setupRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<FeedBackRecordEntity, BaseViewHolder>(R.layout.item_feed_back_record) {
            @Override
            protected void convert(BaseViewHolder helper, FeedBackRecordEntity item) {
                ImageLoader.loadDefaultPlaceholder(FeedBackRecordActivity.this, item.getIcon(), (ImageView) helper.getView(R.id.ivTap));
                helper.setText(R.id.tvTapTitle, item.getName());
                helper.setText(R.id.tvTapTips, item.getContent());
                // createTime must be a numeric string here; unlike in the detail screen, it is
                // parsed without an emptiness check.
                helper.setText(R.id.tvTime, DateUtils.formatDateOnly(Long.parseLong(item.getCreateTime())));

                // The red dot shows only for status 1, the same unread state the detail screen
                // checks.
                helper.setGone(R.id.vRed, item.getStatus() == 1);
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecordItemClickListener(this));
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, FeedBackRecordActivity.class);
        activity.startActivity(intent);
    }

    public void onBackClick(View v) {
        finish();
    }

    /**
     * The position is saved before the detail screen starts, so onResume can update that row on
     * return.
     */
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedPosition = position;
        FeedBackDetailActivity.start(this, (FeedBackRecordEntity) adapter.getData().get(position));
    }

    /**
     * A refresh reloads the whole list in one call; there is no paging.
     */
    public void onRefresh(RefreshLayout refreshLayout) {
        loadRecords();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The opened record has been read in the detail screen, so drop its unread marker
        if (selectedPosition != -1) {
            // Rewrites the status in place instead of reloading the list, so returning makes no
            // network call. selectedPosition is never reset, so every later resume repeats this
            // for the same row, and the status check limits the repeats to a redraw.
            FeedBackRecordEntity entity = (FeedBackRecordEntity) adapter.getData().get(selectedPosition);
            if (entity.getStatus() == 1) {
                entity.setStatus(2);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
