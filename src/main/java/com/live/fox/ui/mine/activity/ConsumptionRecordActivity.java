/*
 * Shows consumption records as a date-grouped sticky list that can be filtered by type and by time
 * range and paged with pull-to-refresh. At start-up it fetches the type filters (code "30000"),
 * then the time filters ("40000"), and only then the first page of records. Each filter list seeds
 * its dialog and makes its first entry the default. loadRecords builds the request from the
 * selected codes, the optional start and end times and pageNum. Its callback either rebuilds or
 * extends the dateList and itemList that the adapter reads. Choosing a filter resets to page 0 and
 * reloads.
 */
package com.live.fox.ui.mine.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import com.live.fox.ui.mine.activity.record.RecordAdapter;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.view.listview.PullFreshListView;
import com.live.fox.view.listview.PullStickyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 消费记录
 */
public class ConsumptionRecordActivity extends BaseActivity implements View.OnClickListener, PullFreshListView.OnLoadMoreListener {

  //--------------------------------------------------------------------------------------------------------------------
  // Base view
  //--------------------------------------------------------------------------------------------------------------------
  TextView commonTitleTitle;
  /**
   * The labels of the two filter buttons show the selected entry's name and carry the up or down
   * arrow set by updateArrow.
   */
  TextView filterType;
  TextView filterTime;


  // Showing Error View
  LinearLayout llCheckError;
  RelativeLayout relEmpty;

  //--------------------------------------------------------------------------------------------------------------------
  //  Record view
  //--------------------------------------------------------------------------------------------------------------------
  PullStickyListView rvRecord;

  //--------------------------------------------------------------------------------------------------------------------
  // Data Member
  //--------------------------------------------------------------------------------------------------------------------
  private FilterTypeDialog typeDialog;
  /**
   * Both dialogs stay null until their filter list arrives, so taps on the filter buttons do
   * nothing before then.
   */
  private FilterTypeDialog timeDialog;
  private final FilterDialogBean timeFilterBean = new FilterDialogBean();
  private final FilterDialogBean typeFilterBean = new FilterDialogBean();
  SmartRefreshLayout refreshLayout;

  private RecordAdapter adapter;
  /**
   * Zero-based page index; 0 means the next result replaces the lists instead of being appended.
   */
  private int pageNum = 0;
  private final int pageSize = 10;

  /**
   * Decides which finishing call the callback makes and whether an empty answer clears the list;
   * it is set true on refresh and filter changes and false on pull-up load-more.
   */
  private boolean isRefresh = true;

  /**
   * Passed to the adapter at creation; afterwards these lists are only cleared and added to, never
   * reassigned.
   */
  private ArrayList<RecordEntity.CenterUserAssetsPlusVOSBean> itemList = new ArrayList<>();
  private List<RecordEntity.CenterUserAssetsPlusDateVOsBean> dateList = new ArrayList<>();

  //--------------------------------------------------------------------------------------------------------------------
  // Data Member for SELECTED Filter values
  //--------------------------------------------------------------------------------------------------------------------

  public static String assertCode;
  /**
   * Like assertCode this is static, so a selected code stays set across instances of the screen
   * until the next filter load overwrites it.
   */
  public static String timeAssertCode;
  /**
   * Zero means no bound; loadRecords then leaves the parameter out.
   */
  private long startTime; // start time
  private long endTime;   //  end





  //--------------------------------------------------------------------------------------------------------------------
  // initData
  //--------------------------------------------------------------------------------------------------------------------

  @Override
  protected void initData() {

  }

  //--------------------------------------------------------------------------------------------------------------------
  // HttpRequest
  //--------------------------------------------------------------------------------------------------------------------


  private void loadRecords() {

    // Guards against a call before the views exist, or before the time filters are in.
    if (refreshLayout == null) return;
    if (timeDialog == null) {
      refreshLayout.finishRefresh();
      refreshLayout.finishLoadMore();
      return;
    }
    refreshLayout.resetNoMoreData();

    // Starts from the common parameters and adds the selected type code, paging and the user id;
    // for example, the second pull-up after a refresh sends pageNum 2 with pageSize 10.
    HashMap<String, Object> params = RequestParams.getBaseParams();
    params.put("assertCode", assertCode); // assertCode
    params.put("pageNum", pageNum);       // pageNum
    params.put("pageSize", pageSize);     // pageSize
    params.put("uid", UserManager.getUser().getUid());

    // The time code and bounds are optional: an empty code is left out, and each bound is sent
    // only when it is non-zero, so a range with zero times is sent by its code alone.
    if (TextUtils.isEmpty(timeAssertCode) == false) {
      params.put("timeAssertCode", timeAssertCode);
    }

    if (startTime != 0L) params.put("startTime", startTime);
    if (endTime != 0L) params.put("endTime", endTime);

    // The same "30000" value that selects the type filters and is passed to RecordAdapter.
    params.put("methodType", "30000");

    ApiClient2.getInstance().getRecordList(params, new ResultCallback<RecordEntity>() {
      @Override
      public void onResult(int code, String message, RecordEntity entity) {

        // Any answer, successful or not, brings the list back and hides the error layout before
        // the result is checked.
        refreshLayout.setVisibility(View.VISIBLE);
        llCheckError.setVisibility(View.GONE);

        // 区分刷新和加载更多要结束的状态
        if (isRefresh) {
          refreshLayout.finishRefresh();
        } else {
          refreshLayout.finishLoadMore();
        }

        // An answer with no items calls finishLoadMoreWithNoMoreData() on the refresh layout, whatever the code.
        if (entity == null || entity.getCenterUserAssetsPlusVOS() == null || entity.getCenterUserAssetsPlusVOS().size() == 0) {
          refreshLayout.finishLoadMoreWithNoMoreData();
        }


        // A non-zero code or a missing entity goes to handleEmptyResult, which changes the screen
        // only when there are no items and this is a refresh.
        if (code == 0 && entity != null) {
          showRecords(entity);
        } else {
          if (handleEmptyResult(entity)) return;
        }
      }

      @Override
      public void onError(com.lzy.okgo.model.Response<String> response) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setVisibility(View.GONE);
        llCheckError.setVisibility(View.VISIBLE);
      }
    });
  }


  // "30000" loads the type filters first, then "40000" loads the time filters and the records
  private void loadFilters(String type) {

    // A null or empty list shows the server message and stops the chain, so neither the time
    // filters nor the records are requested after it.
    ApiClient2.getInstance().getFilterTypes(type, new ResultCallback<List<FilterTypeEntity>>() {
      @Override
      public void onResult(int code, String message, List<FilterTypeEntity> list) {
        if (list == null || list.size() == 0) {
          ToastUtils.showToast(message);
          refreshLayout.finishRefresh();
          refreshLayout.setVisibility(View.GONE);
          llCheckError.setVisibility(View.VISIBLE);
          return;
        }
        // For "30000", the time-filter request is issued before the type dialog is built in this
        // same callback.
        if (type.equals("40000")) {
          setupTimeFilter(list);
          loadRecords();
        } else {
          loadFilters("40000");
          setupTypeFilter(list);
        }
      }
    });
  }


  //--------------------------------------------------------------------------------------------------------------------
  // initView
  //--------------------------------------------------------------------------------------------------------------------

  private void initViews2() {

    // The adapter is built over the same dateList and itemList that showRecords later fills.
    adapter = new RecordAdapter(ConsumptionRecordActivity.this, 30000, dateList, itemList);
    rvRecord.setAdapter(adapter);
    refreshLayout.autoRefresh();

    refreshLayout.setOnRefreshListener(new ConsumptionRecordRefreshListener(this));
    refreshLayout.setOnLoadMoreListener(new ConsumptionRecordLoadMoreListener(this));
    adapter.setOnItemClickListener(new ConsumptionRecordItemListener(this));
  }

  public void openDetail(int position, RecordEntity.CenterUserAssetsPlusVOSBean entity) {
    TransactionDetailActivity.start(this, position, entity);
  }

  public static void start(Context context) {
    AppConfig3.isStartingActivity = true;
    context.startActivity(new Intent(context, ConsumptionRecordActivity.class));
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_transaction2;
  }

  public void updateArrow(TextView view, boolean showUp) {
    view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, showUp ? R.drawable.ic_triangle_up : R.drawable.ic_triangle_down), null);
  }


  @Override
  protected void initViews() {

    showStatusBarPlaceholder();
    hideActionBar();
    commonTitleTitle.setText(getString(R.string.consumption_record));

    // The filter chain is started before initViews2 installs the adapter and listeners.
    loadFilters("30000");
    initViews2();
  }

  /**
   * 选择类型
   */
  public void onTypeFilterSelected(FilterTypeEntity bean) {
    // Updates the label, closes the dialog and stores the code that loadRecords sends; the dialog
    // listener has already reset pageNum and isRefresh.
    String typeName = bean.getAssertName();
    filterType.setText(typeName);
    typeDialog.dismiss();
    assertCode = bean.getAssertCode();

    loadRecords();
  }

  /**
   * 选择时间分类
   */
  public void onTimeFilterSelected(FilterTypeEntity bean) {

    String timeName = bean.getAssertName();

    filterTime.setText(timeName);
    timeDialog.dismiss();
    timeAssertCode = bean.getAssertCode();

    startTime = bean.getStartTime();
    endTime = bean.getEndTime();

    // The label shrinks to 10 only when both bounds are set. The custom entry from setupTimeFilter
    // has both set to the current time, so picking it gives size 10, while an entry with a zero
    // bound keeps 14.
    if (startTime == 0L || endTime == 0L) {
      filterTime.setTextSize(14);
    } else {
      filterTime.setTextSize(10);
    }

    loadRecords();

  }

  public void onLoadMore(RefreshLayout refreshlayout) {
    // Pull-up load-more marks the next answer as an append and asks for the following page.
    isRefresh = false;
    pageNum++;
    loadRecords();
  }
  @Override
  public void onLoadMore() {
    // Load-more from the list view itself raises the page but leaves isRefresh as it was.
    pageNum++;
    loadRecords();
  }

  /**
   * 下拉刷新
   */
  public void onRefresh(RefreshLayout refreshlayout) {
    // Pull-down refresh restarts at page 0, so showRecords replaces the lists.
    pageNum = 0;
    isRefresh = true;
    loadRecords();
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.common_title_back:
        finish();
        break;
      case R.id.layType:
        // A filter dialog opens only once its list has loaded; opening it turns the arrow up, and
        // the dialog's onDismiss turns it back down.
        if (typeDialog != null) {
          typeDialog.show(getSupportFragmentManager(), "type dialog");
          updateArrow(filterType, true);
        }
        break;
      case R.id.layTime:
        if (timeDialog != null) {
          timeDialog.show(getSupportFragmentManager(), "time dialog");
          updateArrow(filterTime, true);
        }
        break;
      case R.id.tvRetry:
        // Retry reloads with the current pageNum and isRefresh, or asks again for the filters
        // when their chain stopped.
        if (timeDialog == null) loadFilters("30000");
        else loadRecords();
        break;
      default:
        break;
    }
  }

  /**
   * Returns true when the answer has no items. Only on a refresh does it also clear both lists and
   * show relEmpty in place of the list, so an empty load-more keeps the rows already shown.
   */
  @SuppressLint("NotifyDataSetChanged")
  private boolean handleEmptyResult(RecordEntity entity) {
    if (entity == null || entity.getCenterUserAssetsPlusVOS() == null || entity.getCenterUserAssetsPlusVOS().size() == 0) {
      if (isRefresh) {
        dateList.clear();
        itemList.clear();
        adapter.notifyDataSetChanged();
        relEmpty.setVisibility(View.VISIBLE);
        rvRecord.setVisibility(View.GONE);
        return true;
      }
      return true;
    }
    return false;
  }


  private void showRecords(RecordEntity entity) {

    // An answer with no items goes to handleEmptyResult.
    if (entity.getCenterUserAssetsPlusVOS() == null || entity.getCenterUserAssetsPlusVOS().size() == 0) {
      handleEmptyResult(entity);
      return;
    }
    relEmpty.setVisibility(View.GONE);
    rvRecord.setVisibility(View.VISIBLE);

    // Page 0 replaces the lists and later pages append: a refresh with 10 items followed by one
    // load-more with 10 leaves 20 in itemList.
    if (pageNum == 0) {
      itemList.clear();
      dateList.clear();
    }
    if (entity.getCenterUserAssetsPlusDateVOs() != null) {
      dateList.addAll(entity.getCenterUserAssetsPlusDateVOs());
    }
    for (RecordEntity.CenterUserAssetsPlusVOSBean bean : entity.getCenterUserAssetsPlusVOS()) {
      // Each record is rebuilt from its getters into a new bean before it is added to itemList.
      RecordEntity.CenterUserAssetsPlusVOSBean item = new RecordEntity.CenterUserAssetsPlusVOSBean(bean.getBetAmount(), bean.getGameName(), bean.getGmtAllCreate(), bean.getGmtCreate(), bean.getGoldCoin(), bean.getIcon(), bean.getMonthDay(), bean.getName(), bean.getProfitAmount(), bean.getStatus(), bean.getTrn(), bean.getUid(), bean.getYearMonthDay(), bean.getDateLabel(),bean.getTypeName());
      itemList.add(item);
    }
    adapter.notifyDataSetChanged();
  }

  private void setupTimeFilter(List<FilterTypeEntity> list) {

    timeDialog = new FilterTypeDialog();
    List<FilterTypeEntity> temp = new ArrayList<>(list);

    // Adds a custom entry with code "-100" after the server's entries; its start and end are both
    // the current time.
    FilterTypeEntity obj = new FilterTypeEntity();
    obj.setAssertName(getString(R.string.custom));
    obj.setAssertCode("-100");
    obj.setStartTime(System.currentTimeMillis());
    obj.setEndTime(System.currentTimeMillis());

    temp.add(obj);
    timeFilterBean.setType(1);
    timeFilterBean.setFilterItems(temp);

    Bundle bundle = new Bundle();
    bundle.putParcelable("filter dialog position", timeFilterBean);
    timeDialog.setArguments(bundle);

    // The first server entry becomes the default code and label; its times are not copied, so
    // startTime and endTime keep their previous values.
    timeAssertCode = temp.get(0).getAssertCode();
    filterTime.setText(temp.get(0).getAssertName());
    filterTime.setVisibility(View.VISIBLE);


    // A selection resets paging to a fresh page 0 before the choice is applied.
    timeDialog.setSelectionListener(new FilterTypeDialog.SelectionListener() {
      @Override
      public void onSelected(FilterTypeEntity bean) {
        pageNum = 0;
        isRefresh = true;
        onTimeFilterSelected(bean);
      }

      @Override
      public void onDismiss() {
        updateArrow(filterTime, false);
      }
    });

  }

  private void setupTypeFilter(List<FilterTypeEntity> list) {

    typeDialog = new FilterTypeDialog();
    List<FilterTypeEntity> temp = new ArrayList<>(list);

    typeFilterBean.setType(0);
    typeFilterBean.setFilterItems(temp);

    Bundle bundle = new Bundle();
    bundle.putParcelable("filter dialog position", typeFilterBean);
    typeDialog.setArguments(bundle);

    filterType.setText(temp.get(0).getAssertName());
    filterType.setVisibility(View.VISIBLE);

    // The first entry becomes the default assertCode sent by loadRecords; temp.get(0) relies on
    // the non-empty list that loadFilters guarantees.
    assertCode = temp.get(0).getAssertCode();

    typeDialog.setSelectionListener(new FilterTypeDialog.SelectionListener() {
      @Override
      public void onSelected(FilterTypeEntity bean) {

        pageNum = 0;
        isRefresh = true;
        onTypeFilterSelected(bean);

      }

      @Override
      public void onDismiss() {
        updateArrow(filterType, false);
      }
    });

  }
}
