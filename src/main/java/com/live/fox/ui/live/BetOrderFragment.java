/*
 * Shows a paged list of bet orders for one order type, with a bet-count and amount summary, inside
 * a pull-to-refresh layout. The type comes from the "type" argument and is read in onViewReady,
 * which then builds the adapter over the shared orders list. Becoming visible, refreshData and
 * pull-to-refresh all reset pageIndex to 0, call dispatchUserVisible(true) to replace the list,
 * and call loadTotal. Load-more bumps pageIndex and calls dispatchUserVisible(false) to append.
 * The orders list is read by the adapter, the network callbacks and onItemChildClick, so adapter
 * positions index straight into it.
 */
package com.live.fox.ui.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.api.BetOrderRepository;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.BetOrderEntity;
import com.live.fox.entity.BetOrderTotal;
import com.live.fox.rxcommon.base.base.BaseFragment2;
import com.live.fox.utils.ClipboardUtils;
import com.live.fox.utils.DateUtils;
import com.live.fox.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class BetOrderFragment extends BaseFragment2 {

    /**
     * Assigned by BetOrderFragment_ViewBinding from the R.id.rv_ view and set back to null on
     * unbind; setupAdapter needs it bound first.
     */
    RecyclerView rvBet;
    SmartRefreshLayout refreshLayout;

    /**
     * Handed to the adapter once, then cleared and refilled in place so the adapter keeps showing
     * this same list object.
     */
    private List<BetOrderEntity> orders = new ArrayList<>();
    private BaseQuickAdapter adapter;
    /**
     * Order type from the "type" argument, 0 if there were no arguments; the value 5 switches rows
     * to the settled amount and shows the settle-result icon.
     */
    private int orderType;
    /**
     * Page number sent with both requests: 0 on each full reload, plus one for each load-more.
     */
    private int pageIndex = 0;
    TextView tvTotal;
    TextView tvAmount;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bet_order;
    }

    @Override
    protected void onViewReady() {
        // Without arguments (fragment not made through newInstance) orderType keeps its default 0.
        Bundle bundle = getArguments();
        Log.e("setType", "====onCreateView=====bundle==>" + bundle);
        if (bundle != null) {
            orderType = bundle.getInt("type");
        }
        Log.e("setType", "====onCreateView=======>" + orderType);
        // Only builds the list adapter; the first request waits for setUserVisibleHint,
        // refreshData or a pull refresh.
        initViews();

    }

    /**
     * Fetches the summary for the current pageIndex and orderType and writes each value after its
     * localized label, e.g. the bet_total text followed by 12.
     */
    private void loadTotal() {
        BetOrderRepository.getInstance().getBetStatistics(pageIndex, orderType, new ResultCallback<BetOrderTotal>() {
            @Override
            public void onResult(int code, String msg, BetOrderTotal data) {
                Log.e("setType","onSuccess=getTotal=="+orderType);
                tvTotal.setText(getString(R.string.bet_total) + data.getBetNum());
                tvAmount.setText(getString(R.string.bet_amount) + data.getBetAmount());
            }
        });
    }

    private void initViews() {
        setupAdapter();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void loadData() {

    }

    /**
     * Sets up a vertical list whose adapter renders orders, then hooks refresh, load-more and row
     * child clicks to listener objects that receive this fragment.
     */
    private void setupAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(requireContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBet.setLayoutManager(manager);
        // The adapter is kept in the field so the network callbacks and click handling can call
        // notifyDataSetChanged on it.
        rvBet.setAdapter(adapter = new BaseQuickAdapter<BetOrderEntity, BaseViewHolder>(R.layout.item_bet_order, orders) {
            @Override
            protected void convert(BaseViewHolder helper, BetOrderEntity item) {
                // A 9-character number such as 123456789 shows as 12345****89; numbers of up to 6
                // characters show whole, and a null or empty one shows blank.
                if (!TextUtils.isEmpty(item.getOrderNum())) {
                    // long order numbers show only their head and tail
                    helper.setText(R.id.tvNo, item.getOrderNum().length() > 6 ? item.getOrderNum().substring(0, 5) + "****" + item.getOrderNum().substring(item.getOrderNum().length() - 2) : item.getOrderNum());
                } else {
                    helper.setText(R.id.tvNo, "");
                }

                if (item.getCreateTime() != null) {
                    // createTime is a numeric string parsed as a long, so non-numeric text makes
                    // Long.parseLong throw NumberFormatException.
                    helper.setText(R.id.tvTime, DateUtils.formatFullDateTime(Long.parseLong(item.getCreateTime())));
                }


                helper.setText(R.id.tvBjin, getString(R.string.bet_principal) + item.getStakeAmount());
                // Settled orders (type 5) show the settled amount; every other type shows the
                // maximum possible win.
                if (orderType == 5){
                    helper.setText(R.id.tvMoney, item.getSettleAmount());
                }else{
                    helper.setText(R.id.tvMoney, item.getMaxWinAmount());
                }
                // isShow 0 collapses the llOpp detail section and shows the down arrow; the ivDown
                // click in onItemChildClick flips this flag.
                if (item.getIsShow() == 0) {
                    ((LinearLayout) helper.getView(R.id.llOpp)).setVisibility(View.GONE);
                    helper.setImageResource(R.id.ivDown, R.mipmap.icon_bet_down);
                } else {
                    ((LinearLayout) helper.getView(R.id.llOpp)).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.ivDown, R.mipmap.icon_bet_up);
                }
                ImageView ivStutas = helper.getView(R.id.ivStutas);

                // Maps settleResult 2 to 7 to an icon, and any other value, including 0 and 1, to
                // the return icon; the icon is visible only for orderType 5.
                switch (item.getSettleResult()) {

                    case 2:
                        ivStutas.setImageResource(R.mipmap.icon_bet_return);
                        break;
                    case 3:
                        ivStutas.setImageResource(R.mipmap.icon_bet_lost);
                        break;
                    case 4:
                        ivStutas.setImageResource(R.mipmap.icon_bet_win);
                        break;
                    case 5:
                        ivStutas.setImageResource(R.mipmap.icon_bet_winreturn);
                        break;
                    case 6:
                        ivStutas.setImageResource(R.mipmap.icon_bet_loosereturn);
                        break;
                    case 7:
                        ivStutas.setImageResource(R.mipmap.icon_bet_cancel);
                        break;
                    default:
                        ivStutas.setImageResource(R.mipmap.icon_bet_return);
                        break;
                }
                TextView tvStatus = (TextView) helper.getView(R.id.tvStatus);
                // orderStatus 0 to 5 each pick a label, text colour and rounded background; any
                // other value is drawn the same as 0.
                switch (item.getOrderStatus()) {
                    case 0:
                        //待确认
                        tvStatus.setText(getString(R.string.bet_un_confirm));
                        tvStatus.setTextColor(getActivity().getResources().getColor(R.color.color7D97FF));
                        tvStatus.setBackgroundResource(R.drawable.shape_round_4_52576c);
                        break;
                    case 1:
                        //确认中
                        tvStatus.setText(getString(R.string.bet_confirm_ing));
                        tvStatus.setTextColor(getActivity().getResources().getColor(R.color.colorFF8C3F));
                        tvStatus.setBackgroundResource(R.drawable.shape_round_4_6c5546);
                        break;
                    case 2:
                        //已拒绝
                        tvStatus.setText(getString(R.string.bet_refused));
                        tvStatus.setTextColor(getActivity().getResources().getColor(R.color.colorFF5656));
                        tvStatus.setBackgroundResource(R.drawable.shape_round_4_6c4a4a);
                        break;
                    case 3:
                        //已取消
                        tvStatus.setText(getString(R.string.bet_cancel));
                        tvStatus.setTextColor(getActivity().getResources().getColor(R.color.color828282));
                        tvStatus.setBackgroundResource(R.drawable.shape_round_4_535353);
                        break;
                    case 4:
                        //已确认
                        tvStatus.setText(getString(R.string.bet_ok));
                        tvStatus.setTextColor(getActivity().getResources().getColor(R.color.color1AFB68));
                        tvStatus.setBackgroundResource(R.drawable.shape_round_4_3e6b4e);
                        break;
                    case 5:
                        //已结算
                        tvStatus.setText(getString(R.string.bet_settled));
                        tvStatus.setTextColor(getActivity().getResources().getColor(R.color.colorEAEAEA));
                        tvStatus.setBackgroundResource(R.drawable.shape_round_4_686868);
                        break;
                    default:
                        //待确认
                        tvStatus.setText(getString(R.string.bet_un_confirm));
                        tvStatus.setTextColor(getActivity().getResources().getColor(R.color.color7D97FF));
                        tvStatus.setBackgroundResource(R.drawable.shape_round_4_52576c);
                        break;

                }

                Log.e("item", "=->" + (item.getDetails() == null ? 0 : item.getDetails().size()));
                // The nested detail list gets a new layout manager and adapter on every bind of a
                // row that has details; rows without details leave rv as it was.
                if (item.getDetails() != null && item.getDetails().size() > 0) {
                    RecyclerView rv = helper.getView(R.id.rv);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    rv.setLayoutManager(layoutManager);
                    BaseQuickAdapter adapter1 = new BaseQuickAdapter<BetOrderEntity.DetailsBean, BaseViewHolder>(R.layout.item_bet_order_child, item.getDetails()) {
                        @Override
                        protected void convert(BaseViewHolder helper, BetOrderEntity.DetailsBean item) {
                            helper.setText(R.id.tvOpp1, item.getMatchName());
                            helper.setText(R.id.tvOpp2, item.getOptionName() + "@" + item.getBetOdds());
                        }
                    };
                    rv.setAdapter(adapter1);
                    Log.e("item", "=->" + item.getDetails().size());
                }
                helper.setVisible(R.id.ivStutas, orderType == 5);
                // Taps on the copy and arrow icons go to the child-click listener registered
                // below, which forwards them by view id.
                helper.addOnClickListener(R.id.ivCopy);
                helper.addOnClickListener(R.id.ivDown);
            }

        });
        refreshLayout.setOnRefreshListener(new BetOrderRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new BetOrderLoadMoreListener(this));
        adapter.setOnItemChildClickListener(new BetOrderChildClickListener(this));
    }

    /**
     * Each time the page becomes visible to the user, it reloads page 0 and the summary.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("setType","setUserVisibleHint==="+isVisibleToUser);
        if (isVisibleToUser) {
            pageIndex = 0;
            dispatchUserVisible(true);
            loadTotal();
        }
    }

    /**
     * Posting to rvBet runs the reload on the main thread after pending view work, and does
     * nothing while the views are unbound.
     */
    public void refreshData() {
        Log.e("setType","==========initData==============>"+orderType);
        if (rvBet != null){
            rvBet.post(new Runnable() {
                @Override
                public void run() {
                    pageIndex = 0;
                    dispatchUserVisible(true);
                    loadTotal();
                }
            });
        }
    }


    /**
     * true replaces orders with the returned page and sets the empty view when nothing comes back;
     * false appends the page to orders.
     */
    private void dispatchUserVisible(boolean userVisible) {
        Log.e("setType","getOrder=type=="+orderType);
        BetOrderRepository.getInstance().getBetRecord(pageIndex, orderType, new ResultCallback<List<BetOrderEntity>>() {
            @Override
            public void onResult(int code, String msg, List<BetOrderEntity> data) {
                Log.e("setType","onSuccess=getOrder=="+orderType);
                // The same callback ends both a pull refresh and a load-more, so both indicators
                // are stopped whichever one started it.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (userVisible) {

                    refreshLayout.setEnableRefresh(true);
                    // Cleared before adding so a reload does not duplicate rows already shown.
                    orders.clear();
                    if (data == null || data.size() == 0) {
                        //暂无数据
                        ViewGroup parent = (ViewGroup) rvBet.getParent();
                        View emptyLayout = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty_transparent, parent, false);
                        adapter.setEmptyView(emptyLayout);
                    } else {
                        orders.addAll(data);
                    }
                    Log.e("setType","onSuccess=adapter==");
                    adapter.notifyDataSetChanged();
                } else {
                    refreshLayout.finishLoadMore();
                    if (data != null) {
                        orders.addAll(data);
                    }
                    adapter.notifyDataSetChanged();
                }
                // fewer than a full page of 10 means there is nothing more to load
                if (data == null || data.size() < 10) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }


            }
        });

    }



    /**
     * The type stored here is read back in onViewReady.
     */
    public static BetOrderFragment newInstance(int type) {
        BetOrderFragment fragment = new BetOrderFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * position is the adapter row, which is the same index into orders because the adapter
     * displays that list directly.
     */
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.ivCopy:
                // Copies the full order number, not the masked text shown in the row.
                ClipboardUtils.copyToClipboard(orders.get(position).getOrderNum());
                ToastUtils.showToast((CharSequence) getString(R.string.copySuccess));
                break;
            case R.id.ivDown:
                BetOrderEntity order = orders.get(position);
                // Flips the row between collapsed (0) and expanded (1); any nonzero value becomes
                // 0.
                if (order.getIsShow() == 0){
                    order.setIsShow(1);
                }else {
                    order.setIsShow(0);
                }
                // A full refresh re-runs convert, which redraws llOpp and the arrow icon from the
                // new flag.
                adapter.notifyDataSetChanged();
                break;
        }

    }

    /**
     * Same reload as becoming visible: first page, replacing the list, plus the summary.
     */
    public void onRefresh(RefreshLayout refreshlayout) {
        pageIndex = 0;
        dispatchUserVisible(true);
        loadTotal();
    }

    public void onLoadMore(RefreshLayout refreshlayout) {

        // The page number goes up before the request, and the summary is not reloaded on
        // load-more.
        pageIndex += 1;
        dispatchUserVisible(false);
    }
}
