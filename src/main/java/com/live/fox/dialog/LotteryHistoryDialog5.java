/*
 * Bottom sheet that lists a lottery's draw history page by page from LotteryApi.getLotteryHistory.
 * Pull-to-refresh restarts at page 0, and load-more advances the page counter. onViewCreated reads
 * the lottery name and title from arguments, wires the views and list through initViews and
 * setupList, then auto-refreshes to fetch the first page. Each successful response either replaces
 * (first load) or appends (load more) the adapter data, while a non-zero code or a network error
 * hides the list and shows a retry panel. A type-1 MessageEvent closes the dialog; EventBus is
 * registered in initViews and unregistered in onDestroyView.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.api.LotteryApi;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.LsResult;
import com.live.fox.entity.MessageEvent;
import com.live.fox.utils.Dimens;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LotteryHistoryDialog5 extends DialogFragment {
    private TextView titleView;
    private RecyclerView recyclerView;
    BaseQuickAdapter historyAdapter;
    private String lotteryName;
    private String nickName;
    private SmartRefreshLayout refreshLayout;
    /**
     * Comes from the optional "type" argument, defaulting to 0; a value of -1 hides the top bar.
     */
    private int type;


    private RelativeLayout topLayout;

    /**
     * Shown in place of refreshLayout after a failed load.
     */
    private LinearLayout errorLayout;
    private TextView retryButton;

    /**
     * Sets no "type", so type reads as 0 and the top bar stays visible.
     */
    public static LotteryHistoryDialog5 newInstance(String lotteryName, String nickName) {
        LotteryHistoryDialog5 fragment = new LotteryHistoryDialog5();
        Bundle args = new Bundle();
        args.putString("lotteryName", lotteryName);
        args.putString("nickName", nickName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passing -1 as type hides the top bar; any other value shows it.
     */
    public static LotteryHistoryDialog5 newInstanceWithType(String lotteryName, String nickName, int type) {
        LotteryHistoryDialog5 fragment = new LotteryHistoryDialog5();
        Bundle args = new Bundle();
        args.putString("lotteryName", lotteryName);
        args.putString("nickName", nickName);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Zero-based page index sent to the API. It is reset to 0 on refresh or retry and incremented
     * before each load-more.
     */
    int page = 0;

    /**
     * firstLoad decides whether results replace or append to the list, and which refresh indicator
     * is finished.
     */
    private void loadHistory(boolean firstLoad) {
        LotteryApi.getInstance().getLotteryHistory(lotteryName, page, new ResultCallback<List<LsResult>>() {
            @Override
            public void onResult(int code, String message, List<LsResult> list) {
                if (code == 0) {
                    if (firstLoad) {
                        refreshLayout.finishRefresh();
                        // Turns pull-to-refresh back on after the first page arrives.
                        refreshLayout.setEnableRefresh(true);
                        if (list != null && list.size() != 0) {
                            historyAdapter.setNewData(list);
                        } else {
                            // An empty or null first page clears the list and shows the empty
                            // layout inside the RecyclerView's parent.
                            historyAdapter.setNewData(new ArrayList());
                            historyAdapter.setEmptyView(R.layout.view_empty, (ViewGroup) recyclerView.getParent());
                        }
                    } else {
                        refreshLayout.finishLoadMore();
                        List historyVOList = historyAdapter.getData();
                        if (list != null) {
                            historyAdapter.addData(list);
                        }
                    }
                    // 调用接口没有开奖记录，或者小于最大条数
                    if (list != null && list.size() < 10) {
                        // For example, a page of 7 stops load-more, while a full page of 10 leaves
                        // it on; a null list skips this check.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    refreshLayout.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                } else {
                    // Both indicators are finished because either a refresh or a load-more may be
                    // in progress. The list is then swapped for the error panel.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    refreshLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response<String> response) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initViews(View view) {

        // Paired with the unregister call in onDestroyView, so each view creation registers once.
        EventBus.getDefault().register(this);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.rv_);
        titleView = view.findViewById(R.id.tvTitle);
        topLayout = view.findViewById(R.id.relTop);
        errorLayout = view.findViewById(R.id.llCheckError);
        retryButton = view.findViewById(R.id.tvRetry);


        titleView.setText(nickName);

        setupList();
        view.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Needs non-null arguments; both factory methods supply them.
        type = getArguments().getInt("type", 0);
        topLayout.setVisibility(type == -1 ? View.GONE : View.VISIBLE);

        // Retry reloads as a first load from page 0.
        retryButton.setOnClickListener(new RetryListener(this));
    }

    /**
     * Calls loadHistory directly instead of autoRefresh, so no pull animation plays, although the
     * result still replaces the list.
     */
    public void onRetryClick(View view) {
        page = 0;
        loadHistory(true);
    }


    public void setupList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Each LsResult's lotteryResult needs at least 8 entries. Indices 0 to 5 fill numa to
        // numf, 6 fills numg, and 7 is parsed as an int that picks numg's background.
        historyAdapter = new BaseQuickAdapter(R.layout.item_history_lhc, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                LsResult lsResult = (LsResult) item;
                helper.setText(R.id.tv_qihao, lsResult.getExpect());
                List<String> re = lsResult.getLotteryResult();
                helper.setText(R.id.numa, "" + re.get(0));
                helper.setText(R.id.numb, "" + re.get(1));
                helper.setText(R.id.numc, "" + re.get(2));
                helper.setText(R.id.numd, "" + re.get(3));
                helper.setText(R.id.nume, "" + re.get(4));
                helper.setText(R.id.numf, "" + re.get(5));
                TextView mTvColorInfo = helper.getView(R.id.numg);
                mTvColorInfo.setText("" + re.get(6));
                // For example, "3" gives blue, "2" green, and "1" or any other number red.
                if (3 == Integer.parseInt(re.get(7))) {
                    mTvColorInfo.setBackgroundResource(R.drawable.prizer_num_bg_blue);
                } else if (2 == Integer.parseInt(re.get(7))) {
                    mTvColorInfo.setBackgroundResource(R.drawable.prizer_num_bg_green);
                } else {
                    mTvColorInfo.setBackgroundResource(R.drawable.prizer_num_bg_red);
                }

            }
        };
        recyclerView.setAdapter(historyAdapter);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 0;
                loadHistory(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request so that loadHistory asks for the following page.
                page += 1;
                loadHistory(false);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cplist, container, false);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getType() == 1) {
            dismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // Needs non-null arguments; both factory methods supply them.
        lotteryName = arguments.getString("lotteryName");
        nickName = arguments.getString("nickName");

        initViews(view);
        // Triggers the OnRefreshListener, so the first page loads through the same path as a
        // manual pull.
        refreshLayout.autoRefresh();

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogDefault);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_cplist);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        //设置对话框大小
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Full width and a fixed 496dp height, converted to pixels for the device.
        params.height = Dimens.DensityUtils.dpToPx(requireContext(), 496.0f);
        //设置对话框位置
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0.05f);
        //去掉Dialog默认的padding
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.setAttributes(params);
        return dialog;
    }
}
