/*
 * Shows a paged, pull-to-refresh list of blocked users (Black items) and lets each one be removed.
 * onCreate sets the layout, and initViews finds the views, builds the adapter, registers refresh
 * and load-more listeners and requests the first page. loadData fetches the page held in the
 * shared pageNum: a refresh replaces the rows or shows an empty view, and a load-more appends
 * them. Any error code or failed request swaps the list for the error layout. Removing a row calls
 * the server first and drops the row from the adapter only when the answer has code 0.
 */
package com.live.fox.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.Transformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.live.fox.AppConfig3;
import com.live.fox.R;
import com.live.fox.api.ApiClient2;
import com.live.fox.base.BaseHeadActivity;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.Black;
import com.live.fox.utils.ActivityUtils;
import com.live.fox.utils.ChatSpanUtils;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.StatusBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class BlackLIstActivity extends BaseHeadActivity {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout emptyLayout;
    private TextView retryButton;

    /**
     * Zero-based page index sent to getBlackList; it is reset to 0 on refresh and raised by one
     * before each load-more, so the second page is requested with 1.
     */
    int pageNum = 0;

    BaseQuickAdapter adapter;


    private void initViews() {
        ActivityUtils.init(this);
        StatusBarUtils.setDarkMode(this, false);
        setHeadTitleOnly(getString(R.string.blackName), true, true);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.rv_);
        emptyLayout = findViewById(R.id.llCheckError);
        retryButton = findViewById(R.id.tvRetry);
        setupAdapter();
        // The first request runs while pageNum is still 0, so it fills the list from the start.
        loadData(true); // Load data initially
        initExtras();
        recyclerView.postDelayed(new BlackListRunnable(this), 500);
        retryButton.setOnClickListener(new BlackListClickListener(this));
    }

    /**
     * Raises the AppConfig3.isStartingActivity flag before launching, then opens this screen from
     * any Context.
     */
    public static void start(Context context) {
        AppConfig3.isStartingActivity = true;
        context.startActivity(new Intent(context, BlackLIstActivity.class));
    }

    public void initHeadViews() {
        setTopPaddingStatusBarHeight(toolbar);
    }

    public void setupAdapter() {

        LinearLayoutManager layoutManager =  new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BaseQuickAdapter<Black, BaseViewHolder>(R.layout.item_blacklist, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, Black item) {
                // Each row shows the avatar, with img_default as placeholder, and a name span
                // built from nickname, level and sex; the remove button is registered as a child
                // view so its taps go to the item-child listener and not to the row click.
                ImageLoader.loadCachedOrDownloadImage(context, "live", String.valueOf(item.getUid()), item.getAvatar(),  R.drawable.img_default, (ImageView)helper.getView(R.id.iv_head), new Transformation[0]);
                helper.setText(R.id.tv_name, ChatSpanUtils.getInstance().buildUserName(item.getNickname(),item.getUserLevel(),item.getSex(),context));
                helper.addOnClickListener(R.id.tv_removeblack);

            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BlackListItemChildClickListener(this));

        refreshLayout.setOnRefreshListener(new BlackListRefreshListener(this));
        // Load-more raises pageNum before fetching, then asks loadData to append the result.
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNum++;
                loadData(false); // load more
            }
        });
    }
    /**
     * Unblocks uid by calling setBlack with false. On code 0 the row with that uid is removed; any
     * other code shows the server message as a toast.
     */
    public void deleteBlack(int position,long uid){
        ApiClient2.getInstance().setBlack(uid,false, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String message, String data) {
                if (data != null) {
                    LogUtils.log(code + "," + message + "," + new Gson().toJson(data));
                }
                if (code == 0) {
                    List<Black> rows = adapter.getData();
                    for (int i = 0; i < rows.size(); i++) {
                        if (rows.get(i).getUid() == uid) {
                            adapter.remove(i);
                            break;
                        }
                    }
                } else {
                    BlackLIstActivity.this.showToast(false, message);
                }
            }
        });
    }
    /**
     * Only taps on the remove button start an unblock; the item at position supplies the uid.
     */
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Black b = (Black) adapter.getItem(position);
        if(view.getId() == R.id.tv_removeblack){
            deleteBlack(position,b.getUid());
        }
    }
    /**
     * Starts again from page 0 and replaces the list.
     */
    public void onRefresh(RefreshLayout refreshlayout) {
        pageNum = 0;
        loadData(true);
    }
    /**
     * Reloads as a refresh from page 0, so the rows are replaced.
     */
    public void onRetryClick(View view) {
        pageNum = 0;
        loadData(true);
    }
    /**
     * isRefresh chooses between replacing the adapter data and appending to it; the request always
     * sends 0 as its first argument and the shared pageNum as the page.
     */
    public void loadData(boolean isRefresh) {
        ApiClient2.getInstance().getBlackList(0, pageNum, new ResultCallback<List<Black>>() {
            @Override
            public void onResult(int code, String message, List<Black> homeLiveDataList) {
                if (homeLiveDataList != null) {
                    LogUtils.log(code + "," + message+","+ new Gson().toJson(homeLiveDataList));
                }
                if (code == 0) {
                    // A successful answer always brings the list back and hides the error layout,
                    // even after an earlier failed call.
                    refreshLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                        refreshLayout.setEnableRefresh(true);
                        // A null or empty first page shows the noList empty view instead of an
                        // empty list.
                        if (homeLiveDataList == null || homeLiveDataList.size() == 0) {
                            showEmptyView(getString(R.string.noList));
                        } else {
                            setToolbarVisible(true);
                            adapter.setNewData(homeLiveDataList);
                        }
                    } else {
                        refreshLayout.finishLoadMore();
                        if (homeLiveDataList != null) {
                            adapter.addData(homeLiveDataList);
                        }
                    }
                    // A page of fewer than 20 rows calls finishLoadMoreWithNoMoreData() on the refresh layout: 12 rows does,
                    // a full 20 does not, and a null list skips the check.
                    if (homeLiveDataList != null && homeLiveDataList.size() < 20) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // A non-zero code hides the list and shows the llCheckError layout instead.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    refreshLayout.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, which looks up its views by id.
        setContentView(R.layout.layout_recycle_view_with_refresh);
        initViews();
    }
}
