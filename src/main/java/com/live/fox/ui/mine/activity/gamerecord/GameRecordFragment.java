/*
 * One tab of the bet records: the user's bets on a lottery, page by page, all of them (tab 0) or
 * those not drawn (1), lost (2) or won (3). A row opens its detail in HNCPCaiDetailActivity.
 */
package com.live.fox.ui.mine.activity.gamerecord;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.api.LotteryApi;
import com.live.fox.base.BaseFragment;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.MyTouzuBean;
import com.live.fox.utils.DateUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class GameRecordFragment extends BaseFragment {

    private SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter<MyTouzuBean, BaseViewHolder> adapter;
    /**
     * Tab 0 shows every bet. Tabs 1 to 3 keep only bets whose award status equals tab - 1.
     */
    private int tab;
    private long uid;
    private String lotteryName;
    /**
     * Zero-based page sent to getBetRecords. A refresh resets it to 0.
     */
    private int page = 0;

    /**
     * onCreateView reads these arguments back under the same keys.
     */
    public static GameRecordFragment newInstance(int tab, long uid, String lotteryName, int recordType) {
        GameRecordFragment fragment = new GameRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tab", tab);
        bundle.putLong("uid", uid);
        bundle.putString("lotteryName", lotteryName);
        bundle.putInt("recordType", recordType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recycle_view_with_refresh, container, false);
        tab = getArguments().getInt("tab");
        uid = getArguments().getLong("uid");
        lotteryName = getArguments().getString("lotteryName");
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BaseQuickAdapter<MyTouzuBean, BaseViewHolder>(R.layout.item_game_record, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder holder, MyTouzuBean item) {
                holder.setText(R.id.tvRecordName, item.getNickName() + " " + item.getExpect());
                holder.setText(R.id.tvRecordAmount, String.valueOf(item.getBetAmount()));
                // Award status 0 reads as not drawn, 1 as lost, and any other value as won.
                holder.setText(R.id.tvRecordStatus, getString(item.getAwardStatus() == 0 ? R.string.weikaijiang
                        : item.getAwardStatus() == 1 ? R.string.shibai : R.string.zhongjiang));
                holder.setText(R.id.tvRecordTime, DateUtils.formatDateTime(item.getCreateTime()));
            }
        };
        adapter.setOnItemClickListener(new GameRecordItemClickListener(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> {
            // Pull to refresh starts over at page 0 and replaces the rows.
            page = 0;
            load(true);
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            // page moves forward before the request and load steps it back if the request fails,
            // so a retry asks for the same page.
            page++;
            load(false);
        });
        load(true);
        return rootView;
    }

    public void handleItemClick(BaseQuickAdapter adapter, View view, int position) {
        HNCPCaiDetailActivity.start(getActivity(), (MyTouzuBean) adapter.getItem(position));
    }

    private void load(final boolean isRefresh) {
        LotteryApi.getInstance().getBetRecords(uid, page, lotteryName, new ResultCallback<List<MyTouzuBean>>() {
            @Override
            public void onResult(int code, String msg, List<MyTouzuBean> list) {
                // Both indicators are stopped, whichever gesture started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (code != 0 || list == null) {
                    if (!isRefresh) {
                        page--;
                    }
                    showToast(msg);
                    return;
                }
                // A page of fewer than 10 rows is taken as the last one. The count is of rows
                // received, before the tab filter. For example, 10 rows with 3 won still allows
                // loading more on the won tab.
                if (list.size() < 10) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                List<MyTouzuBean> shown = new ArrayList<>();
                for (MyTouzuBean bean : list) {
                    // Tab 1 keeps status 0, tab 2 keeps status 1 (lost) and tab 3 keeps status 2
                    // (won).
                    if (tab == 0 || bean.getAwardStatus() == tab - 1) {
                        shown.add(bean);
                    }
                }
                // A refresh replaces the rows. Loading more appends them, which may add nothing if
                // no row matched the tab.
                if (isRefresh) {
                    adapter.setNewData(shown);
                } else {
                    adapter.addData(shown);
                }
            }
        });
    }
}
