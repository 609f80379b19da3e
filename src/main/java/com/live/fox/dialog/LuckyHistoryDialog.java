/*
 * Shows a lottery's draw history in a bottom-sheet DialogFragment, where each row lists its expect
 * value and a nested list of result images. newInstance stores the lottery name and nickname as
 * arguments. onViewCreated copies them into fields, builds the views, loads the first page
 * directly and hands itself to the default EventBus. The refresh layout's listeners reset or
 * advance pageIndex and call loadData, which replaces or appends rows. A non-zero result code
 * shows the returned message as a toast.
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
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.density.DensityUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 历史记录
 *
 */
public class LuckyHistoryDialog extends DialogFragment {

    /**
     * Zero-based page sent to getLotteryHistory: 0 on refresh, then 1, 2 and so on as load-more
     * increments it before each call.
     */
    int pageIndex = 0;

    private String lotteryName;
    private String nickName;

    private TextView titleView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    BaseQuickAdapter adapter;


    public LuckyHistoryDialog() {
        // Required empty public constructor
    }

    public static LuckyHistoryDialog newInstance(String lotteryName, String nickName) {
        LuckyHistoryDialog dialog = new LuckyHistoryDialog();
        Bundle arguments = new Bundle();
        arguments.putString("lotteryName", lotteryName);
        arguments.putString("nickName", nickName);
        dialog.setArguments(arguments);
        return dialog;
    }


    /**
     * isRefresh true replaces the adapter's rows and false appends; pageIndex must already hold
     * the page to fetch.
     */
    private void loadData(boolean isRefresh) {

        LotteryApi.getInstance().getLotteryHistory(lotteryName, pageIndex, new ResultCallback<List<LsResult>>() {
            @Override
            public void onResult(int i, String msg, List<LsResult> results) {
                if (i == 0) {
                    if(isRefresh){
                        refreshLayout.finishRefresh();
                        refreshLayout.setEnableRefresh(true);
                        // A null or empty first page clears the rows and installs view_empty in
                        // the RecyclerView's parent.
                        if (results == null || results.size() == 0) {
                            adapter.setNewData(new ArrayList());
                            adapter.setEmptyView(R.layout.view_empty, (ViewGroup) recyclerView.getParent());
                        } else {
                            adapter.setNewData(results);
                        }
                    }else{
                        refreshLayout.finishLoadMore();
                        List  data = adapter.getData();
                        if (results != null) {
                            adapter.addData(results);
                        }
                    }

                    // Pages shorter than 10 rows, for example 7, take this branch; a full 10-row
                    // page or a null list does not.
                    if (results != null && results.size() < 10) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }

                } else {
                    // Any non-zero code shows msg as a toast and leaves the current list as it is.
                    if (isRefresh) {
                        refreshLayout.finishRefresh(false);
                    } else {
                        refreshLayout.finishLoadMore(false);
                        pageIndex--;
                    }
                    ToastUtils.showToast(msg);
                }
            }
        });

    }

    private void initViews(View view) {

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_);
        titleView = (TextView) view.findViewById(R.id.tvTitle);

        titleView.setText(nickName);


        setupRecyclerView();
        // The back icon simply dismisses the dialog.
        view.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    public void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is raw-typed, so each item is cast to LsResult in convert. Every bind builds
        // a fresh inner adapter over that row's result list and sets it on the row's rvLucky.
        adapter = new BaseQuickAdapter(R.layout.item_history_lucky, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                LsResult ltery = (LsResult) item;
                helper.setText(R.id.tv_qihao, ltery.getExpect());
               List<String> lotteryResult = ltery.getLotteryResult();

                RecyclerView rvLucky = helper.getView(R.id.rvLucky);
                BaseQuickAdapter<String, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_kj_result_ft, lotteryResult) {
                    @Override
                    protected void convert(BaseViewHolder helper, String item) {
                        // Only the exact, case-sensitive string "RED" gets ic_ft_game_s; any other
                        // value, such as "red" or "BLACK", gets ic_ft_game_n.
                        if (item.equals("RED")) {
                            helper.setImageResource(R.id.ivFt, R.drawable.ic_ft_game_s);
                        } else{
                            helper.setImageResource(R.id.ivFt, R.drawable.ic_ft_game_n);
                        }

                    }
                };
                rvLucky.setAdapter(baseQuickAdapter);
            }
        };
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh restarts at page 0 and replaces the list.
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                pageIndex = 0;
                loadData(true);
            }
        });
        // Load-more advances to the next page and appends it.
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                pageIndex++;
                loadData(false);
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Window setup matches LotteryHistoryDialog6: full width, 496 dp converted to pixels,
        // bottom gravity, a 0.05 dim, a transparent background and the ActionSheetDialogAnimation
        // style.
        final Dialog dialog = new Dialog(getActivity(), R.style.DialogDefault);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_cplist);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = DensityUtils.dp2px(requireContext(), 496.0F);
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(.05f);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.setAttributes(params);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cplist, container, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only a MessageEvent of type 1 closes the dialog; the annotation has it delivered on the
        // main thread.
        if (event.getType() == 1) {
            dismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read without a null check, so the dialog must come from newInstance.
        // lotteryName must be set before the loadData call below.
        Bundle args = getArguments();
        String lotteryName = args.getString("lotteryName");
        this.lotteryName = lotteryName;
        nickName = args.getString("nickName");

        initViews(view);
        // The first page is requested directly, with pageIndex still at its initial 0, rather than
        // through the refresh listener.
        loadData(true);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
