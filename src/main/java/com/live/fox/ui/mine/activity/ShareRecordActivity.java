/*
 * Lists the user's share-income entries, each with a nickname, avatar and lottery and gift income,
 * or an empty-state layout when there are none. onCreate looks up the views, builds the adapter
 * over incomeList, turns off the refresh gestures and calls loadData once. loadData uses the
 * isRefresh flag to choose between resetting and advancing pageIndex, then its callback closes the
 * matching refresh indicator, updates incomeList and redraws the adapter. onRefresh and onLoadMore
 * set isRefresh before calling loadData.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.AppConfig3;
import com.live.fox.R;
import com.live.fox.api.PromotionApi;
import com.live.fox.base.BaseActivity;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.ShareIncomeInfo;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ShareRecordActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout noDataLayout;

    private BaseQuickAdapter adapter;

    /**
     * pageIndex is 0 after a refresh and goes up by one on each load-more. The callback clears
     * incomeList only when pageIndex is 0.
     */
    private int pageIndex = 0;
    private boolean isRefresh = true;

    private List<ShareIncomeInfo> incomeList = new ArrayList<>();

    private void loadData() {
        // Guards against a call made before onCreate has found the refresh layout, since the
        // callback uses it.
        if (refreshLayout == null) {
            return;
        }
        if (isRefresh) {
            pageIndex = 0;
        } else {
            pageIndex++;
        }

        PromotionApi.getInstance().getShareIncomeDetail(0, new ResultCallback<List<ShareIncomeInfo>>() {
            @Override
            public void onResult(int code, String msg, List<ShareIncomeInfo> list) {
                // Closes whichever indicator belongs to this request. isRefresh is read when the
                // reply arrives, not when the request was sent.
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                if (list != null) {
                    LogUtils.log(code + "," + msg + "," + list);
                }
                if (code == 0) {
                    if (pageIndex == 0) {
                        incomeList.clear();
                    }
                    if (list != null) {
                        incomeList.addAll(list);
                    }
                    // Shows either the list or the no-data layout, never both. This covers a
                    // successful reply that leaves the list empty.
                    if (incomeList != null && incomeList.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLayout.setVisibility(View.GONE);
                    } else {
                        noDataLayout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    // Redrawing every row also re-evaluates the divider rule, so the row that was
                    // last before an append gets its divider back.
                    adapter.notifyDataSetChanged();
                } else {
                    // On a failure the list and the empty-state view stay as they were, and only
                    // the message is shown.
                    ToastUtils.showToast(msg);
                }
            }
        });
    }

    public static void start(Context context) {
        AppConfig3.innerJump = true;
        Intent intent = new Intent(context, ShareRecordActivity.class);
        context.startActivity(intent);
    }

    public void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter is built over incomeList, so loadData changes that list in place and then
        // notifies the adapter.
        adapter = new BaseQuickAdapter<ShareIncomeInfo, BaseViewHolder>(R.layout.item_share, incomeList) {
            @Override
            protected void convert(BaseViewHolder helper, final ShareIncomeInfo item) {
                helper.setText(R.id.tv_name, item.getNickname());
                ImageLoader.loadImageDefault(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_head));
                // Hides the divider on the final row only, comparing the row's adapter position
                // with incomeList's last index.
                if (helper.getAdapterPosition() == incomeList.size() - 1) {
                    helper.setGone(R.id.vLine, false);
                } else {
                    helper.setGone(R.id.vLine, true);
                }
                helper.setText(R.id.tvBack, item.getLotteryIncome());
                helper.setText(R.id.tvGift, item.getGiftIncome());
            }
        };

        recyclerView.setAdapter(adapter);
    }

    public void onBackClick(View view) {
        goBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_recod_list);
        StatusBarUtils.setStatusBar(this, false);

        findViewById(R.id.common_title_back).setOnClickListener(new ShareRecordClickListener(this));
        ((TextView)findViewById(R.id.common_title_title)).setText(getString(R.string.revenue_record));

        recyclerView = (RecyclerView) findViewById(R.id.refresh_recycler_view);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_refresh_layout);
        noDataLayout = (LinearLayout) findViewById(R.id.layNoData);

        initRecycler();

        // Pull-to-refresh and load-more are both switched off here. The listeners set below are
        // attached but get no gesture from the user while these stay disabled.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableLoadMore(false);

        refreshLayout.setOnRefreshListener(new ShareRecordRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new ShareRecordLoadMoreListener(this));

        loadData();
    }

    public void onRefresh(RefreshLayout layout) {
        isRefresh = true;
        loadData();
    }

    public void onLoadMore(RefreshLayout layout) {
        isRefresh = false;
        loadData();
    }
}
