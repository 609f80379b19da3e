/*
 * Shows one streamer's live-session records for a chosen date range, with totals for the range and
 * a paged list whose rows can be expanded. onCreate reads the uid extra and builds the dd-MM-yyyy
 * formatter. initViews then binds the views and sets both date fields to today, and loadData(true)
 * fetches page 0. loadData checks the span between the two dates, resets or keeps pageIndex, and
 * calls requestRecords. Its callback fills the totals and either replaces or appends the adapter's
 * rows, or switches to the error layout. Tapping a row toggles it in expandedPositions, which the
 * adapter's convert reads on every bind.
 */
package com.live.fox.ui.mine.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.AppConfig3;
import com.live.fox.R;
import com.live.fox.adapter.decoration.SpacingItemDecoration;
import com.live.fox.api.ApiClient2;
import com.live.fox.base.BaseHeadActivity;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.ZbjlBean;
import com.live.fox.language.LocaleUtils;
import com.live.fox.utils.ActivityUtils;
import com.live.fox.utils.DateUtils;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 主播直播记录列表
 */
public class ZblbActivity extends BaseHeadActivity {

    /**
     * Zero-based page number sent with each request. loadData(true) resets it to 0, and loadMore
     * adds one before fetching, so the second page goes out as 1.
     */
    int pageIndex = 0;
    /**
     * Streamer id taken from the launch intent in onCreate.
     */
    private Long uid;
    private TextView totalTimeText, moneyText, giftText, cpText,fromText, toText;
    private RecyclerView recyclerView;
    BaseQuickAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Expanded rows kept as decimal strings, for example row 3 as "3". String keys make
     * List.remove pick remove(Object) rather than remove(int index).
     */
    List<String> expandedPositions = new ArrayList<>();
    private LinearLayout errorLayout;
    /**
     * Built in onCreate before initViews. It formats the default dates and parses both date fields
     * for every request.
     */
    SimpleDateFormat sdf = null;

    /**
     * Sets the shared AppConfig3.shouldRefresh flag, then opens this screen for the given streamer
     * id.
     */
    public static void start(Context context, long uid) {
        AppConfig3.shouldRefresh = true;
        Intent intent = new Intent(context, ZblbActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    public void initViews() {
        ActivityUtils.initActivity(this);
        StatusBarUtils.setStatusBarMode(ZblbActivity.this, false);

        setHeadTitleOnly(getString(R.string.liveRecord), true, true);

        totalTimeText = findViewById(R.id.tv_total_time);
        moneyText = findViewById(R.id.tv_money);
        giftText = findViewById(R.id.tv_gift);
        cpText = findViewById(R.id.tv_cp);

        LinearLayout linearLayout = findViewById(R.id.dilaog_value_layout);
        fromText = findViewById(R.id.tv_from);
        toText = findViewById(R.id.tv_to);

        TextView cx = findViewById(R.id.tv_cx);
        recyclerView = findViewById(R.id.rv_);
        refreshLayout = findViewById(R.id.refreshLayout);

        errorLayout = findViewById(R.id.llCheckError);
        TextView tvRetry = findViewById(R.id.tvRetry);

        // All four views route through this activity's onClick: the two date fields open a picker,
        // and query and retry both reload.
        findViewById(R.id.tv_cx).setOnClickListener(this);
        findViewById(R.id.tv_from).setOnClickListener(this);
        findViewById(R.id.tv_to).setOnClickListener(this);
        findViewById(R.id.tvRetry).setOnClickListener(this);

        giftText.setSelected(true);

        // Both ends of the range start as today, so the first load covers a single day.
        fromText.setText(DateUtils.formatNow(sdf));
        toText.setText(DateUtils.formatNow(sdf));

        initHeadViews();
    }

    public void initHeadViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivityContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration();
        spacingItemDecoration.setSpacing(1);
        recyclerView.addItemDecoration(spacingItemDecoration);
        // Binds each record row: name, id and duration, the three amounts through
        // NumberFormatUtils.formatCount, and the start and end times joined by a dash.
        adapter = new BaseQuickAdapter<ZbjlBean.JsonsBean, BaseViewHolder>(R.layout.item_zbjl, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder holder, ZbjlBean.JsonsBean item) {
                holder.setText(R.id.tv_name, item.getNickname());
                holder.setText(R.id.tv_ud, getString(R.string.identity_id)+item.getUid());
                holder.setText(R.id.tv_timelong, item.getTotalstartTime());
                holder.setText(R.id.tv_money, NumberFormatUtils.formatCount(item.getFfml()));
                holder.setText(R.id.tv_gift, NumberFormatUtils.formatCount(item.getMl()));
                holder.setText(R.id.tv_cp, NumberFormatUtils.formatCount(item.getCp_statement()));
                holder.setText(R.id.tv_kbsj, getString(R.string.live_time)+ DateUtils.formatDateTimeField(item.getStart_time()));
                holder.setText(R.id.tv_xbsj, "-" + DateUtils.formatDateTimeField(item.getEnd_time()));
                ImageView imageViewOnline = holder.getView(R.id.live_iv_portrait);
                // The avatar cache path is built from the record's uid; uid 42 gives "live/42/".
                ImageLoader.loadCachedRoundImage(ZblbActivity.this, "live/" + item.getUid() + "/", item.getAvatar(), Color.parseColor("#979797"), R.color.transparent, R.drawable.img_default, imageViewOnline);
                // Every bind checks expandedPositions, so a row's open or closed section, arrow
                // and label follow the list position rather than the recycled view.
                TextView mTextView = holder.getView(R.id.iv_isopen);
                // 判断当前项是否已展开
                if (expandedPositions.contains(holder.getLayoutPosition()+"")){
                    holder.getView(R.id.layout_extend).setVisibility(View.VISIBLE);
                    mTextView.setText(getString(R.string.stow));
                    holder.setImageResource(R.id.ivArrow, R.drawable.ic_jl_more_up);
                } else {
                    holder.getView(R.id.layout_extend).setVisibility(View.GONE);
                    holder.setImageResource(R.id.ivArrow, R.drawable.ic_jl_more_down);
                    mTextView.setText(getString(R.string.view_more));
                }
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toggleExpand(adapter, view, position);
            }
        });
        // The listener's onLoadMore callback calls loadMore to fetch the next page.
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@androidx.annotation.NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                loadMore(refreshlayout);
            }
        });
    }

    /**
     * Adds the position if it is absent and removes it if present, so two taps close the row
     * again. notifyDataSetChanged then rebinds every row so convert reapplies the state.
     */
    public void toggleExpand(BaseQuickAdapter adapter, View view, int position) {
        if (expandedPositions.contains(position+"")) {
            expandedPositions.remove(position+"");
        } else {
            expandedPositions.add(position+"");
        }

        adapter.notifyDataSetChanged();
    }

    public void loadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        // The counter moves before loadData(false), which leaves it unchanged and appends the
        // result.
        pageIndex++;
        loadData(false);
    }

    /**
     * isRefresh only decides whether rows replace the list or are appended. The page sent is the
     * current pageIndex field.
     */
    public void requestRecords(boolean isRefresh, Long zbUid, Long startTimeParam, Long endTimeParam) {
        showLoadingDialog();
        ApiClient2.getInstance().getLiveRecords(zbUid, startTimeParam, endTimeParam, pageIndex, new ResultCallback<ZbjlBean>() {
            @Override
            public void onResult(int code, String str, ZbjlBean zbjlBean) {
                hideLoadingDialog();
                // Code 0 is the only success path.
                if (code == 0){
                    refreshLayout.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    // When there is no body, the totals are reset: the duration is formatted with
                    // "0" and the three amounts are set to "0".
                    if (zbjlBean == null){
                        refreshLayout.finishLoadMore();
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                        showEmptyView(getString(R.string.noData));
                        totalTimeText.setText(String.format(getString(R.string.total_live_time), "0"));
                        moneyText.setText("0");
                        giftText.setText("0");
                        cpText.setText("0");
                    } else {
                        // Totals are taken from the response whenever a body exists, even if its
                        // record list is null or empty.
                        totalTimeText.setText(String.format(getString(R.string.total_live_time), zbjlBean.getHeartTime()));
                        moneyText.setText(NumberFormatUtils.formatCount(zbjlBean.getToTalffml()));
                        giftText.setText(NumberFormatUtils.formatCount(zbjlBean.getToTalMl()));
                        cpText.setText(NumberFormatUtils.formatCount(zbjlBean.getToTalcpStatement()));
                        if (zbjlBean.getJsons() == null){
                            refreshLayout.finishLoadMore();
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                            showEmptyView(getString(R.string.noData));
                        } else {
                            // A refresh with an empty list shows the empty view; otherwise
                            // setNewData replaces all rows.
                            if (isRefresh){
                                if (zbjlBean.getJsons().size() == 0){
                                    adapter.getData().clear();
                                    adapter.notifyDataSetChanged();
                                    showEmptyView(getString(R.string.noData));
                                } else {
                                    refreshLayout.setEnableLoadMore(true);
                                    refreshLayout.finishRefresh();
                                    refreshLayout.setEnableRefresh(true);
                                    hideEmptyView();
                                    adapter.setNewData(zbjlBean.getJsons());
                                }
                            } else {
                                refreshLayout.finishLoadMore();
                                adapter.addData(zbjlBean.getJsons());
                            }
                            // A page with fewer than 10 records calls finishLoadMoreWithNoMoreData() on the refresh layout. A
                            // page of 7 calls it, a full page of 10 does not, and an empty page of
                            // 0 also does.
                            if (zbjlBean.getJsons().size() < 10){
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }
                } else {
                    // Any non-zero code clears the rows, hides the list and shows the error
                    // layout, whose retry button runs loadData(true).
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    refreshLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                // 请求失败，处理错误
                hideLoadingDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Unlike a non-zero code, a request failure leaves the adapter rows in place and
                // only swaps the list for the error layout.
                refreshLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    public void loadData(boolean refresh){
        // Both ends of the range are read from the visible date text, so a request uses whatever
        // the pickers last wrote.
        String fromTime = fromText.getText().toString().trim();
        String toTime = toText.getText().toString().trim();
        String formatTimeSpan = DateUtils.formatTimeSpan(fromTime, toTime, sdf, 1);
        // The value from formatTimeSpan is parsed as an int and must be below 30 for a request to
        // go out. A value of 29 passes; 30 or more shows tips_data_30 and sends nothing.
        int i = Integer.parseInt(formatTimeSpan);
        if (i < 30){
            if (refresh) {
                pageIndex = 0;
                expandedPositions.clear();
            }
            // The upper bound is the parsed to date plus 86,400,000 ms (24 × 60 × 60 × 1000).
            // Choosing the same day for both fields therefore still sends a window one day wide.
            requestRecords(refresh, uid, DateUtils.parseTime(fromTime,sdf), DateUtils.parseTime(toTime,sdf) + 24 * 60 * 60 * 1000);
        } else {
            ToastUtils.showToast(getString(R.string.tips_data_30));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_from:
                showDatePicker(fromText);
                break;
            case R.id.tv_to:
                showDatePicker(toText);
                break;

            // Query and retry both reload from page 0.
            case R.id.tv_cx:
            case R.id.tvRetry:
                loadData(true);
                break;
            default:
                break;
        }
    }

    private void showDatePicker(TextView textView) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        DatePickerDialog dialog;
        // The picker always opens at today's date, not at the date already in the field.
        dialog = new DatePickerDialog(getActivityContext(), R.style.dataPicker, new ZblbDateSetListener(textView), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Setting the maximum to the current time keeps future days out of reach.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    // 选中日期后按 日-月-年 写入文本框
    static void onDateSet(TextView textView, DatePicker picker, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based, so month 0 is written as 1. Day and month are not
        // zero-padded, yet SimpleDateFormat still parses them with dd-MM-yyyy because parsing
        // ignores the letter count when fields are separated.
        textView.setText(dayOfMonth + "-" + (month + 1) + "-" + year);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zbjl);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        if (getIntent() != null) {
            // uid falls back to 0 when the extra is missing.
            this.uid = getIntent().getLongExtra("uid", 0);
        }
        // Uses the app's chosen locale when LocaleUtils holds one, and the device default
        // otherwise.
        if(LocaleUtils.currentLocale != null){
            sdf = new SimpleDateFormat("dd-MM-yyyy",LocaleUtils.currentLocale);
        }else{
            sdf = new SimpleDateFormat("dd-MM-yyyy",Locale.getDefault());
        }
        // Order matters: initViews needs sdf to fill the date fields, and loadData(true) then
        // reads those fields to fetch page 0.
        initViews();
        loadData(true);
    }
}
