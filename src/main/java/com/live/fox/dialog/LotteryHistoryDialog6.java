/*
 * Shows one lottery's draw history as a bottom-sheet DialogFragment with a paged, pull-to-refresh
 * list. newInstance packs the lottery name, the nickname and an optional type into the arguments.
 * onViewCreated copies them into fields, and initViews binds the views and listeners. The refresh
 * layout's listeners then drive loadData, which asks LotteryApi for the page at pageIndex. It
 * either replaces the adapter's rows (refresh) or appends to them (load more), then switches
 * between the list and the error layout. A MessageEvent of type 1 dismisses the dialog.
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
import com.live.fox.R;
import com.live.fox.api.LotteryApi;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.LsResult;
import com.live.fox.entity.MessageEvent;
import com.live.fox.utils.density.DensityUtils;
import com.lzy.okgo.model.Response;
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
public class LotteryHistoryDialog6 extends DialogFragment {

    /**
     * Zero-based page number sent to getLotteryHistory. The refresh listener resets it to 0 and
     * the load-more listener increments it before each call, so the pages requested run 0, 1, 2
     * and so on.
     */
    int pageIndex = 0;

    private com.ethanhua.skeleton.RecyclerViewSkeletonScreen skeletonScreen;


    private String lotteryName;
    private String nickName;

    private TextView titleView;

    private RelativeLayout topLayout;

    private SmartRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    private LinearLayout errorLayout;
    private TextView retryView;

    BaseQuickAdapter adapter;

    /**
     * Read from the "type" argument in initViews: -1 hides the top bar, and any other value,
     * including the default 0, shows it.
     */
    private int type;


    public LotteryHistoryDialog6() {
        // Required empty public constructor
    }

    /**
     * Builds the dialog without a type, so initViews later reads the default 0 and the top bar
     * stays visible.
     */
    public static LotteryHistoryDialog6 newInstance(String lotteryName, String nickName) {
        LotteryHistoryDialog6 dialog = new LotteryHistoryDialog6();
        Bundle arguments = new Bundle();
        arguments.putString("lotteryName", lotteryName);
        arguments.putString("nickName", nickName);
        dialog.setArguments(arguments);
        return dialog;
    }
    /**
     * Same as the two-argument factory but also stores type; pass -1 to hide the top bar.
     */
    public static LotteryHistoryDialog6 newInstance(String lotteryName, String nickName,int  type) {
        LotteryHistoryDialog6 dialog = new LotteryHistoryDialog6();
        Bundle arguments = new Bundle();
        arguments.putString("lotteryName", lotteryName);
        arguments.putString("nickName", nickName);
        arguments.putInt("type", type);
        dialog.setArguments(arguments);
        return dialog;
    }

    /**
     * Fetches the page at the current pageIndex; isRefresh true replaces the list contents and
     * false appends to them. Callers must set pageIndex first, as the refresh and load-more
     * listeners do.
     */
    private void loadData(boolean isRefresh) {
        LotteryApi.getInstance().getLotteryHistory(lotteryName, pageIndex, new ResultCallback<List<LsResult>>() {
            @Override
            public void onResult(int i, String msg, List<LsResult> results) {
                skeletonScreen.hide();
                // Code 0 fills the list; any other code hides the list and shows the error layout
                // with its retry view.
                if (i == 0) {
                    if(isRefresh){
                        refreshLayout.finishRefresh();
                        refreshLayout.setEnableRefresh(true);
                        // A null or empty first page installs view_empty4 inside the
                        // RecyclerView's parent instead of setting data.
                        if (results == null || results.size() == 0) {
                            adapter.setNewData(new ArrayList());
                            adapter.setEmptyView(R.layout.view_empty4, (ViewGroup) recyclerView.getParent());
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

                    // A page of fewer than 10 rows, say 7, takes this branch; a full page of 10
                    // does not, and neither does a null list.
                    if (results != null && results.size() < 10) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    refreshLayout.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);

                } else {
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
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_);
        titleView = (TextView) view.findViewById(R.id.tvTitle);
        topLayout = (RelativeLayout) view.findViewById(R.id.relTop);
        errorLayout = (LinearLayout) view.findViewById(R.id.llCheckError);
        retryView = (TextView) view.findViewById(R.id.tvRetry);

        // nickName must already be read from the arguments, which onViewCreated does before
        // calling initViews.
        titleView.setText(nickName);
        setupRecyclerView();
        view.findViewById(R.id.ivBack).setOnClickListener(new CloseClickForwarder(this));
       // getArguments() is used without a null check, so the dialog must be created through
       // newInstance.
       type=getArguments().getInt("type",0);
        topLayout.setVisibility(type==-1?View.GONE:View.VISIBLE);
        retryView.setOnClickListener(new DetailClickForwarder(this));
    }
    /**
     * Dismisses the dialog; the View argument is not used.
     */
    public void onCloseClick(View v) {
        dismiss();
    }

    /**
     * Installs a vertical layout and an HnHistoryAdapter over an empty list, then attaches the
     * refresh and load-more listeners that set pageIndex and call loadData. Finally it builds
     * skeletonScreen around that same adapter.
     */
    public void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new HnHistoryAdapter(this, R.layout.item_history_hn, new ArrayList());
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                pageIndex = 0;
                loadData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                pageIndex++;
                loadData(false);
            }
        });
        // Skeleton placeholder shown over the list until the first result arrives
        final com.ethanhua.skeleton.RecyclerViewSkeletonScreen.Builder skeletonScreenBuilder = com.ethanhua.skeleton.Skeleton.bind(recyclerView);
        skeletonScreenBuilder.adapter(adapter);
        skeletonScreenBuilder.load(R.layout.item_text_loading);
        skeletonScreen = skeletonScreenBuilder.show();

    }

    /**
     * Reloads the first page in refresh mode.
     */
    public void onRetryClick(View v) {
        pageIndex = 0;
        loadData(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the same layout as onCreateView. The window is full width and 496 dp tall,
        // converted to pixels for the device density, anchored at the bottom with a light 0.05 dim
        // and a transparent background.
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
        // Only type 1 closes the dialog; other event types are ignored.
        if (event.getType() == 1) {
            dismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fields must be filled before initViews, since the title reads nickName and every
        // loadData call sends lotteryName.
        Bundle args = getArguments();
        String lotteryName = args.getString("lotteryName");
        this.lotteryName = lotteryName;
        nickName = args.getString("nickName");

        initViews(view);
        refreshLayout.autoRefresh();//自动刷新
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
