/*
 * Shows one of two paged record lists in a pull-to-refresh list: share withdrawals when pageType
 * is 3, and coin exchanges otherwise. newInstance stores pageType in the arguments, and
 * onCreateView reads it back before building the views. setupRecyclerView then picks a matching
 * adapter and wires the refresh and load-more gestures to loadShares or loadCoins. Both loaders
 * share the page counter, the adapter and the switch between the list and the error panel. A
 * refresh replaces the rows, a load-more appends them, and the retry button starts again from the
 * first page.
 */
package com.live.fox.ui.mine.activity.moneyout;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.live.fox.R;
import com.live.fox.api.PromotionApi;
import com.live.fox.api.ApiClient2;
import com.live.fox.base.BaseFragment;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.ExchangeCoin;
import com.live.fox.entity.WithdrawForShare;
import com.live.fox.utils.DateUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.SpanUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MoneyOutRecordFragment extends BaseFragment {
    BaseQuickAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout llCheckError;
    private TextView tvRetry;
    /**
     * Holds the last list received by a successful share refresh, which is also handed to the
     * adapter as its data.
     */
    List<WithdrawForShare> shares;
    /**
     * Zero-based count of pages loaded; refresh and retry reset it to 0, and load-more increments
     * it before requesting.
     */
    int page = 0;

    // 3 lists share withdrawals, any other type lists coin exchanges
    int pageType = 1;

    /**
     * Carries pageType in the arguments bundle, which Android keeps when it recreates the
     * fragment, so onCreateView can read the value again.
     */
    public static MoneyOutRecordFragment newInstance(int pageType) {
        MoneyOutRecordFragment fragment = new MoneyOutRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", pageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * With no bundle the default of 1 (coin exchanges) stays; getInt returns 0 for a missing key,
     * which also selects coin exchanges.
     */
    public void loadArguments(Bundle bundle) {
        if (bundle != null) {
            pageType = bundle.getInt("pageType");
        }
    }

    /**
     * Requests the coin exchange log; isRefresh decides whether the result replaces the current
     * rows or is appended to them.
     */
    public void loadCoins(boolean isRefresh) {
        ApiClient2.getInstance().getExchangeCoinLog(0, new ResultCallback<List<ExchangeCoin>>() {
            @Override
            public void onResult(int i, String str, List<ExchangeCoin> list) {
                if (list != null) {
                    LogUtils.log(i + "," + str + "," + new Gson().toJson(list));
                }
                hideLoading();
                // Code 0 means success and shows the list while hiding the error panel; any other
                // code shows the error panel instead.
                if (i == 0) {
                    refreshLayout.setVisibility(View.VISIBLE);
                    llCheckError.setVisibility(View.GONE);
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                        refreshLayout.setEnableRefresh(true);
                        if (list == null || list.size() == 0) {
                            // getString needs the fragment attached to a context, so the
                            // empty-result toast is skipped if the fragment was detached before
                            // the response arrived.
                            if (isAdded()) {
                                showToast(getString(R.string.noData));
                            }
                        } else {
                            hideLoading();
                            adapter.setNewData(list);
                        }
                    } else {
                        hideLoading();
                        refreshLayout.finishLoadMore();
                        if (list != null) {
                            adapter.addData(list);
                        }
                    }
                    // A batch of fewer than 10 rows is taken as the last page: for example, 7 rows
                    // marks the footer as having no more data and stops further load-more. A null
                    // list skips this check.
                    if (list != null && list.size() < 10) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    refreshLayout.setVisibility(View.GONE);
                    llCheckError.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                // Either gesture may have started this request, so both the refresh and the
                // load-more indicators are stopped before the error panel is shown.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setVisibility(View.GONE);
                llCheckError.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Performs the same reset as a pull-down refresh: back to page 0, then a reload through the
     * loader that matches pageType.
     */
    public void onRetryClick(View view) {
        page = 0;
        if (pageType == 3) {
            loadShares(true);
        } else {
            loadCoins(true);
        }
    }

    public void loadShares(boolean isRefresh) {
		// The server's page number is one-based: page 0 requests page 1, and after two load-mores
		// page is 2 and page 3 is requested.
		PromotionApi.getInstance().getWithdrawLog(page + 1, 0, new ResultCallback<List<WithdrawForShare>>() {
            @Override
            public void onResult(int i, String str, List<WithdrawForShare> list) {
                if (list != null) {
                    LogUtils.log(i + "," + str + "," + new Gson().toJson(list));
                }
                hideLoading();
                if (i == 0) {
                    refreshLayout.setVisibility(View.VISIBLE);
                    llCheckError.setVisibility(View.GONE);
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                        refreshLayout.setEnableRefresh(true);
                        if (list == null || list.size() == 0) {
                            if (isAdded()) {
                                showToast(getString(R.string.noData));
                            }
                        } else {
                            hideLoading();
                            // Keeps a reference to the refreshed rows as well as giving them to
                            // the adapter.
                            shares = list;
                            adapter.setNewData(shares);
                        }
                    } else {
                        hideLoading();
                        refreshLayout.finishLoadMore();
                        if (list != null) {
                            adapter.addData(list);
                        }
                    }
                    if (list != null && list.size() < 10) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    refreshLayout.setVisibility(View.GONE);
                    llCheckError.setVisibility(View.VISIBLE);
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

    /**
     * The adapter and the refresh handler that the first automatic load goes through are both
     * installed by setupRecyclerView.
     */
    public void initViews(View rootView) {
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.rv_);
        llCheckError = rootView.findViewById(R.id.llCheckError);
        tvRetry = rootView.findViewById(R.id.tvRetry);
        tvRetry.setOnClickListener(new PageClickListener(this));
        refreshLayout.autoRefresh();

        setupRecyclerView();
    }

    public void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Both branches use the same row layout. The adapter is created only here, so pageType
        // must already be read from the arguments.
        if (pageType == 3) {
            adapter = new BaseQuickAdapter<WithdrawForShare, BaseViewHolder>(R.layout.item_exchangemoney, new ArrayList()) {
                @Override
                protected void convert(BaseViewHolder holder, WithdrawForShare withdrawForShare) {
                    // A share row shows the withdrawn amount with a minus sign, followed by the
                    // exchange label, and the gold coins with a plus sign; tv_money is hidden.
                    double amount = withdrawForShare.getAmount();
                    SpanUtils utils = new SpanUtils();
                    utils.append("-" + amount);
                    utils.setForegroundColor(Color.parseColor("#ff839b"));
                    utils.append(getString(R.string.changeIntoGold));
                    utils.setForegroundColor(0xFF000000);
                    holder.setText(R.id.tv_des, utils.create());
                    holder.setText(R.id.tv_data, DateUtils.formatDateTime(withdrawForShare.getUpdateTime()));
                    holder.setText(R.id.tv_exchangemoney, "+" + withdrawForShare.getGoldCoin());
                    holder.getView(R.id.tv_money).setVisibility(View.GONE);
                }
            };
            recyclerView.setAdapter(adapter);
        } else {
            adapter = new BaseQuickAdapter<ExchangeCoin, BaseViewHolder>(R.layout.item_exchangemoney, new ArrayList()) {
                @Override
                protected void convert(BaseViewHolder holder, ExchangeCoin item) {
                    // An exchange row shows the anchor coins with a minus sign and the resulting
                    // coins, which appear in both tv_exchangemoney and tv_money.
                    long anchorCoin = item.getAnchorCoin();
                    SpanUtils utils = new SpanUtils();
                    utils.append("-" + anchorCoin);
                    utils.setForegroundColor(Color.parseColor("#ff839b"));
                    utils.append(getString(R.string.changeIntoGold));
                    utils.setForegroundColor(0xFF000000);
                    holder.setText(R.id.tv_des, utils.create());
                    holder.setText(R.id.tv_data, DateUtils.formatDateTime(item.getCreateTime()));
                    holder.setText(R.id.tv_exchangemoney, "+" + item.getResultCoin());
                    holder.setText(R.id.tv_money, "" + item.getResultCoin());
                }
            };
            recyclerView.setAdapter(adapter);
        }
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // A pull-down starts over from the first page, so the loader replaces the rows
                // instead of appending.
                page = 0;
                if (pageType == 3) {
                    loadShares(true);
                } else {
                    loadCoins(true);
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // The counter advances before loading, so loadShares requests the page after the
                // last one shown.
                page++;
                if (pageType == 3) {
                    loadShares(false);
                } else {
                    loadCoins(false);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The layout is inflated without a parent, so the root layout params in the XML are not
        // applied.
        rootView = layoutInflater.inflate(R.layout.layout_recycle_view_with_refresh, null, false);

        // The arguments must be read before initViews, because setupRecyclerView branches on
        // pageType.
        loadArguments(getArguments());
        initViews(rootView);

        return rootView;
    }
}
