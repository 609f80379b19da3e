/*
 * Shows a paged list of promotion records filtered by time range, record status and activity type,
 * each chosen through a FilterTypeDialog. The time and status choices are built locally in
 * initView. The type choices come from the center-config request, whose success also triggers the
 * first record load. Every filter change, pull-to-refresh and load-more first updates the shared
 * paging state (pageNum, isRefreshing) and the filter fields, then calls loadRecords. loadRecords
 * posts these as the request body and either replaces or appends to the shared item list.
 */
package com.live.fox.ui.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.live.fox.AppConfig3;
import com.live.fox.R;
import com.live.fox.api.RequestParams;
import com.live.fox.common.CommonApp;
import com.live.fox.dialog.FilterTypeDialog;
import com.live.fox.entity.FilterDialogBean;
import com.live.fox.entity.FilterTypeEntity;
import com.live.fox.entity.PromoteEntity;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.HttpTransformer;
import com.live.fox.rxcommon.http.RequestBodyUtils;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.utils.UserManager;
import com.live.fox.view.listview.PullStickyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PromoteCenterActivity extends BaseActivity implements View.OnClickListener {
    private TextView timeText;
    private TextView statusText;
    private TextView typeText;

    private PullStickyListView listView;
    private SmartRefreshLayout refreshLayout;
    private RelativeLayout emptyLayout;
    private PromoteAdapter promoteAdapter;

    //Dialogs
    private FilterTypeDialog timeDialog;
    private FilterTypeDialog typeDialog;
    private FilterTypeDialog statusDialog;

    //Dialog filter params
    private final FilterDialogBean timeFilter = new FilterDialogBean();
    private final FilterDialogBean typeFilter = new FilterDialogBean();
    private final FilterDialogBean statusFilter = new FilterDialogBean();

    //Request params
    private int day = 0;
    /**
     * Starts at 1, the status of the first status item, and is set again from that item in
     * initStatusFilter.
     */
    private int recordStatus = 1;
    /**
     * Zero-based page index; 0 marks a first-page request, whose result replaces the list in
     * showRecords instead of being appended.
     */
    private int pageNum = 0;
    /**
     * Sent as the "types" parameter; setTypeFilter clears it before adding the chosen type, so a
     * selection leaves exactly one entry.
     */
    private List<Integer> types = new ArrayList<>();
    /**
     * Backing list shared with promoteAdapter; it is mutated in place and the adapter is notified
     * afterwards.
     */
    private ArrayList<PromoteEntity.ListDTO> items = new ArrayList<>();
    /**
     * True when the current request replaces the list (refresh or filter change) and false for
     * load-more. It decides which indicator is finished, whether an empty result clears the list,
     * and whether pageNum is rolled back on error.
     */
    private boolean isRefreshing = true;

    /**
     * The visited flag is set before launching, so it is recorded even if the activity never
     * reaches onCreate.
     */
    public static void start(Context context) {
        AppConfig3.promoteCenterVisited = true;
        context.startActivity(new Intent(context, PromoteCenterActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_promote_center;
    }

    @Override
    protected void initView() {
        initStatusBar();
        initTitleBar();
        ((TextView) findViewById(R.id.common_title_title)).setText(getString(R.string.welfare_center));
        timeText = findViewById(R.id.filterTime);
        statusText = findViewById(R.id.filterStatus);
        typeText = findViewById(R.id.filterType);
        emptyLayout = findViewById(R.id.relEmpty);
        listView = findViewById(R.id.rvList);
        refreshLayout = findViewById(R.id.refresh_refresh_layout);

        // The config request is asynchronous, and its callback writes typeText. The time and
        // status setup also write their labels. So all three must run after the findViewById calls
        // above.
        loadCenterConfig();
        initTimeFilter();
        initStatusFilter();
        findViewById(R.id.common_title_back).setOnClickListener(this);
        findViewById(R.id.layType).setOnClickListener(this);
        findViewById(R.id.layTime).setOnClickListener(this);
        findViewById(R.id.layStatus).setOnClickListener(this);
        initList();
        typeText.setSelected(true);
        timeText.setSelected(true);
        statusText.setSelected(true);
    }

    private void loadCenterConfig() {
        RetrofitManager.getInstance().create(HttpService.class)
                .getCenterConfig()
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<List<FilterTypeEntity>>(this) {
                    @Override
                    public void onSuccess(RxRoot<List<FilterTypeEntity>> rxRoot) {
                        // With no config, typeDialog stays null, so the type row click is ignored
                        // in onClick and no records are requested.
                        if (rxRoot == null || rxRoot.getData().size() == 0) {
                            return;
                        }
                        initTypeFilter(rxRoot.getData());
                        // Records load only after types holds the first config type, so the very
                        // first request already carries a type filter.
                        loadRecords();
                    }
                });
    }

    private void initList() {
        // The adapter reads the same items list that showRecords and showEmptyState modify.
        promoteAdapter = new PromoteAdapter(this, items);
        listView.setAdapter(promoteAdapter);
        promoteAdapter.setOnItemClickListener(new PromoteAdapter.StatusClickListener() {
            @Override
            public void onStatusClick(PromoteEntity.ListDTO item) {
                item.getRecordStatus();
            }
        });
        refreshLayout.setOnRefreshListener(new PromoteCenterRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new PromoteCenterLoadMoreListener(this));
    }


    //region ====================初始化过滤器内容==========================

    private void initTimeFilter() {
        // Each entry carries a day count (0, 1, 3, 7, 30) that becomes the "day" request parameter
        // when chosen.
        List<FilterTypeEntity> timeFilterItems = new ArrayList<>();

        FilterTypeEntity erban = new FilterTypeEntity();
        erban.setAssertName(getString(R.string.erban));
        erban.setDay(0);
        timeFilterItems.add(erban);

        FilterTypeEntity yesBan = new FilterTypeEntity();
        yesBan.setAssertName(getString(R.string.yesBan));
        yesBan.setDay(1);
        timeFilterItems.add(yesBan);

        FilterTypeEntity promoteThree = new FilterTypeEntity();
        promoteThree.setAssertName(getString(R.string.promote_three));
        promoteThree.setDay(3);
        timeFilterItems.add(promoteThree);

        FilterTypeEntity promoteWeek = new FilterTypeEntity();
        promoteWeek.setAssertName(getString(R.string.promote_week));
        promoteWeek.setDay(7);
        timeFilterItems.add(promoteWeek);

        FilterTypeEntity promoteMonth = new FilterTypeEntity();
        promoteMonth.setAssertName(getString(R.string.promote_month));
        promoteMonth.setDay(30);
        timeFilterItems.add(promoteMonth);

        timeDialog = new FilterTypeDialog();
        ArrayList<FilterTypeEntity> filterItem = new ArrayList<>(timeFilterItems);
        // The filter bean is passed to the dialog as a Parcelable argument under the same key used
        // for the other two dialogs.
        timeFilter.setType(0);
        timeFilter.setFilterItems(filterItem);

        Bundle args = new Bundle();
        args.putParcelable("filter dialog position", timeFilter);

        timeDialog.setArguments(args);

        // The first entry is the default, so day starts at 0 and its label is shown before any
        // choice.
        day = filterItem.get(0).getDay();
        timeText.setText(filterItem.get(0).getAssertName());
        timeText.setVisibility(View.VISIBLE);

        timeDialog.setSelectionListener(new FilterTypeDialog.SelectionListener() {
            @Override
            public void onSelected(FilterTypeEntity item) {
                // A new choice returns to the first page in refresh mode before setTimeFilter
                // reloads, so the result replaces the list.
                pageNum = 0;
                isRefreshing = true;
                setTimeFilter(item);
            }

            @Override
            public void onDismiss() {
                // Dismissing the dialog, with or without a choice, turns the arrow back down.
                setArrowState(timeText, false);
            }
        });
    }

    private void initStatusFilter() {
        List<FilterTypeEntity> statusFilterItems = new ArrayList<>();


        FilterTypeEntity unClaimed = new FilterTypeEntity();
        unClaimed.setAssertName(getString(R.string.promote_received));
        // Each entry carries a status code (1, 2, 3, -1) that becomes the "recordStatus" parameter
        // when chosen.
        unClaimed.setStatus(1);
        statusFilterItems.add(unClaimed);

        FilterTypeEntity received = new FilterTypeEntity();
        received.setAssertName(getString(R.string.promote_unclaimed));
        received.setStatus(2);
        statusFilterItems.add(received);

        FilterTypeEntity waiteProvide = new FilterTypeEntity();
        waiteProvide.setAssertName(getString(R.string.promote_waite_provide));
        waiteProvide.setStatus(3);
        statusFilterItems.add(waiteProvide);

        FilterTypeEntity expired = new FilterTypeEntity();
        expired.setAssertName(getString(R.string.promote_expired));
        expired.setStatus(-1);
        statusFilterItems.add(expired);


        statusDialog = new FilterTypeDialog();
        ArrayList<FilterTypeEntity> filterItem = new ArrayList<>(statusFilterItems);
        statusFilter.setType(0);
        statusFilter.setFilterItems(filterItem);

        Bundle args = new Bundle();
        args.putParcelable("filter dialog position", statusFilter);

        statusDialog.setArguments(args);

        // The first entry is the default, giving recordStatus 1 with its label shown.
        recordStatus = filterItem.get(0).getStatus();
        statusText.setText(filterItem.get(0).getAssertName());
        statusText.setVisibility(View.VISIBLE);

        statusDialog.setSelectionListener(new FilterTypeDialog.SelectionListener() {
            @Override
            public void onSelected(FilterTypeEntity item) {
                // Same reset as the time filter: first page, refresh mode, then reload inside
                // setStatusFilter.
                pageNum = 0;
                isRefreshing = true;
                setStatusFilter(item);
            }

            @Override
            public void onDismiss() {
                setArrowState(statusText, false);
            }
        });
    }

    private void initTypeFilter(List<FilterTypeEntity> data) {

        typeDialog = new FilterTypeDialog();
        // filterItem.get(0) below needs at least one entry, which the size check in
        // loadCenterConfig ensures.
        ArrayList<FilterTypeEntity> filterItem = new ArrayList<>(data);
        typeFilter.setType(0);
        typeFilter.setFilterItems(filterItem);

        Bundle args = new Bundle();
        args.putParcelable("filter dialog position", typeFilter);

        typeDialog.setArguments(args);

        typeText.setText(filterItem.get(0).getActivityLanguage());
        typeText.setVisibility(View.VISIBLE);
        // The first config type becomes the initial type filter and is added without clearing, so
        // types must be empty on entry for a single-type request.
        types.add(filterItem.get(0).getType());
        typeText.setText(filterItem.get(0).getActivityLanguage());
        typeDialog.setSelectionListener(new FilterTypeDialog.SelectionListener() {
            @Override
            public void onSelected(FilterTypeEntity item) {
                // Same reset as the other filters before setTypeFilter swaps the type and reloads.
                pageNum = 0;
                isRefreshing = true;
                setTypeFilter(item);
            }

            @Override
            public void onDismiss() {
                setArrowState(typeText, false);
            }
        });
    }
    //endregion


    //region ===========================发送请求==============================
    private void loadRecords() {
        if (refreshLayout == null) {
            return;
        }
        // Re-enables load-more, because an earlier empty page may have put the layout into the
        // no-more-data state.
        refreshLayout.resetNoMoreData();
        HashMap<String, Object> map = RequestParams.getBaseParams();
        map.put("pageNum", pageNum);
        // Pages are 10 records each; for example, pageNum 2 asks for the third block of 10.
        map.put("pageSize", 10);
        map.put("day", day);
        map.put("types", types);
        map.put("recordStatus", recordStatus);
        // Falls back to uid 0 when no user is stored.
        map.put("uid", UserManager.getUser() != null ? UserManager.getUser().getUid() : 0L);
        RetrofitManager.getInstance().create(HttpService.class)
                .getCenterRecord(RequestBodyUtils.getBody(map))
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<PromoteEntity>(this) {
                    @Override
                    public void onError(String code, String message) {
                        super.onError(code, message);
                        // A failed load-more undoes its page increment so the next attempt asks
                        // for the same page. For example, pageNum 2 fails, goes back to 1, and the
                        // next load-more requests 2 again.
                        if (!isRefreshing && pageNum > 0) {
                            pageNum -= 1;
                        }
                        // Both indicators are finished because the error handler does not check
                        // which one was running.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onSuccess(RxRoot<PromoteEntity> rxRoot) {
                        // Only the indicator matching the request kind is finished.
                        if (isRefreshing) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        // An empty page switches the layout to no-more-data, blocking further
                        // load-more until the next loadRecords resets it.
                        if (rxRoot == null || rxRoot.getData().getList() == null || rxRoot.getData().getList().size() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // A non-null list goes to showRecords even when empty; there, on page 0,
                        // it is routed to showEmptyState.
                        if (rxRoot != null && rxRoot.getData().getList() != null) {
                            showRecords(rxRoot.getData());
                        } else {
                            showEmptyState(rxRoot.getData());
                        }
                    }

                });
    }

    /**
     * 更新折叠UI
     *
     * @param view view
     */
    public void setArrowState(TextView view, boolean increase) {
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(this, increase ? R.drawable.ic_triangle_up : R.drawable.ic_triangle_down), null);
    }

    //endregion

    public void setTypeFilter(FilterTypeEntity item) {
        // Callers reset pageNum and isRefreshing first; this method only swaps the label and
        // filter value, closes the dialog and reloads.
        String typeName = item.getActivityLanguage();
        typeText.setText(typeName);
        typeDialog.dismiss();
        types.clear();
        types.add(item.getType());
        loadRecords();
    }


    public void setTimeFilter(FilterTypeEntity item) {
        // Same flow as setTypeFilter, applied to the day parameter.
        String typeName = item.getAssertName();
        timeText.setText(typeName);
        timeDialog.dismiss();
        day = item.getDay();
        loadRecords();
    }

    public void setStatusFilter(FilterTypeEntity item) {
        // Same flow as setTypeFilter, applied to the recordStatus parameter.
        String typeName = item.getAssertName();
        statusText.setText(typeName);
        statusDialog.dismiss();
        recordStatus = item.getStatus();
        loadRecords();
    }

    @SuppressLint("NotifyDataSetChanged")
    private boolean showEmptyState(PromoteEntity rxRoot) {
        if (rxRoot != null && rxRoot.getList() != null && rxRoot.getList().size() != 0) {
            return false;
        }
        if (!isRefreshing) {
            return true;
        }
        items.clear();
        promoteAdapter.notifyDataSetChanged();
        emptyLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        return true;
    }

    private void showRecords(PromoteEntity rxRoot) {
        // Only the first page is checked for emptiness. A later empty page just adds nothing, so
        // the shown items stay.
        if (this.pageNum == 0 && (showEmptyState(rxRoot))) {
            return;
        }
        emptyLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        // Page 0 replaces the old items; later pages are appended after them.
        if (this.pageNum == 0) {
            items.clear();
        }
        this.items.addAll(rxRoot.getList());
        promoteAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {

    }

    /**
     * Pull-to-refresh restarts from page 0 in refresh mode.
     */
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 0;
        isRefreshing = true;
        loadRecords();
    }

    /**
     * The page is advanced before the request; onError in loadRecords reverts it if the request
     * fails.
     */
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefreshing = false;
        pageNum += 1;
        loadRecords();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_title_back:
                // Going back sets the visited flag. If CommonApp.initialized is set, it relaunches
                // the class of the activity held in CommonApp.activityRef, then clears the flag so
                // this happens only once.
                AppConfig3.promoteCenterVisited = true;
                if (CommonApp.initialized) {
                    Activity currentActivity = CommonApp.activityRef.get();
                    if (currentActivity != null) {
                        Intent intent = new Intent(currentActivity, currentActivity.getClass());
                        startActivity(intent);
                    }
                    CommonApp.initialized = false;
                }
                finish();
                break;
            case R.id.layType:
                // Each dialog is null until its filter is built; the type dialog waits for the
                // config response.
                if (typeDialog != null) {
                    typeDialog.show(getSupportFragmentManager(), "type dialog");
                    setArrowState(typeText, true);
                }
                break;
            case R.id.layTime:
                if (timeDialog != null) {
                    timeDialog.show(getSupportFragmentManager(), "time dialog");
                    setArrowState(timeText, true);
                }
                break;
            case R.id.layStatus:
                if (statusDialog != null) {
                    statusDialog.show(getSupportFragmentManager(), "type dialog");
                    setArrowState(statusText, true);
                }
                break;
            default:
                break;
        }
    }
}
