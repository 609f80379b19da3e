/*
 * Bottom sheet listing past draw results for one lottery, paged through a SmartRefreshLayout.
 * onViewCreated reads the lotteryName and nickName arguments, builds the views and adapter in
 * initViews, then starts an automatic refresh. onRefresh resets pageIndex to 0 and onLoadMore
 * increments it before calling loadData, which asks LotteryApi for that page and either replaces
 * or appends the adapter's rows, or swaps the list for the error layout on failure. Between view
 * creation and destruction the fragment also listens on EventBus and closes on a type 1
 * MessageEvent.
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
import com.live.fox.utils.density.DensityHelper;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LotteryHistoryDialog extends DialogFragment {

    private TextView titleView;
    private LinearLayout errorLayout;
    private TextView retryView;
    private RelativeLayout topLayout;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Copied from the "type" argument: -1 hides the top bar, and any other value, including the
     * default 0, shows it.
     */
    private int dialogType;
    private String lotteryName;
    private String nickName;
    /**
     * Replaced by initRecycler or setupList; loadData writes rows into whichever adapter is
     * current.
     */
    BaseQuickAdapter adapter;

    /**
     * Leaves "type" unset, so initViews reads the default 0 and shows the top bar.
     */
    public static LotteryHistoryDialog newInstance(String lotteryName, String nickName) {
        LotteryHistoryDialog dialogFragment = new LotteryHistoryDialog();
        Bundle bundle = new Bundle();
        bundle.putString("lotteryName", lotteryName);
        bundle.putString("nickName", nickName);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * Pass type -1 to hide the top bar.
     */
    public static LotteryHistoryDialog newInstance(String lotteryName, String nickName, int type) {
        LotteryHistoryDialog dialogFragment = new LotteryHistoryDialog();
        Bundle bundle = new Bundle();
        bundle.putString("lotteryName", lotteryName);
        bundle.putString("nickName", nickName);
        bundle.putInt("type", type);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * Maps a result number from 1 to 6 to one of six drawables; any other value leaves the
     * background as it was.
     */
    private void setDotBackground(TextView textView, int result) {
        if (1 == result) {
            textView.setBackgroundResource(R.drawable.fllu);
        } else if (2 == result) {
            textView.setBackgroundResource(R.drawable.flxie);
        } else if (3 == result) {
            textView.setBackgroundResource(R.drawable.frji);
        } else if (4 == result) {
            textView.setBackgroundResource(R.drawable.frfish);
        } else if (5 == result) {
            textView.setBackgroundResource(R.drawable.flpangxie);
        } else if (6 == result) {
            textView.setBackgroundResource(R.drawable.flxia);
        }
    }


    /**
     * Requests page pageIndex, read at the moment of the call. With refresh true the rows are
     * replaced and the refresh indicator ended; with false the rows are appended and the load-more
     * indicator ended. A page of fewer than 10 rows marks the end: for example 7 rows stop further
     * load-more, while 10 rows leave it enabled.
     */
    private void loadData(boolean refresh) {
        LotteryApi.getInstance().getLotteryHistory(lotteryName, pageIndex, new ResultCallback<List<LsResult>>() {
            @Override
            public void onResult(int code, String msg, List<LsResult> result) {
                // Code 0 means success; any other code goes to the error branch.
                if (code == 0) {
                    if (refresh) {
                        refreshLayout.finishRefresh();
                        refreshLayout.setEnableRefresh(true);
                        // A null or empty first page clears the rows and shows the empty view.
                        if (result == null || result.size() == 0) {
                            // The empty view is placed in the RecyclerView's parent so it stands
                            // in for the list area.
                            adapter.setNewData(new ArrayList());
                            adapter.setEmptyView(R.layout.view_empty4, (ViewGroup) recyclerView.getParent());
                        } else {
                            adapter.setNewData(result);
                        }
                    } else {
                        refreshLayout.finishLoadMore();
                        if (result != null) {
                            adapter.addData(result);
                        }
                    }
                    // A null result leaves the no-more-data state unchanged.
                    if (result != null && result.size() < 10) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // The list is made visible again in case an earlier failure hid it behind the
                    // error layout.
                    refreshLayout.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                } else {
                    // On this path only the load-more indicator is ended.
                    if (!refresh) {
                        refreshLayout.finishLoadMore();
                    }
                    refreshLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Ends both the refresh and load-more indicators, whichever one started the
                // request, then shows the error layout.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Runs after onViewCreated has read nickName, which becomes the title.
     */
    private void initViews(View view) {
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.rv_);
        titleView = view.findViewById(R.id.tvTitle);
        topLayout = (RelativeLayout) view.findViewById(R.id.relTop);
        errorLayout = (LinearLayout)view.findViewById(R.id.llCheckError);
        retryView = (TextView)view.findViewById(R.id.tvRetry);
        titleView.setText(nickName);

        // Called only after refreshLayout and recyclerView are assigned, because it uses both.
        initRecycler();
        view.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The arguments bundle must be set, and newInstance always sets it; without it this line
        // would fail.
        Bundle args = getArguments();
        dialogType = args.getInt("type", 0);
        topLayout.setVisibility(dialogType==-1 ? View.GONE : View.VISIBLE);
        retryView.setOnClickListener(new BottomClickForwarder(this));
    }

    /**
     * Refresh listener used by initRecycler: restarts from page 0 and replaces the rows.
     */
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 0;
        loadData(true);
    }

    /**
     * Retry reloads the first page in refresh mode.
     */
    public void onRetryClick(View view) {
        pageIndex = 0;
        loadData(true);
    }

    /**
     * Advances pageIndex before the request, so the new page is appended to the existing rows.
     */
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageIndex++;
        loadData(false);
    }
    /**
     * Retry from the error layout: reloads in refresh mode, keeping the current pageIndex.
     */
    public void onReloadClick(View v) {
        loadData(true);
    }

    /**
     * The list for five-ball draws: each row shows the period and the first five result numbers,
     * so every result list needs at least five entries. Slots f to j are always hidden.
     */
    public void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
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
        // Same reset-and-reload as onRefresh, written inline.
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshListener) {
                pageIndex = 0;
                loadData(true);

            }
        });
        // Same advance-and-append as onLoadMore.
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshListener) {
                pageIndex++;
                loadData(false);
            }
        });
    }

    public void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Row layout with three dots, one for each result number.
        adapter = new BaseQuickAdapter<LsResult, BaseViewHolder>(R.layout.item_history_ks, new ArrayList<>()) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, LsResult data) {
                holder.setText(R.id.tv_qihao, data.getExpect());
                TextView dot01 = holder.getView(R.id.dot01);
                TextView dot02 = holder.getView(R.id.dot02);
                TextView dot03 = holder.getView(R.id.dot03);
                List<String> results = data.getLotteryResult();
                // Only the first three results are drawn; extra entries are ignored, and a shorter
                // list leaves the remaining dots as they were. For ["3","6","1"], dot01 gets frji,
                // dot02 flxia and dot03 fllu.
                for (int j = 0; j < results.size(); j++) {
                    if (0 == j) {
                        // Each entry must be a decimal integer, or Integer.parseInt throws
                        // NumberFormatException.
                        int num = Integer.parseInt(results.get(j));
                        setDotBackground(dot01, num);

                    } else if (1 == j) {
                        int num = Integer.parseInt(results.get(j));
                        setDotBackground(dot02, num);

                    } else if (2 == j) {
                        int num = Integer.parseInt(results.get(j));
                        setDotBackground(dot03, num);

                    }

                }
            }
        };
        recyclerView.setAdapter(adapter);
        // Refresh is handled by onRefresh directly, while load-more goes through RefreshForwarder.
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(new RefreshForwarder(this));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle buddle) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogDefault);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // onCreateView inflates the same layout, and DialogFragment sets that returned view as the
        // dialog content; that view is the one onViewCreated searches.
        dialog.setContentView(R.layout.fragment_cplist);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Fixed height of 496dp, converted to pixels by DensityHelper.
        attributes.height = DensityHelper.dp2px(requireContext(), 496);
        window.setGravity(Gravity.BOTTOM);
        // A dim of only 0.05 keeps the screen behind the sheet almost fully visible.
        window.setDimAmount(0.05f);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.setAttributes(attributes);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cplist, container, false);
    }

    /**
     * Zero-based page number that loadData sends.
     */
    int pageIndex = 0;

    /**
     * Delivered on the main thread, so dismiss also runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        if (messageEvent.getType() == 1) {
            dismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        lotteryName = args.getString("lotteryName");
        nickName = args.getString("nickName");
        initViews(view);
        // Starts the first load through the refresh listener set in initRecycler, which resets
        // pageIndex to 0.
        refreshLayout.autoRefresh();
        // Registered here and unregistered in onDestroyView, which keeps one registration per
        // view; registering the same subscriber twice makes EventBus throw.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view is torn down, so events no longer reach this fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
