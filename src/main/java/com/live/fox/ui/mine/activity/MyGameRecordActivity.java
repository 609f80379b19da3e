/*
 * Shows a user's game records grouped per lottery for a time range picked from a drop-down, with
 * total bet and total winnings above the list. onCreate reads the uid, builds the views and the
 * adapter, then builds the range labels and makes the first request. Each request sends uid and
 * selectedIndex to LotteryApi. The callback ends the loading dialog, the pull-to-refresh and the
 * popup, then fills the list or an empty view. Tapping a row opens the bet detail page with the
 * same uid and range index.
 */
package com.live.fox.ui.mine.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.AppConfig3;
import com.live.fox.R;
import com.live.fox.api.LotteryApi;
import com.live.fox.base.BaseActivity;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.LotteryTypeHistoryBean;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.view.OptionPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏记录
 */
public class MyGameRecordActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recordRecycler;
    private TextView tvHeadRight;

    List<String> options;
    /**
     * Label of the picked range, which showSelectedTitle puts in the header; it is empty until
     * initOptions sets it to the first label.
     */
    private String selectedOption = "";
    /**
     * Range index sent to the server and passed on to the detail page; it is not always equal to
     * the popup position, see selectOption.
     */
    private int selectedIndex = 0;
    private OptionPopup popup;

    private TextView tvTotalBet;
    private TextView tvTotalWinnings;
    BaseQuickAdapter adapter;
    private RelativeLayout rootLayout;

    private SmartRefreshLayout refreshLayout;
    /**
     * User whose records are loaded; it is 0 when the intent has no uid extra.
     */
    private long uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_record);
        StatusBarUtils.setStatusBar(this, false);
        if (getIntent() != null) {
            uid = getIntent().getLongExtra("uid", 0L);
        }
        // Views and the adapter must exist before initOptions, because it makes the first request
        // and the callback writes to the adapter, the refresh layout and the popup.
        initViews();
        initOptions();
    }

    public void initViews() {

        ImageView ivHeadLeft = findViewById(R.id.iv_head_left);
        tvHeadRight = findViewById(R.id.tv_head_right);
        tvTotalBet = findViewById(R.id.tv_tzzje);
        tvTotalWinnings = findViewById(R.id.tv_zjzje);
        recordRecycler = findViewById(R.id.record_game_recycler);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        rootLayout = findViewById(R.id.re_root);
        findViewById(R.id.iv_head_left).setOnClickListener(this);
        findViewById(R.id.tv_head_right).setOnClickListener(this);
        initRecycler();

        popup = new OptionPopup(this);
        refreshLayout.setOnRefreshListener(new MyGameRecordRefreshListener(this));

    }

    public void onRefresh(RefreshLayout refreshLayout) {
        loadRecords();
    }


    public void loadRecords() {
        showLoadingDialog();
        // Pull-to-refresh and range selection also call this, so each reload uses whatever
        // selectedIndex holds at call time.
        LotteryApi.getInstance().getGameRecord(uid, selectedIndex, new ResultCallback<LotteryTypeHistoryBean>() {
            @Override
            public void onResult(int code, String msg, LotteryTypeHistoryBean data) {
                hideLoadingDialog();
                refreshLayout.finishRefresh();
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                }
                // On a non-zero code the rows are left as they were and the server message becomes
                // the empty text.
                if (code == 0) {
                    adapter.getData().clear();
                    if (data == null || data.getResultList() == null || data.getResultList().size() <= 0) {
                        showEmpty(getString(R.string.noData));
                        tvTotalBet.setText(getString(R.string.total_bet) + 0);
                        tvTotalWinnings.setText(getString(R.string.total_winnings) + 0);
                    } else {
                        adapter.setNewData(data.getResultList());
                        tvTotalBet.setText(getString(R.string.total_bet) + data.getTotalBet());
                        double totalProfit = data.getTotalProfit();
                        // Total profit is cast to int, which drops the fraction: 12.9 shows as 12
                        // and -3.7 shows as -3.
                        String profit = getString(R.string.total_winnings) + (int) totalProfit;
                        tvTotalWinnings.setText(profit);
                    }
                } else {
                    showEmpty(msg);
                }
            }
        });
    }

    private void showEmpty(String msg) {
        ViewGroup parent = (ViewGroup) recordRecycler.getParent();
        // The view is inflated without attaching it to the parent, so it gets its own layout
        // params but is not yet a child; the adapter then takes it as its empty view.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, parent, false);
        if (emptyView.getParent() != null) {
            parent.removeView(emptyView);
        }
        TextView tipView = (TextView) emptyView.findViewById(R.id.tv_empty);
        tipView.setText(msg);
        adapter.setEmptyView(emptyView);
        adapter.notifyDataSetChanged();
    }


    public void initOptions() {
        options = new ArrayList<>();
        options.add(getString(R.string.erban));
        options.add(getString(R.string.yesBan));
        // The five labels in popup order: positions 0 and 1 come from resources, then 3, 7 and 30
        // joined with a day suffix.
        options.add(3 + getString(R.string.date_day));
        options.add(7 + getString(R.string.date_day));
        options.add(30 + getString(R.string.date_day));
        selectedOption = options.get(0);
        loadRecords();
    }

    public void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recordRecycler.setLayoutManager(manager);
        // Each row shows the lottery icon, the name from getNickName, the draw count, the total
        // bet and the profit with trailing zeros trimmed.
        adapter = new BaseQuickAdapter<LotteryTypeHistoryBean.ResultListBean, BaseViewHolder>(R.layout.item_one, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, final LotteryTypeHistoryBean.ResultListBean bean) {
                ImageLoader.loadImageDefault(MyGameRecordActivity.this, bean.getLotteryIcon(), (ImageView) helper.getView(R.id.iv_portrait));
                helper.setText(R.id.tv_gameName, bean.getNickName());
                helper.setText(R.id.tv_lotteryCount, "" + bean.getLotteryCount());
                helper.setText(R.id.tv_betAmountAll, "" + bean.getBetAmountAll());
                helper.setText(R.id.tv_profitAmountAll, NumberFormatUtils.trimTrailingZeros(bean.getProfitAmountAll()));
            }
        };
        recordRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyGameRecordItemClickListener(this));
    }

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LotteryTypeHistoryBean.ResultListBean bean = (LotteryTypeHistoryBean.ResultListBean) adapter.getData().get(position);
        // Passes the current selectedIndex so the detail page uses the same range as this list.
        MyTouzuRecordActivity.start(this, uid, bean.getLotteryName(), selectedIndex);
    }

    private void showPopup() {
        if (popup != null) {
            // A popup that is showing is closed first, then shown again under the root layout;
            // items and both listeners are set anew on each open.
            if (popup.isShowing()) {
                popup.dismiss();
            }
            popup.showAsDropDown(rootLayout);
            popup.setItems(options);
            popup.setOnItemClickListener(new MyGameRecordPageListener(this));
            popup.setOnDismissClickListener(new MyGameRecordDialogListener(this));
        }
    }


    // 显示选定标题标题
    public void showSelectedTitle() {
        Drawable drawable = getResources().getDrawable(R.drawable.right_arrowa);
        // setCompoundDrawables needs bounds set, so the drawable is sized to its own minimum width
        // and height here.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvHeadRight.setText(selectedOption);
        tvHeadRight.setCompoundDrawables(null, null, drawable, null);
    }

    // 选择选项下标
    public void selectOption(int pos) {
        if (2 == pos) {
            selectedIndex = 3;
        } else if (3 == pos) {
            selectedIndex = 2;
        } else {
            selectedIndex = pos;
        }
        selectedOption = options.get(pos);
        loadRecords();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head_left:
                // Sets the shared navigation flag before closing, as MyJionActivity.start also
                // does before opening its page.
                AppConfig3.isInternalNavigation = true;
                finish();
                break;
            case R.id.tv_head_right:
                // Swaps the header arrow to the right_arrowb drawable while the popup is open;
                // showSelectedTitle puts right_arrowa back.
                Drawable drawable = getResources().getDrawable(R.drawable.right_arrowb);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvHeadRight.setCompoundDrawables(null, null, drawable, null);
                showPopup();
                break;
        }
    }

    @Override
    public void setTopPaddingStatusBarHeight(View mTitle) {
        ViewGroup.LayoutParams layoutParams = mTitle.getLayoutParams();
        // Height grows by the status bar height and the same amount goes into top padding, so the
        // title content keeps its old height below the status bar.
        layoutParams.height = layoutParams.height + StatusBarUtils.getStatusBarHeight();
        mTitle.setLayoutParams(layoutParams);
        mTitle.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 0);
    }

}
