/*
 * Lists the user's withdrawals, of the type the opener gives, page by page: pull to refresh reloads from the first page, load more appends the next one.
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
import com.live.fox.R;
import com.live.fox.api.PromotionApi;
import com.live.fox.base.BaseFragment;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.WithdrawForShare;
import com.live.fox.utils.DateUtils;
import com.live.fox.utils.FragmentContentActivity;
import com.live.fox.utils.NumberFormatUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one shared page counter for both reload and load more, so the adapter holds the pages
 * received so far, in request order.
 */
public class CashRecordFragment extends BaseFragment implements MoneyOutListener {

    private SmartRefreshLayout refreshLayout;
    private LinearLayout llCheckError;
    private BaseQuickAdapter<WithdrawForShare, BaseViewHolder> adapter;
    /**
     * The page number of the next or current request. It starts at 1, reload sets it back to 1,
     * and load more raises it before asking.
     */
    private int page = 1;
    /**
     * Sent with every request. It is read in onCreateView from the "type" argument, which is 1
     * when there are no arguments or the key is absent; MoneyOutListener.newInstance passes 2.
     */
    private int type;

    /**
     * The type travels in the arguments Bundle rather than a field, so onCreateView reads it back
     * under the same "type" key.
     */
    public static CashRecordFragment newInstance(int type) {
        CashRecordFragment fragment = new CashRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recycle_view_with_refresh, container, false);
        // Falls back to 1 on both paths: a fragment made with a bare constructor, and a Bundle
        // without the key.
        type = getArguments() == null ? 1 : getArguments().getInt("type", 1);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        llCheckError = rootView.findViewById(R.id.llCheckError);
        // The retry view's listener holds this fragment as a MoneyOutListener, so the tap ends in
        // handleItemClick below.
        rootView.findViewById(R.id.tvRetry).setOnClickListener(new MoneyOutItemClickListener(this));
        // the list's own title bar, only where the list is the whole screen (not a tab under the host's bar)
        rootView.findViewById(R.id.common_title_bar).setVisibility(getActivity() instanceof FragmentContentActivity ? View.VISIBLE : View.GONE);
        ((TextView) rootView.findViewById(R.id.common_title_title)).setText(R.string.withdrawals_record);
        // Back leaves the host screen. The bar is only visible inside FragmentContentActivity.
        rootView.findViewById(R.id.common_title_back).setOnClickListener(v -> requireActivity().onBackPressed());
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each row is a wallet withdrawal line: the update time, the amount with a minus sign in
        // pink, and the goldCoin value. Both numbers have trailing zeros trimmed.
        adapter = new BaseQuickAdapter<WithdrawForShare, BaseViewHolder>(R.layout.item_exchangemoney, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder holder, WithdrawForShare item) {
                holder.setText(R.id.tv_des, getString(R.string.wallet_withdrawal));
                holder.setText(R.id.tv_data, DateUtils.formatDateTime(item.getUpdateTime()));
                holder.setText(R.id.tv_exchangemoney, "-" + NumberFormatUtils.trimTrailingZeros(item.getAmount()));
                holder.setTextColor(R.id.tv_exchangemoney, Color.parseColor("#ff839b"));
                holder.setText(R.id.tv_money, NumberFormatUtils.trimTrailingZeros(item.getGoldCoin()));
            }
        };
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SmartRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new MoneyOutLoadMoreListener(this));
        // The first page is requested as soon as the view exists, without waiting for a pull.
        reload();
        return rootView;
    }

    /**
     * Resets to page 1 before loading, so the result replaces the list instead of being appended.
     */
    public void reload() {
        page = 1;
        load(true);
    }

    public void handleRefresh(RefreshLayout refreshLayout) {
        reload();
    }

    /**
     * The counter moves before the request, so load asks for the page after the last one shown and
     * appends it.
     */
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        load(false);
    }

    /** The retry of the error panel. */
    @Override
    public void handleItemClick(View v) {
        // Posting defers the reload to the main thread's queue, after the current click has
        // finished dispatching.
        rootView.post(new ReloadRunnable(this));
    }

    /**
     * One callback serves both refresh and load more. It stops both spinners first, so whichever
     * one started this request stops on success and on error.
     */
    private void load(final boolean isRefresh) {
        PromotionApi.getInstance().getWithdrawLog(page, type, new ResultCallback<List<WithdrawForShare>>() {
            @Override
            public void onResult(int code, String msg, List<WithdrawForShare> list) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A non-zero code swaps the list for the error panel with its retry button. The
                // adapter's rows stay untouched for when the list shows again.
                if (code != 0) {
                    refreshLayout.setVisibility(View.GONE);
                    llCheckError.setVisibility(View.VISIBLE);
                    return;
                }
                refreshLayout.setVisibility(View.VISIBLE);
                llCheckError.setVisibility(View.GONE);
                // A null list counts as empty. On refresh that clears the rows, and its size of 0
                // then marks the end of the data.
                if (list == null) {
                    list = new ArrayList<>();
                }
                if (isRefresh) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                // A page with fewer than 10 entries is taken as the last one. For example, a page
                // that returns 7 rows stops any further load more; a full page of 10 leaves it on.
                if (list.size() < 10) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }
}
