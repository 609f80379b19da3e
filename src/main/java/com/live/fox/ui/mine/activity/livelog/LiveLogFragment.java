/*
 * Shows a host's live-broadcast records for a chosen date range, with four totals above a paged
 * list whose rows expand to show more detail. initViews binds the views, sets both dates to today
 * and starts a refresh, and initRefresh wires pull-to-refresh and load-more to loadData. loadData
 * only allows spans under 30 days and passes millisecond bounds to requestRecords, whose callback
 * fills the totals and the list. The shared page counter is reset on refresh, raised on load-more,
 * and lowered again when the range is rejected. The date pickers write into the same from/to views
 * that loadData reads.
 */
package com.live.fox.ui.mine.activity.livelog;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.api.ApiClient2;
import com.live.fox.base.BaseFragment;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.ZbjlBean;
import com.live.fox.utils.DateUtils;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class LiveLogFragment extends BaseFragment implements View.OnClickListener {
    private TextView tvTotalTime, tvMoney, tvGift, tvCp, tvFrom, tvTo;
    private RecyclerView rvList;
    private SmartRefreshLayout refreshLayout;
    BaseQuickAdapter adapter;
    /**
     * Host id read from the arguments; it is set only in initRefresh, so it stays null when the
     * fragment has no arguments.
     */
    private Long uid;
    private LinearLayout llCheckError;
    /**
     * One pattern serves both the text shown in the date views and the parsing of that text back
     * into times.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
    /**
     * Zero-based page index sent with every request.
     */
    int page=0;
    /**
     * Adapter positions, kept as strings, whose rows are expanded; a refresh that brings rows
     * clears it because old positions no longer match the new data.
     */
    List<String> expandedPositions=new ArrayList<>();

    public LiveLogFragment() {

    }

    /**
     * Stores the uid in the arguments bundle, where initRefresh reads it back under the same "uid"
     * key.
     */
    public static LiveLogFragment newInstance(Long uid) {
        LiveLogFragment fragment = new LiveLogFragment();
        Bundle args = new Bundle();
        args.putLong("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_zbjl, null, false);
        // initViews must run first, because initRefresh attaches its listeners to the
        // refreshLayout that initViews looks up.
        initViews(rootView);
        initRefresh(getArguments());
        return rootView;
    }

    /**
     * Pull-to-refresh reloads from the first page and load-more asks for the next one; with null
     * arguments neither listener is attached and uid stays unset.
     */
    public void initRefresh(Bundle args) {
        if (args != null) {
            uid = args.getLong("uid");
            refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    loadData(true);
                }
            });
            refreshLayout.setOnLoadMoreListener(new RefreshListener(this));
        }
    }

    /**
     * The page is raised before loading, and loadData lowers it again if the range is rejected, so
     * a later try asks for the same page.
     */
    public void loadNextPage(RefreshLayout refreshLayout) {
        page++;
        loadData(false);
    }

    public void loadData(boolean isRefresh) {
        String fromStr = tvFrom.getText().toString().trim();
        String toStr = tvTo.getText().toString().trim();
        // The day span between the two entered dates comes back as a string and is parsed to
        // compare against the 30-day limit.
        String days = DateUtils.formatTimeSpan(fromStr, toStr, dateFormat, 1);
        int intDays = Integer.parseInt(days);
        if (intDays < 30) {
            // The end date is inclusive, so the query runs to the end of that day
            requestRecords(isRefresh, uid, Long.valueOf(DateUtils.parseTime(fromStr, dateFormat)), Long.valueOf(DateUtils.parseTime(toStr, dateFormat) + 86400000L));
        }else{
            // The toast says the longest range that can be checked is 30 days; both indicators are
            // stopped so neither spinner keeps running.
            ToastUtils.showToast("Thời gian kiểm tra tối đa là 30 ngày");
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // Only a load-more raised the page, so only that path steps it back.
            if (!isRefresh) {
                page--;
            }
        }
    }

    /**
     * A refresh resets the page to 0 before the call, so the request asks for the first page while
     * a load-more uses the raised value.
     */
    public void requestRecords(boolean isRefresh, Long uid, Long startTime, Long endTime) {
        if (isRefresh) {
            page = 0;
        }
        ApiClient2.getInstance().getLiveRecords(uid, startTime, endTime, page, new ResultCallback<ZbjlBean>() {
            @Override
            public void onResult(int responseCode, String message, ZbjlBean result) {
                // Both indicators stop first, so the spinner ends whatever the response holds.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Code 0 counts as success and shows the list; any other code hides the list and
                // shows the retry panel.
                if (responseCode == 0) {
                    refreshLayout.setVisibility(View.VISIBLE);
                    llCheckError.setVisibility(View.GONE);
                    // A null result still succeeds but shows the empty view and zeros in all four
                    // totals.
                    if (result == null) {
                        Log.e("-----------", "2222222");
                        showEmptyView(getString(R.string.noData));
                        tvTotalTime.setText(getString(R.string.liveBroadcast) + "0");
                        tvMoney.setText("0");
                        tvGift.setText("0");
                        tvCp.setText("0");
                    } else {
                        tvTotalTime.setText(getString(R.string.liveBroadcast) + result.getHeartTime());
                        tvMoney.setText(NumberFormatUtils.formatCount(result.getToTalffml()));
                        tvGift.setText(NumberFormatUtils.formatCount(result.getToTalMl()));
                        tvCp.setText(NumberFormatUtils.formatCount(result.getToTalcpStatement()));
                        if (result.getJsons() == null) {
                            showEmptyView(getString(R.string.noData));
                        } else {
                            // A refresh replaces the list and resets expansion; a load-more
                            // appends the new rows after the existing ones.
                            if (isRefresh) {
                                if (result.getJsons().size() == 0) {
                                    showEmptyView(getString(R.string.noData));
                                } else {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.setEnableRefresh(true);
                                    showContent();
                                    hideLoading();
                                    expandedPositions.clear();
                                    adapter.setNewData(result.getJsons());
                                }
                            } else {
                                refreshLayout.finishLoadMore();
                                adapter.addData(result.getJsons());
                            }
                            // A page under 10 rows marks the end of data, so 7 rows turn further
                            // load-more off, while a full 10 leaves it on.
                            if (result.getJsons().size() < 10) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }
                } else {
                    refreshLayout.setVisibility(View.GONE);
                    llCheckError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
                hideLoading();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setVisibility(View.GONE);
                llCheckError.setVisibility(View.VISIBLE);
            }
        });
    }

    public void initViews(View view) {
        tvTotalTime = view.findViewById(R.id.tv_total_time);
        tvMoney = view.findViewById(R.id.tv_money);
        tvGift = view.findViewById(R.id.tv_gift);
        tvCp = view.findViewById(R.id.tv_cp);
        LinearLayout dialogValueLayout = view.findViewById(R.id.dilaog_value_layout);
        tvFrom = view.findViewById(R.id.tv_from);
        tvTo = view.findViewById(R.id.tv_to);
        TextView tvCx = view.findViewById(R.id.tv_cx);
        rvList = view.findViewById(R.id.rv_);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        view.findViewById(R.id.tv_cx).setOnClickListener(this);
        view.findViewById(R.id.tv_from).setOnClickListener(this);
        view.findViewById(R.id.tv_to).setOnClickListener(this);
        view.findViewById(R.id.tvRetry).setOnClickListener(this);
        llCheckError = view.findViewById(R.id.llCheckError);
        TextView tvRetry = view.findViewById(R.id.tvRetry);

        // Both dates start as today, so the first query covers just today, from its start to the
        // following midnight.
        tvFrom.setText(DateUtils.formatNow(dateFormat));
        tvTo.setText(DateUtils.formatNow(dateFormat));
        initRecyclerView();

        // Starts the first load through the refresh layout rather than calling loadData directly.
        refreshLayout.autoRefresh();
    }

    /**
     * Rows render one record each and toggle their extra details on click, with the expanded state
     * kept in expandedPositions.
     */
    public void initRecyclerView() {
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(llm);
        rvList.setAdapter(adapter = new BaseQuickAdapter<ZbjlBean.JsonsBean, BaseViewHolder>(R.layout.item_zbjl, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, ZbjlBean.JsonsBean item) {
                //昵称
                helper.setText(R.id.tv_name, item.getNickname());
                //ID
                helper.setText(R.id.tv_ud, "ID:" + item.getUid());
                //直播时长
                String totalstartTime = item.getTotalstartTime();
                helper.setText(R.id.tv_timelong, totalstartTime);
                //金币
                helper.setText(R.id.tv_money, NumberFormatUtils.formatCount(item.getFfml()));
                //魅力
                helper.setText(R.id.tv_gift, NumberFormatUtils.formatCount(item.getMl()));
                //CP
                helper.setText(R.id.tv_cp, NumberFormatUtils.formatCount(item.getCp_statement()));
                //直播开始时间
                helper.setText(R.id.tv_kbsj, getString(R.string.live_time) + DateUtils.formatDateTimeField(item.getStart_time()));
                //直播结束时间
                helper.setText(R.id.tv_xbsj, "-" + DateUtils.formatDateTimeField(item.getEnd_time()));
                RoundedImageView iv_portrait = helper.getView(R.id.live_iv_portrait);
                ImageLoader.loadCachedRoundImage(getActivity(), "live/" + item.getUid() + "/", item.getAvatar(),
                        Color.parseColor("#979797"), R.color.transparent, R.drawable.img_default, iv_portrait);
                TextView tvOpen=helper.getView(R.id.iv_isopen);
                // Expansion is keyed by the row's layout position as a string; an expanded row
                // shows the extended layout, the up arrow and the collapse label.
                if (expandedPositions.contains(helper.getLayoutPosition()+"")){
                    helper.getView(R.id.layout_extend).setVisibility(View.VISIBLE);
                    tvOpen.setText(getString(R.string.stow));
                    helper.setImageResource(R.id.ivArrow,R.drawable.ic_jl_more_up);
                }else{
                    helper.getView(R.id.layout_extend).setVisibility(View.GONE);
                    helper.setImageResource(R.id.ivArrow,R.drawable.ic_jl_more_down);
                    tvOpen.setText(getString(R.string.view_more));
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A click adds or removes the position, then a full rebind redraws every row with
                // its current state.
                if (expandedPositions.contains(position+"")){
                    expandedPositions.remove(position+"");
                }else{
                    expandedPositions.add(position+"");
                }
                adapter.notifyDataSetChanged();
            }
        });


    }

    /**
     * The picker opens at today and is capped at the current time, so no future day can be chosen;
     * the result goes into dateView through DateSetListener and no query runs until search or
     * refresh.
     */
    private void showDatePicker(int dateTheme, TextView dateView) {
        final Calendar calendar = Calendar.getInstance(Locale.getDefault());
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), dateTheme,
                new DateSetListener(dateView),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    @Override
    public void onClick(View view) {
        // Search and retry both reload from the first page; the two date views each open a picker
        // bound to themselves.
        switch (view.getId()) {
            case R.id.tv_cx:
                loadData(true);
                break;
            case R.id.tvRetry:
                loadData(true);
                break;
            case R.id.tv_from:
                showDatePicker(AlertDialog.THEME_HOLO_DARK, tvFrom);
                break;
            case R.id.tv_to:
                showDatePicker(AlertDialog.THEME_HOLO_DARK, tvTo);
                break;
        }
    }
}
