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
import com.live.fox.utils.screen.DensityUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Bottom sheet listing past draw results for one lottery, loaded page by page. A MessageEvent of
 * type 1 closes it.
 */
public class LotteryHistoryDialog extends DialogFragment {
    private String lotteryName, nickName;
    BaseQuickAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView titleView;
    private RelativeLayout topLayout;
    private LinearLayout errorLayout;
    private TextView retryView;

    /**
     * This factory stores no "type", so it reads back as 0 and the top bar stays visible.
     */
    public static LotteryHistoryDialog newInstance(String keyWords, String nickName) {
        LotteryHistoryDialog fragment = new LotteryHistoryDialog();
        Bundle args = new Bundle();
        args.putString("lotteryName", keyWords);
        args.putString("nickName", nickName);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Same as the other factory, but also stores type. Passing -1 hides the top bar.
     */
    public static LotteryHistoryDialog newInstance(String keyWords, String nickName,int type) {
        LotteryHistoryDialog fragment = new LotteryHistoryDialog();
        Bundle args = new Bundle();
        args.putString("lotteryName", keyWords);
        args.putString("nickName", nickName);
        args.putInt("type",type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Zero-based page sent with each history query. A refresh resets it to 0 and each load-more
     * increments it before loading.
     */
    int page = 0;
    private int type;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments are read before initViews because initViews puts nickName into the title.
        Bundle bundle = getArguments();
        lotteryName = bundle.getString("lotteryName");
        nickName = bundle.getString("nickName");
        initViews(view);
        // This must come after initViews, which assigns refreshLayout.
        refreshLayout.autoRefresh();
        EventBus.b().c(this);
    }

    @Override
    public android.app.Dialog onCreateDialog(Bundle savedInstanceState) {
        android.app.Dialog dialog = new android.app.Dialog(getActivity(), R.style.DialogDefault);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_cplist);
        dialog.setCanceledOnTouchOutside(true); // 外部点击取消

        // 设置弹窗属性
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full width with a fixed 496 dp height, anchored to the bottom edge.
        params.height = DensityUtils.dp(requireContext(), 496);
        window.setGravity(Gravity.BOTTOM); // 底部显示
        window.setDimAmount(0.05f); // 背景遮罩透明度
        window.setBackgroundDrawableResource(R.color.transparent); // 背景
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation); // 自定义入场动画
        window.setAttributes(params);
        return dialog;
    }

    private void loadData(boolean refresh) {
        // A refresh replaces the rows and a load-more appends them. A non-zero code or a network
        // error hides the list and shows the error layout.
        LotteryApi.getInstance().queryHistory(lotteryName, page, new ResultCallback<List<LsResult>>() {
            @Override
            public void onResult(int code, String msg, List<LsResult> data) {
                if (code == 0) {

                    if (refresh) {
                        //下拉刷新
                        refreshLayout.finishRefresh();
                        refreshLayout.setEnableRefresh(true);
                        // An empty first page leaves the adapter's rows untouched and shows the
                        // empty layout instead.
                        if (data == null || data.size() == 0) {
                            adapter.setEmptyView(R.layout.view_empty, (ViewGroup) recyclerView.getParent());
                        } else
                            adapter.setNewData(data);
                    } else {
                        //上拉加载
                        refreshLayout.finishLoadMore();
                        List oldData = adapter.getData();
                        adapter.addData(data);
                        adapter.notifyItemRangeInserted(oldData.size(), data.size());
                    }
                    // A page with fewer than 10 rows is treated as the last one. A null list skips
                    // this check.
                    if (data != null && data.size() < 10) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    refreshLayout.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);

                } else {
                    refreshLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onError(Response<String> response) {
                // Both the refresh-branch and load-more-branch calls are made, whichever load
                // failed.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initViews(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.rv_);
        titleView = view.findViewById(R.id.tvTitle);
        topLayout = view.findViewById(R.id.relTop);
        errorLayout = view.findViewById(R.id.llCheckError);
        retryView = view.findViewById(R.id.tvRetry);

        titleView.setText(nickName);
        setupList();

        view.findViewById(R.id.ivBack).setOnClickListener(v -> dismiss());

        // type is 0 when the two-argument factory was used. Only -1 hides the top bar.
        type = getArguments().getInt("type",0);
        topLayout.setVisibility(type==-1? View.GONE:View.VISIBLE);

        // Retry reloads with refresh handling but keeps the current page value.
        retryView.setOnClickListener(this::onReloadClick);
    }

    public void onReloadClick(View v) {
        loadData(true);
    }

    //初始化列表
    public void setupList() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Each row shows the period and the first five result numbers, so every result list needs
        // at least five entries. Slots f to j are always hidden.
        adapter = new BaseQuickAdapter<LsResult, BaseViewHolder>(R.layout.item_history_ssc, new ArrayList()) {

            @Override
            protected void convert(BaseViewHolder baseViewHolder, LsResult lsResult) {
                baseViewHolder.setText(R.id.tv_qihao, lsResult.getExpect());
                List<String> resultList = lsResult.getLotteryResult();
                baseViewHolder.setText(R.id.numa, resultList.get(0) + "");
                baseViewHolder.setText(R.id.numb, resultList.get(1) + "");
                baseViewHolder.setText(R.id.numc, resultList.get(2) + "");
                baseViewHolder.setText(R.id.numd, resultList.get(3) + "");
                baseViewHolder.setText(R.id.nume, resultList.get(4) + "");
                baseViewHolder.setVisible(R.id.numf, false);
                baseViewHolder.setVisible(R.id.numg, false);
                baseViewHolder.setVisible(R.id.numh, false);
                baseViewHolder.setVisible(R.id.numi, false);
                baseViewHolder.setVisible(R.id.numj, false);

            }


        };
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh starts again from page 0.
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshListener) {
                page = 0;
                loadData(true);

            }
        });
        // Load-more asks for the next page.
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshListener) {
                page++;
                loadData(false);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cplist, container, false);
    }

    /**
     * Only type 1 is handled; other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        switch (event.getType()) {
            case 1:
                dismiss();
                break;
        }
    }
}
