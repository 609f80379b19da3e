/*
 * Shows the signed-in user's transaction records as a paged, date-grouped list with type and time
 * filters. Setup chains two filter requests. The type list (method code 10000) loads first, and
 * its success starts the time list request (40000). loadRecords sends no request until the time
 * dialog exists. Refresh, load-more, retry and filter picks all end in loadRecords, which reads
 * the shared paging state (pageNo, isRefresh) and filter state (assertCode, timeAssertCode,
 * startTime, endTime). Results go to showRecords or handleEmpty, which fill or clear the two lists
 * the adapter reads.
 */
package com.live.fox.ui.mine.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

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
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.ui.mine.activity.record.RecordAdapter;
import com.live.fox.view.listview.PullFreshListView;
import com.live.fox.view.listview.PullStickyListView;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TransactionActivity2 extends BaseActivity implements View.OnClickListener, PullFreshListView.OnLoadMoreListener {

    TextView filterType;
    TextView filterTime;
    PullStickyListView rvRecord;
    RelativeLayout relEmpty;
    TextView tvRetry;
    LinearLayout llCheckError;
    /**
     * Both dialogs stay null until their filter request returns a non-empty list; onClick and
     * loadRecords check for that.
     */
    private FilterTypeDialog timeDialog;
    private FilterTypeDialog typeDialog;

    /**
     * Custom time range bounds; zero means unset, and loadRecords sends each one only when it is
     * non-zero.
     */
    private long startTime ;
    private long endTime ;

    /**
     * Static, so the chosen type and time codes are shared by all instances and outlive this
     * activity; showTypeFilter and showTimeFilter reset them to the first entry whenever the
     * filters load.
     */
    public static String assertCode;
    public static String timeAssertCode;
    SmartRefreshLayout refreshLayout;
    TextView title;

    /**
     * Parcelable descriptions handed to the dialogs in their argument bundles; type 0 marks the
     * type list and 1 the time list.
     */
    private final FilterDialogBean timeFilter = new FilterDialogBean();
    private final FilterDialogBean typeFilter = new FilterDialogBean();

    /**
     * Zero-based page index sent as pageNum; refresh and filter picks reset it to 0, and load-more
     * increments it.
     */
    private int pageNo = 0;

    private RecordAdapter recordAdapter;

    /**
     * Tells the response handler whether the page replaces the list (true) or is appended (false).
     * It decides which refresh animation is finished and whether an empty result clears the
     * screen.
     */
    private boolean isRefresh = true;

    /**
     * The adapter receives these lists at construction and reads them directly, so they are
     * cleared and filled in place, never reassigned.
     */
    private ArrayList<RecordEntity.CenterUserAssetsPlusVOSBean> records = new ArrayList<>();
    private List<RecordEntity.CenterUserAssetsPlusDateVOsBean> dateGroups = new ArrayList<>();

    @Override
    protected void initViews() {

    }

    /**
     * Sets the shared startingActivity flag before launching.
     */
    public static void start(Context context) {
        AppConfig3.startingActivity = true;
        context.startActivity(new Intent(context, TransactionActivity2.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transaction2;
    }

    @Override
    protected void initData() {

        initStatusBar();
        initTitleBar();
        title.setText(getString(R.string.transaction_title));
        // Starts the filter chain with the type list; records are fetched only after both filter
        // lists are in.
        loadFilters("10000");
        initRecyclerView();
    }

    private void loadRecords() {
        // refreshLayout is null before binding and after unbind. A late filter callback returns
        // here instead of crashing. Until the time filters are in, no records are asked for.
        if (refreshLayout == null || timeDialog == null) return;

        refreshLayout.resetNoMoreData();

        // Each request asks for 10 rows of page pageNo, so after one load-more pageNum is 1. uid
        // falls back to 0 when no user is signed in.
        HashMap<String, Object> param = RequestParams.getBaseParams();
        param.put("assertCode", assertCode);
        param.put("pageNum", pageNo);
        param.put("pageSize", 10);
        param.put("uid", UserManager.getUser() != null ? UserManager.getUser().getUid() : 0L);
        if (!TextUtils.isEmpty(timeAssertCode)) {
            param.put("timeAssertCode", timeAssertCode);
        }
        if (startTime != 0) {
            param.put("startTime", startTime);
        }
        if (endTime != 0) {
            param.put("endTime", endTime);
        }
        param.put("methodType", "10000");

        // On failure the list is hidden behind the retry panel; tvRetry calls loadRecords again
        // with the same page and filters.
        ApiClient2.getInstance().getAssetRecords(param, new ResultCallback<RecordEntity>() {
            @Override
            public void onError(Response<String> response) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setVisibility(View.GONE);
                llCheckError.setVisibility(View.VISIBLE);
            }
            @Override
            public void onResult(int statusCode, String errorMessage, RecordEntity result) {
                refreshLayout.setVisibility(View.VISIBLE);
                llCheckError.setVisibility(View.GONE);

                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }

                // A missing or empty page also runs refreshLayout.finishLoadMoreWithNoMoreData(), whether refreshing or
                // appending.
                if (result == null || result.getCenterUserAssetsPlusVOS() == null || result.getCenterUserAssetsPlusVOS().size() == 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }

                // A non-zero status or a null result goes to handleEmpty, which clears the screen
                // only on a refresh.
                if (statusCode == 0 && result != null) {
                    showRecords(result);
                } else {
                    handleEmpty(result);
                }
            }
        });
    }

    private void initRecyclerView() {
        recordAdapter = new RecordAdapter(this, 10000, dateGroups, records);
        rvRecord.setAdapter(recordAdapter);

        refreshLayout.autoRefresh();

        refreshLayout.setOnRefreshListener(new TransactionActivity2RefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new TransactionActivity2LoadMoreListener(this));

        recordAdapter.setOnItemClickListener(new TransactionActivity2ItemListener(this));
    }

    // 显示消费记录, 如果没有记录就显示为空
    private void showRecords(RecordEntity result) {
        // An empty first page shows the empty view instead of the list. An empty later page falls
        // through and adds only its date groups.
        if (pageNo == 0 &&
            (result.getCenterUserAssetsPlusVOS() == null || result.getCenterUserAssetsPlusVOS().size() == 0)) {
            handleEmpty(result);
            return;
        }

        relEmpty.setVisibility(View.GONE);
        rvRecord.setVisibility(View.VISIBLE);

        // Page 0 replaces the old contents and later pages append, so after pages 0 and 1 records
        // holds up to 20 entries.
        if (pageNo == 0) {
            records.clear();
            dateGroups.clear();
        }

        dateGroups.addAll(result.getCenterUserAssetsPlusDateVOs());

        for (RecordEntity.CenterUserAssetsPlusVOSBean bean : result.getCenterUserAssetsPlusVOS()) {
            // Each record is rebuilt field by field through the constructor before it is added.
            RecordEntity.CenterUserAssetsPlusVOSBean b = new RecordEntity.CenterUserAssetsPlusVOSBean(bean.getBetAmount(), bean.getGameName(),
                    bean.getGmtAllCreate(), bean.getGmtCreate(), bean.getGoldCoin(), bean.getIcon(), bean.getMonthDay(), bean.getName(),
                    bean.getProfitAmount(), bean.getStatus(), bean.getTrn(), bean.getUid(), bean.getYearMonthDay(), bean.getDateLabel(),
                    bean.getTypeName());
            records.add(b);
        }

        recordAdapter.notifyDataSetChanged();
    }

    /**
     * 检查是否为空,如果有数据就返回false,如果没有数据就返回true并做相关处理
     */
    @SuppressLint("NotifyDataSetChanged")
    private boolean handleEmpty(RecordEntity result) {
        // Returns false when the page has rows. An empty append (isRefresh false) returns true and
        // leaves the rows already shown. An empty refresh clears both lists and swaps the list for
        // the empty view.
        if (result != null && result.getCenterUserAssetsPlusVOS() != null
                && result.getCenterUserAssetsPlusVOS().size() != 0) {
            return false;
        }

        if (!isRefresh) {
            return true;
        }

        dateGroups.clear();
        records.clear();
        recordAdapter.notifyDataSetChanged();

        relEmpty.setVisibility(View.VISIBLE);
        rvRecord.setVisibility(View.GONE);

        return true;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.common_title_back:
                finish();
                break;
            case R.id.layTime:
                // A dialog exists only after its filter list has loaded, so before that these taps
                // do nothing. The arrow turns up here and back down in the dialog's onDismiss.
                if (timeDialog != null) {
                    timeDialog.show(getSupportFragmentManager(), "time dialog");
                    setArrowIcon(filterTime, true);
                }

                break;
            case R.id.layType:
                if (typeDialog != null) {
                    typeDialog.show(getSupportFragmentManager(), "type dialog");
                    setArrowIcon(filterType, true);
                }
                break;
            case R.id.tvRetry:

                loadRecords();
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Advances one page and requests it with isRefresh left at its current value.
        pageNo++;
        loadRecords();
    }

    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        pageNo = 0;
        isRefresh = true;
        loadRecords();
    }

    public void onLoadMoreRecords(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        // Appending: isRefresh false makes the response finish the load-more animation and keep
        // the list when the page is empty.
        isRefresh = false;
        pageNo++;
        loadRecords();
    }

    public void openDetail(int methodType, RecordEntity.CenterUserAssetsPlusVOSBean info) {
        TransactionDetailActivity.start(this, methodType, info);
    }

    // 畫面上的箭頭
    public void setArrowIcon(TextView textView, boolean isUp) {
        // Points up while a filter dialog is open and down again from the dialog's onDismiss.
        Drawable drawable = ContextCompat.getDrawable(this,
                isUp ? R.drawable.ic_triangle_up : R.drawable.ic_triangle_down);
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
    }

    public void onTimeFilterSelected(FilterTypeEntity item) {
        String name = item.getAssertName();

        filterTime.setText(name);

        timeDialog.dismiss();
        // These three values replace the previous time filter as a whole, so an entry without
        // bounds resets startTime and endTime to 0.
        timeAssertCode = item.getAssertCode();
        startTime = item.getStartTime();
        endTime = item.getEndTime();
        // The text shrinks to 10 only when both bounds are non-zero; an entry with start 0 keeps
        // size 14.
        if(startTime == 0 || endTime == 0) {
            filterTime.setTextSize(14);
        } else {
            filterTime.setTextSize(10);
        }
        loadRecords();
    }

    public void onTypeFilterSelected(FilterTypeEntity item) {
        String name = item.getAssertName();

        filterType.setText(name);

        typeDialog.dismiss();

        // Only the type code changes; the current time filter is kept.
        assertCode = item.getAssertCode();

        loadRecords();
    }

    /**
     * 加载下拉筛选列表：类型和时间选择项
     */
    private void loadFilters(String methodType) {
        ApiClient2.getInstance().getFilterTypes(methodType, new ResultCallback<List<FilterTypeEntity>>() {
            @Override
            public void onResult(int statusCode, String errorMessage, List<FilterTypeEntity> result) {
                // An empty or missing list stops the chain with a toast. For the type list, this
                // also means the time list and records are never requested.
                if (null == result || result.size() == 0) {
                    ToastUtils.showToast(errorMessage);
                    return;
                }

                // The 40000 branch is the second step: it builds the time dialog, which lets
                // loadRecords proceed, then fetches the first page. Any other code requests the
                // time list next and then builds the type dialog.
                if (methodType.equals("40000")) {
                    showTimeFilter(result);
                    loadRecords();
                } else {
                    loadFilters("40000");
                    showTypeFilter(result);
                }
            }
        });
    }

    private void showTypeFilter(List<FilterTypeEntity> types) {
        typeDialog = new FilterTypeDialog();
        final List<FilterTypeEntity> content = new ArrayList<>(types);

        typeFilter.setType(0);
        typeFilter.setFilterItems(content);

        Bundle bundle = new Bundle();
        bundle.putParcelable("filter dialog position", typeFilter);
        typeDialog.setArguments(bundle);

        // content.get(0) cannot fail here because loadFilters passes on only non-empty lists; the
        // first entry becomes the initial type.
        filterType.setText(content.get(0).getAssertName());
        filterType.setVisibility(View.VISIBLE);

        assertCode = content.get(0).getAssertCode();

        // A pick restarts at page 0 as a refresh, so the new results replace the list.
        typeDialog.setSelectionListener(new FilterTypeDialog.SelectionListener() {
            @Override
            public void onSelected(FilterTypeEntity dialog) {
                pageNo = 0;
                isRefresh = true;
                onTypeFilterSelected(dialog);
            }

            @Override
            public void onDismiss() {
                setArrowIcon(filterType, false);
            }
        });
    };

    private void showTimeFilter(List<FilterTypeEntity> times) {
        timeDialog = new FilterTypeDialog();
        final List<FilterTypeEntity> content = new ArrayList<>(times);

        // A custom entry is appended after the server's entries, with code -100 and both bounds
        // set to the current time.
        FilterTypeEntity c = new FilterTypeEntity();
        c.setAssertName(getString(R.string.custom));
        c.setAssertCode("-100");
        c.setStartTime(System.currentTimeMillis());
        c.setEndTime(System.currentTimeMillis());
        content.add(c);

        timeFilter.setType(1);
        timeFilter.setFilterItems(content);

        Bundle bundle = new Bundle();
        bundle.putParcelable("filter dialog position", timeFilter);
        timeDialog.setArguments(bundle);

        // The first server entry becomes the initial time filter. Its bounds are not copied, so
        // startTime and endTime keep their values until a pick.
        timeAssertCode = content.get(0).getAssertCode();
        filterTime.setText(content.get(0).getAssertName());
        filterTime.setVisibility(View.VISIBLE);

        timeDialog.setSelectionListener(new FilterTypeDialog.SelectionListener() {
            @Override
            public void onSelected(FilterTypeEntity dialog) {
                pageNo = 0;
                isRefresh = true;
                onTimeFilterSelected(dialog);
            }

            @Override
            public void onDismiss() {
                setArrowIcon(filterTime, false);
            }
        });
    }
}
