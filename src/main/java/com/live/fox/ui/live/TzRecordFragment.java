/*
 * Shows a paged list of the current user's bet records for one lottery, whose name arrives as the
 * "lotteryName" argument set by newInstance. onViewReady reads that argument, binds the adapter
 * and refresh listeners, then loads page 0. Pull-to-refresh resets pageIndex to 0 and load-more
 * increments it; both go through dispatchUserVisible, which calls LotteryApi.getBetRecords and
 * either replaces or appends the adapter's rows. Tapping a row opens LotteryBetDialog or
 * BetResultDialog, chosen by the record's lottery name. rv and refreshLayout are assigned by
 * TzRecordFragment_ViewBinding and must be set before initRecyclerView runs.
 */
package com.live.fox.ui.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.live.fox.entity.MessageEvent;
import com.live.fox.entity.MyTZResult;
import com.live.fox.rxcommon.base.base.BaseFragment2;
import com.live.fox.utils.DateUtils;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TzRecordFragment extends BaseFragment2 {

    RecyclerView rv;
    private String lotteryName;

    SmartRefreshLayout refreshLayout;
    /**
     * Zero-based page number sent to getBetRecords; onRefresh sets it to 0 and onLoadMore
     * increments it before each request, so after two load-mores page 2 is requested.
     */
    int pageIndex = 0;

    /**
     * Created in initRecyclerView; any refresh or load before that call would find it null.
     */
    BaseQuickAdapter adapter;

    /**
     * Needs the arguments bundle that newInstance builds, since getArguments() has no bundle
     * otherwise; it also builds the adapter, so it must run before the first request.
     */
    private void initArguments() {
        lotteryName = getArguments().getString("lotteryName");
        initRecyclerView();
    }


    /**
     * isRefresh true means a first page whose rows replace the list; false means a later page
     * whose rows are appended.
     */
    private void dispatchUserVisible(final boolean isRefresh) {
        LotteryApi.getInstance().getBetRecords(UserManager.getInstance().getUid(), pageIndex, lotteryName,
                new ResultCallback<List<MyTZResult>>() {
                    @Override
                    public void onResult(int code, String msg, List<MyTZResult> list) {
                        // Code 0 is the success path; any other code takes the error branch below.
                        if (code == 0) {
                            if (isRefresh) {
                                refreshLayout.finishRefresh();
                                refreshLayout.setEnableRefresh(true);
                                // A null or empty first page installs the empty layout in rv's
                                // parent, and setNewData is not called in that case.
                                if (list == null || list.size() == 0)
                                    adapter.setEmptyView(R.layout.view_empty4, (ViewGroup) rv.getParent());
                                else
                                    adapter.setNewData(list);
                            } else {
                                // A load-more page is appended only when the list is non-null; a
                                // null list just stops the load-more indicator.
                                refreshLayout.finishLoadMore();
                                if (list != null)
                                    adapter.addData(list);
                            }
                            // A page shorter than 10 rows marks the end: 7 rows turns load-more
                            // off, while exactly 10 leaves it on; a null list skips this check.
                            if (list != null && list.size() < 10) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // Stops both indicators because either a refresh or a load-more may be
                            // the one running, then shows the server message and the empty layout.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            ToastUtils.showToast(msg);
                            adapter.setEmptyView(R.layout.view_empty4, (ViewGroup) rv.getParent());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // After the base handling, stops the refresh and marks load-more as having
                        // no more data.
                        super.onError(response);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                });
    }

    /**
     * Stores lotteryName under the same "lotteryName" key that initArguments reads back.
     */
    public static TzRecordFragment newInstance(String lotteryName) {
        TzRecordFragment fragment = new TzRecordFragment();
        Bundle args = new Bundle();
        args.putString("lotteryName", lotteryName);
        fragment.setArguments(args);
        return fragment;
    }

    public void onRecordItemClick(BaseQuickAdapter adapter, View v, int p) {
        // Reads the record at position p from the adapter's own data list, so p must match the
        // current data.
        MyTZResult token = (MyTZResult) adapter.getData().get(p);

        // Lottery names "223" and "yncp30s" open LotteryBetDialog; every other name opens
        // BetResultDialog, and both dialogs receive the same record.
        if (TextUtils.equals(token.getLotteryName(), "223") || TextUtils.equals(token.getLotteryName(), "yncp30s")) {
            LotteryBetDialog dialog = LotteryBetDialog.newInstance(token);
            if (!dialog.isAdded()) {
               dialog.show(requireActivity().getSupportFragmentManager(), LotteryBetDialog.class.getSimpleName());
            }
        } else {
            BetResultDialog dialog = BetResultDialog.newInstance(token);
            if (!dialog.isAdded()) {
                dialog.show(requireActivity().getSupportFragmentManager(), BetResultDialog.class.getSimpleName());
            }
        }
    }

    public void onRefresh(RefreshLayout refreshLayout) {
        // Restarts at page 0 so that the rows of the first page replace everything shown.
        pageIndex = 0;
        dispatchUserVisible(true);

    }

    public void onLoadMore(RefreshLayout refreshLayout) {
        // Moves to the next page before requesting, so the request asks for the page after the
        // last one loaded.
        ++pageIndex;
        dispatchUserVisible(false);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_mytouzu_redord;
    }

    @Override
    protected void onViewReady() {
        initArguments();
        // Loads the first page right after binding, without waiting for a pull.
        dispatchUserVisible(true);
    }

    @Override
    protected void loadData() {

    }

    /**
     * Runs on the main thread; only events whose type is 1 act, and they call dismiss().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getType() == 1) {
            dismiss();
        }
    }
    public void initRecyclerView() {
        LinearLayoutManager layoutmanage = new LinearLayoutManager(getActivity());
        layoutmanage.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutmanage);
        // Each row is bound to a MyTZResult by casting the raw item in convert.
        adapter = new BaseQuickAdapter(R.layout.item_my_touzu, new ArrayList()) {

            @Override
            protected void convert(BaseViewHolder helper, Object item2) {
                MyTZResult item = (MyTZResult) item2;
                ImageView tv_jieguo = helper.getView(R.id.tv_jieguo);
                helper.setText(R.id.tv_time, DateUtils.formatDateTime(item.getCreateTime()));
                helper.setText(R.id.tv_nickname, item.getNickName());
                helper.setText(R.id.tv_money, item.getBetAmount() + "");//投注金额
                //游戏logo
                ImageLoader.loadCachedOrDownloadImage(getActivity(), "gameList", item.getLotteryId(), item.getIcon(), R.drawable.img_default,
                        (ImageView) helper.getView(R.id.imLogo), new Transformation[0]);
                // awardStatus 0 shows jyet, 1 shows jfail, and any other value shows jsuccess.
                if (item.getAwardStatus() == 0) {
                    tv_jieguo.setImageResource(R.drawable.jyet);
                } else if (1 == item.getAwardStatus()) {
                    tv_jieguo.setImageResource(R.drawable.jfail);
                } else {
                    tv_jieguo.setImageResource(R.drawable.jsuccess);

                }
            }
        };
        rv.setAdapter(adapter);
        // Item taps, pull refresh and load-more are routed back to this fragment through small
        // listener classes; the refresh one calls onRefresh and the load-more one calls
        // onLoadMore.
        adapter.setOnItemClickListener(new TzRecordItemClickListener(
                this));

        refreshLayout.setOnRefreshListener(new TzRecordRefreshListener(
                this));
        refreshLayout.setOnLoadMoreListener(new TzRecordLoadMoreListener(
                this));
    }
}
