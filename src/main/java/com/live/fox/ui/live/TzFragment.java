/*
 * Lists the current user's bets in a paged pull-to-refresh RecyclerView. A refresh resets page to
 * 0 and replaces the adapter's data, and load-more increments page and appends. Both go through
 * dispatchUserVisible, which calls LotteryApi.getMyBets with the uid and page and then swaps
 * between the list and the error panel based on the result. Tapping a bet opens one of two
 * dialogs, chosen by its lottery name.
 */
package com.live.fox.ui.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.Transformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.api.LotteryApi;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.BetResultDialog;
import com.live.fox.dialog.LotteryBetDialog;
import com.live.fox.entity.MyTZResult;
import com.live.fox.rxcommon.base.base.BaseStatusFragment;
import com.live.fox.utils.DateUtils;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.UserManager;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TzFragment extends BaseStatusFragment  {

    SmartRefreshLayout refreshLayout;
    RecyclerView rv;
    BaseQuickAdapter adapter;
    /**
     * Zero-based page index sent to getMyBets. onRetryClick also reads it to choose between a full
     * reload and an append.
     */
    int page = 0;
    TextView tvRetry;
    LinearLayout llCheckError;

    private void initListeners() {
        // setupRecyclerView, called below, sets the refresh listener again to onRefresh, so this
        // onRefreshData listener is replaced before any pull reaches it.
        refreshLayout.setOnRefreshListener(layout -> onRefreshData(layout));
        tvRetry.setOnClickListener(v -> onRetryClick(v));
        getArguments().getString("lotteryName");
        setupRecyclerView();

    }

    private void dispatchUserVisible(boolean isRefresh) {
        LotteryApi.getInstance().getMyBets(UserManager.getInstance().getUid(), page, new ResultCallback<List<MyTZResult>>() {
            @Override
            public void onResult(int code, String msg, List<MyTZResult> datas) {
                // Code 0 is success. Any other code hides the list and shows the retry panel.
                if(code == 0) {
                      refreshLayout.setVisibility(View.VISIBLE);
                        llCheckError.setVisibility(View.GONE);
                        if(isRefresh) {
                            refreshLayout.finishRefresh();
                            refreshLayout.setEnableRefresh(true);
                            if(datas != null && datas.size() != 0) {
                                adapter.setNewData(datas);
                            } else {
                                adapter.setEmptyView(R.layout.view_empty4, (ViewGroup)rv.getParent());
                            }
                        } else {
                             // An append keeps the earlier pages. A null page adds nothing but
                             // still stops the load-more spinner.
                             refreshLayout.finishLoadMore();
                           if (datas != null) {
                               adapter.addData(datas);
                           }
                        }

                        // Null, or 10 or more items, returns before refreshLayout.finishLoadMoreWithNoMoreData(); for
                        // example, 7 items reaches it and 10 do not.
                        if (datas == null || datas.size() >= 10) {
                            return;
                        }

                        refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                     refreshLayout.setVisibility(View.GONE);
                    llCheckError.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onError(Response<String> response) {
                // A failed request stops both spinners, marks that there is no more data and shows
                // the retry panel.
                super.onError(response);
                   refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                  refreshLayout.setVisibility(View.GONE);
                 llCheckError.setVisibility(View.VISIBLE);
            }
        });
    }

    public static TzFragment newInstance(int type) {
        TzFragment fragment = new TzFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setupRecyclerView() {
        LinearLayoutManager layoutManager =  new LinearLayoutManager(this.getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
         rv.setAdapter(this.adapter = new BaseQuickAdapter(R.layout.item_my_touzu, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                // The adapter is untyped, so each item is cast back to MyTZResult, and only
                // MyTZResult lists may be passed to setNewData or addData.
                MyTZResult result = (MyTZResult)item;
                ImageView imgJG = (ImageView) helper.getView(R.id.tv_jieguo);
                helper.setText(R.id.tv_time, DateUtils.formatDateTime(result.getCreateTime()));
                helper.setText(R.id.tv_nickname, result.getNickName());
                helper.setText(R.id.tv_money, "" + result.getBetAmount());
                ImageLoader.loadCachedOrDownloadImage(TzFragment.this.getActivity(),"gameList",result.getLotteryId(), result.getIcon(), R.drawable.img_default, (ImageView) (helper.getView(R.id.imLogo)), new Transformation[]{});
                // Award status 0 shows jyet and 1 shows jfail; every other value, unknown ones
                // included, shows jsuccess.
                if (result.getAwardStatus() == 0) imgJG.setImageResource(R.drawable.jyet);
                else if (1 == result.getAwardStatus()) imgJG.setImageResource(R.drawable.jfail);
                else imgJG.setImageResource(R.drawable.jsuccess);
            }
        });
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        this.refreshLayout.setOnRefreshListener(layout -> onRefresh(layout));
        this.refreshLayout.setOnLoadMoreListener(layout -> onLoadMore(layout));
    }

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MyTZResult result = (MyTZResult)adapter.getData().get(position);
        // The lottery names 223 and yncp30s open LotteryBetDialog. Any other name, including null,
        // opens BetResultDialog.
        if (!TextUtils.equals(result.getLotteryName(), "223") && !TextUtils.equals(result.getLotteryName(), "yncp30s")) {
            BetResultDialog dialog = BetResultDialog.newInstance(result);
            if (!dialog.isAdded()) {
                FragmentManager fm = requireActivity().getSupportFragmentManager();
                String tag = BetResultDialog.class.getSimpleName();
                dialog.show(fm, tag);
            }
        } else {
            LotteryBetDialog dialog = LotteryBetDialog.newInstance(result);
            if (!dialog.isAdded()) {
                dialog.show(requireActivity().getSupportFragmentManager(), LotteryBetDialog.class.getSimpleName());
            }
        }
    }

    public void onRefreshData(RefreshLayout refreshLayout) {
        dispatchUserVisible(true);
    }

    public void onRefresh(RefreshLayout refreshLayout) {
        page = 0;
        dispatchUserVisible(true);
    }

    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is incremented before the request, so after a failure it still holds the failed
        // page. onRetryClick then asks for that same page with isRefresh false, because page is no
        // longer 0.
        page++;
        dispatchUserVisible(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mytouzu;
    }

    public void onRetryClick(View v) {
        dispatchUserVisible(page == 0);
    }

    @Override
    protected void onViewBound() {
        // Listeners and the adapter must exist before the first request, because its callback uses
        // refreshLayout, rv and adapter.
        initListeners();
        dispatchUserVisible(true);
    }

    @Override
    protected void loadData() {

    }
}
