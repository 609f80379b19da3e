/*
 * Shows the user's bet history as a paged, pull-to-refresh list with a totals header, filtered by
 * a bet type and a time range picked from two dialogs. initData asks for the type filters with
 * method "20000"; their arrival sets up the type dialog and requests the time filters with
 * "40000", whose arrival sets up the time dialog and starts the first record and summary requests.
 * loadRecords and loadSummary build the same query from the static type and time codes, the page
 * number and the optional start and end times. pageNum and isRefresh decide whether a response
 * replaces or extends the two lists the adapter reads.
 */
package com.live.fox.ui.mine.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.live.fox.AppConfig3;
import com.live.fox.R;
import com.live.fox.api.ApiClient2;
import com.live.fox.api.RequestParams;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.FilterTypeDialog;
import com.live.fox.entity.FilterDialogBean;
import com.live.fox.entity.FilterTypeEntity;
import com.live.fox.entity.RecordEntity;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.ui.mine.activity.record.RecordAdapter;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.view.listview.PullFreshListView;
import com.live.fox.view.listview.PullStickyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BetRecordActivity extends BaseActivity
        implements View.OnClickListener, PullFreshListView.OnLoadMoreListener {

    /**
     * Static, so the last chosen codes are shared by every instance and outlive the activity; both
     * request builders read them.
     */
    public static String typeAssertCode;
    public static String timeAssertCode;
    TextView commonTitleTitle;
    TextView tvNum;
    TextView tvWater;
    TextView tvWnum;
    PullStickyListView rvRecord;
    RelativeLayout relEmpty;
    SmartRefreshLayout refreshLayout;
    TextView filterTime;
    TextView filterType;
    LinearLayout llCheckError;
    /**
     * Zero means no explicit time; requests leave out a time that is zero.
     */
    private long startTime, endTime;
    private final FilterDialogBean timeFilter = new FilterDialogBean();
    private final FilterDialogBean typeFilter = new FilterDialogBean();
    private FilterTypeDialog timeDialog;
    private FilterTypeDialog typeDialog;
    /**
     * Page index sent with a page size of 10; page 0 is the first page, and a non-empty page 0
     * replaces the list instead of extending it.
     */
    private int pageNum = 0;
    /**
     * Tells the record callback which gesture to finish and whether an empty result may clear the
     * list.
     */
    private boolean isRefresh = true;
    private RecordAdapter recordAdapter;
    /**
     * Handed to RecordAdapter in setupList and afterwards only cleared and filled in place, with
     * notifyDataSetChanged after each change.
     */
    private ArrayList<RecordEntity.CenterUserAssetsPlusVOSBean> userAssetsList = new ArrayList<>();
    private List<RecordEntity.CenterUserAssetsPlusDateVOsBean> dateList = new ArrayList<>();

    @Override
    protected void initView() {
    }

    /**
     * Fetches the totals for the header with the same query as loadRecords. A non-zero code or
     * null data is ignored, so the header keeps its earlier values. It also clears the list's
     * no-more-data state.
     */
    private void loadSummary() {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.resetNoMoreData();
        HashMap<String, Object> hashMap = RequestParams.getBaseParams();

        hashMap.put("assertCode", typeAssertCode);
        hashMap.put("pageNum", pageNum);
        hashMap.put("pageSize", 10);
        hashMap.put("uid", UserManager.getUser().getUid());
        // The time code is sent only when non-empty; start and end times are added separately and
        // only when non-zero.
        if (!TextUtils.isEmpty(timeAssertCode)) {
            hashMap.put("timeAssertCode", timeAssertCode);
        }
        if (startTime != 0) {
            hashMap.put("startTime", startTime);
        }
        if (endTime != 0) {
            hashMap.put("endTime", endTime);
        }
        hashMap.put("methodType", "20000");

        ApiClient2.getInstance().getBetSummary(hashMap, new ResultCallback<RecordEntity.CenterUserAssetsPlusDateVOsBean.CenterUserAssetsPlusCountVOBean>() {
            @Override
            public void onResult(int code, String msg, RecordEntity.CenterUserAssetsPlusDateVOsBean.CenterUserAssetsPlusCountVOBean data) {
                if (code != 0 || data == null) {
                    return;
                }
                showSummary(data);
            }
        });
    }

    private void loadRecords() {
        if (refreshLayout == null || timeDialog == null) { // no records are asked for before the time filters are in
            return;
        }
        refreshLayout.resetNoMoreData();
        HashMap<String, Object> hashMap = RequestParams.getBaseParams();

        hashMap.put("assertCode", typeAssertCode);
        hashMap.put("pageNum", pageNum);
        hashMap.put("pageSize", 10);
        hashMap.put("uid", UserManager.getUser().getUid());
        if (!TextUtils.isEmpty(timeAssertCode)) {
            hashMap.put("timeAssertCode", timeAssertCode);
        }
        if (startTime != 0) {
            hashMap.put("startTime", startTime);
        }
        if (endTime != 0) {
            hashMap.put("endTime", endTime);
        }
        hashMap.put("methodType", "20000");

        ApiClient2.getInstance().getBetRecords(hashMap, new ResultCallback<RecordEntity>() {
            @Override
            public void onResult(int code, String msg, RecordEntity data) {
                // Any response, even one with an error code, shows the list again, hides the error
                // panel and ends whichever refresh or load-more gesture is pending.
                refreshLayout.setVisibility(View.VISIBLE);
                llCheckError.setVisibility(View.GONE);
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // A missing or empty page marks the list as having no more data, which stops
                // further load-more; the next request's resetNoMoreData lifts this again.
                if (data == null
                        || data.getCenterUserAssetsPlusVOS() == null
                        || data.getCenterUserAssetsPlusVOS().size() == 0) {
                    Log.e("-----------", "222222222222222222222222");
                    refreshLayout.finishLoadMoreWithNoMoreData();

                }
                // A failed load-more steps pageNum back so the next swipe asks for the same page
                // again: a failure on page 2 leaves pageNum at 1, and the next load-more requests
                // 2. showEmptyState changes the views only during a refresh.
                if (code != 0 || data == null) {
                    if (!isRefresh && pageNum > 0) {
                        pageNum--;
                    }
                    showEmptyState(data);
                    return;
                }
                showRecords(data);
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                // Which gesture was active is not checked, so both are finished; the list is
                // hidden and the error panel shown, and its retry button calls loadRecords with
                // the current pageNum.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setVisibility(View.GONE);
                llCheckError.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * The adapter gets method type 20000 and the two shared lists; refresh and load-more gestures
     * go to listener objects that are given this activity.
     */
    private void setupList() {
        recordAdapter = new RecordAdapter(this, 20000, dateList, userAssetsList);
        rvRecord.setAdapter(recordAdapter);
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new BetRecordRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new BetRecordLoadMoreListener(this));
    }

    /**
     * Sets the global betRecordOpened flag in AppConfig3 before launching the activity.
     */
    public static void start(Context context) {
        AppConfig3.betRecordOpened = true;
        Intent intent = new Intent(context, BetRecordActivity.class);
        context.startActivity(intent);
    }

    private void showSummary(RecordEntity.CenterUserAssetsPlusDateVOsBean.CenterUserAssetsPlusCountVOBean data) {
        tvNum.setText(data.getTotalNum());
        tvWater.setText(data.getBetMoney());
        tvWnum.setText(data.getWinLose());
    }

    /**
     * An empty page 0 goes to the empty view. A non-empty page 0 clears both lists first, and
     * later pages are appended: a first page of 10 items and a next page of 4 leave 14 rows.
     */
    private void showRecords(RecordEntity data) {
        if (pageNum == 0
                && (data.getCenterUserAssetsPlusVOS() == null || data.getCenterUserAssetsPlusVOS().size() == 0)) {
            showEmptyState(data);
            return;
        }

        relEmpty.setVisibility(View.GONE);
        rvRecord.setVisibility(View.VISIBLE);

        if (pageNum == 0) {
            userAssetsList.clear();
            dateList.clear();
        }

        // Date entries are appended as returned, while each record is copied into a new bean built
        // from its getters.
        dateList.addAll(data.getCenterUserAssetsPlusDateVOs());
        for (RecordEntity.CenterUserAssetsPlusVOSBean item : data.getCenterUserAssetsPlusVOS()) {
            RecordEntity.CenterUserAssetsPlusVOSBean itemBean = new RecordEntity.CenterUserAssetsPlusVOSBean(item.getBetAmount(), item.getGameName(),
                    item.getGmtAllCreate(), item.getGmtCreate(), item.getGoldCoin(), item.getIcon(),
                    item.getMonthDay(), item.getName(), item.getProfitAmount(), item.getStatus(), item.getTrn(), item.getUid(), item.getYearMonthDay(), item.getDateLabel(), item.getTypeName());
            userAssetsList.add(itemBean);
        }
        recordAdapter.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    private boolean showEmptyState(RecordEntity data) {
        if (data == null || data.getCenterUserAssetsPlusVOS() == null ||
                data.getCenterUserAssetsPlusVOS().size() == 0) {
            if (isRefresh) {
                dateList.clear();
                userAssetsList.clear();
                recordAdapter.notifyDataSetChanged();
                relEmpty.setVisibility(View.VISIBLE);
                rvRecord.setVisibility(View.GONE);
            }
            return true;
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bet_record;
    }

    /**
     * This load-more path advances the page without setting isRefresh, so the response follows
     * whatever mode was last set.
     */
    @Override
    public void onLoadMore() {
        pageNum = pageNum + 1;
        loadRecords();
    }

    /**
     * Puts an up or down triangle at the end side of the label: up while a dialog is open, down
     * when it is dismissed.
     */
    public void setArrow(TextView tv, boolean isUp) {
        Drawable arrow = androidx.core.content.ContextCompat.getDrawable(this,
                isUp ? R.drawable.ic_triangle_up : R.drawable.ic_triangle_down);
        tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrow, null);
    }

    /**
     * The dialog listener resets pageNum to 0 and isRefresh to true before calling this, so the
     * results replace the list. Smaller text is used when both times are non-zero and the default
     * size otherwise.
     */
    public void applyTimeFilter(FilterTypeEntity typeItem) {
        String timeItemText = typeItem.getAssertName();
        filterTime.setText(timeItemText);
        timeDialog.dismiss();
        timeAssertCode = typeItem.getAssertCode();
        startTime = typeItem.getStartTime();
        endTime = typeItem.getEndTime();
        if (startTime != 0 && endTime != 0) {
            filterTime.setTextSize(10);
        } else {
            filterTime.setTextSize(14);
        }
        loadRecords();
        loadSummary();
    }

    /**
     * Starts over from page 0 in refresh mode, so a non-empty result replaces the list.
     */
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        pageNum = 0;
        isRefresh = true;
        loadRecords();
    }

    /**
     * Stores the picked type code and reloads both records and totals; the caller has already
     * reset the paging to a fresh first page.
     */
    public void applyTypeFilter(FilterTypeEntity typeItem) {
        String typeItemText = typeItem.getAssertName();
        filterType.setText(typeItemText);
        typeDialog.dismiss();
        typeAssertCode = typeItem.getAssertCode();
        loadRecords();
        loadSummary();
    }

    /**
     * Switches to append mode and asks for the next page; a failure steps pageNum back in the
     * callback.
     */
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        isRefresh = false;
        pageNum++;
        loadRecords();
    }

    /**
     * The list's first entry becomes the shown label and the active type code, so the list must
     * not be empty; fetchFilters returns before calling this when it is.
     */
    private void setupTypeFilter(List<FilterTypeEntity> list) {
        //Type drop-down items
        typeDialog = new FilterTypeDialog();
        List<FilterTypeEntity> typeEntityList = new ArrayList<>(list);

        // Type 0 is set here; the time dialog's bean uses 1.
        typeFilter.setType(0);
        typeFilter.setFilterItems(typeEntityList);

        Bundle bundle = new Bundle();
        // Both dialogs store their bean under this same key in their own argument bundle.
        bundle.putParcelable("filter dialog position", typeFilter);
        typeDialog.setArguments(bundle);

        filterType.setText(typeEntityList.get(0).getAssertName());
        filterType.setVisibility(View.VISIBLE);
        typeAssertCode = typeEntityList.get(0).getAssertCode();

        typeDialog.setSelectionListener(new FilterTypeDialog.SelectionListener() {
            @Override
            public void onSelected(FilterTypeEntity typeItem) {
                pageNum = 0;
                isRefresh = true;
                applyTypeFilter(typeItem);
            }

            @Override
            public void onDismiss() {
                setArrow(filterType, false);
            }
        });
    }

    /**
     * A local custom entry is added after the server's entries, so the server's first entry stays
     * the default. Its start and end are both the current time, so both are non-zero.
     */
    private void setupTimeFilter(List<FilterTypeEntity> list) {
        /**
         * Time drop-down item
         */
        timeDialog = new FilterTypeDialog();
        List<FilterTypeEntity> timeEntityList = new ArrayList<>(list);

        // Add custom
        FilterTypeEntity item = new FilterTypeEntity();
        item.setAssertName(getString(R.string.custom));
        item.setAssertCode("-100");
        item.setStartTime(System.currentTimeMillis());
        item.setEndTime(System.currentTimeMillis());
        timeEntityList.add(item);

        timeFilter.setType(1);
        timeFilter.setFilterItems(timeEntityList);

        Bundle bundle = new Bundle();
        bundle.putParcelable("filter dialog position", timeFilter);
        timeDialog.setArguments(bundle);

        // Only the code of the default entry is applied here; startTime and endTime keep their
        // current values, which are 0 on first load.
        timeAssertCode = timeEntityList.get(0).getAssertCode();
        filterTime.setText(timeEntityList.get(0).getAssertName());
        filterTime.setVisibility(View.VISIBLE);
        timeDialog.setSelectionListener(new FilterTypeDialog.SelectionListener() {
            @Override
            public void onSelected(FilterTypeEntity typeItem) {
                pageNum = 0;
                isRefresh = true;
                applyTimeFilter(typeItem);
            }

            @Override
            public void onDismiss() {
                setArrow(filterTime, false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The dialogs stay null until their filters arrive, so taps on the filter bars before then
        // do nothing.
        switch (v.getId()) {
            case R.id.common_title_back:
                finish();
                break;
            case R.id.layTime:
                if (timeDialog != null) {
                    timeDialog.show(getSupportFragmentManager(), "time dialog");
                    setArrow(filterTime, true);
                }
                break;
            case R.id.layType:
                if (typeDialog != null) {
                    typeDialog.show(getSupportFragmentManager(), "type dialog");
                    setArrow(filterType, true);
                }
                break;
            case R.id.tvRetry:
                // Retry keeps the current pageNum and isRefresh, so it repeats the request that
                // failed.
                loadRecords();
                break;
        }
    }

    /**
     * With "20000" a success requests the time filters and sets up the type dialog; with "40000"
     * it sets up the time dialog and starts the first loads. A null or empty list shows the server
     * message and stops the chain, so records never load, because loadRecords needs timeDialog.
     */
    private void fetchFilters(String methodType) {
        ApiClient2.getInstance().getFilterTypes(methodType, new ResultCallback<List<FilterTypeEntity>>() {
            @Override
            public void onResult(int code, String msg, List<FilterTypeEntity> data) {
                if (data == null || data.size() == 0) {
                    ToastUtils.showToast(msg);
                    return;
                }
                if (methodType.equals("40000")) {
                    setupTimeFilter(data);
                    loadRecords();
                    loadSummary();
                } else {
                    fetchFilters("40000");
                    setupTypeFilter(data);
                }
            }
        });
    }

    @Override
    protected void initData() {
        initStatusBar();
        initTitleBar();
        commonTitleTitle.setText(getString(R.string.betting_history));
        fetchFilters("20000");

        // setupList runs right after the filter request is sent; until the time filters arrive,
        // any loadRecords call returns without sending a request.
        setupList();
    }
}
