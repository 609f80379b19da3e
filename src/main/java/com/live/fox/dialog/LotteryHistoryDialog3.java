/*
 * Bottom-sheet dialog fragment that lists past draw results for one lottery under a nickname
 * title, with pull-to-refresh and paged load-more. onViewCreated reads the arguments from
 * newInstance, builds the list, requests the first page and registers for EventBus events until
 * onDestroyView. onRefresh and onLoadMore move the shared page counter and call loadResults, whose
 * callback replaces or appends rows and stops the refresh layout's spinner. Each row nests its own
 * adapter that draws that draw's result values as images. A MessageEvent of type 1 closes the
 * sheet.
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
import com.live.fox.utils.display.DensityUtils;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LotteryHistoryDialog3 extends DialogFragment {
    private String nickName;
    private TextView titleView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * The rows are LsResult, but the field is declared raw, so setNewData and addData take untyped
     * lists.
     */
    BaseQuickAdapter historyAdapter;
    private String lotteryName;


    /**
     * Both strings go into the arguments bundle that onViewCreated reads back. name selects the
     * lottery and nickName becomes the title.
     */
    public static LotteryHistoryDialog3 newInstance(String name, String nickName) {
        LotteryHistoryDialog3 fragment = new LotteryHistoryDialog3();
        Bundle args = new Bundle();
        args.putString("lotteryName", name);
        args.putString("nickName", nickName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cplist, container, false);
    }

    /**
     * Runs on the main thread, so dismiss is called on the UI thread; other event types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getType() == 1) {
            dismiss();
        }
    }


    /**
     * Zero-based page index shared by refresh and load-more; loadResults sends whatever value it
     * holds when called.
     */
    int page = 0;

    /**
     * isRefresh decides whether rows replace or extend the list, and which spinner gets stopped.
     */
    private void loadResults(boolean isRefresh) {
        LotteryApi.getInstance().getLotteryHistory(lotteryName, page, new ResultCallback() {
            public void onResult(int code, String msg, List<LsResult> results) {
                if (code == 0) {
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                        refreshLayout.setEnableRefresh(true);

                        // An empty first page clears old rows and shows the empty layout inside
                        // the list's parent.
                        if (results == null || results.size() == 0) {
                            historyAdapter.setNewData(new ArrayList());
                            historyAdapter.setEmptyView(R.layout.view_empty, ((ViewGroup) recyclerView.getParent()));
                        } else
                            historyAdapter.setNewData(results);
                    } else {
                        refreshLayout.finishLoadMore();
                        historyAdapter.addData(results);
                    }
                    // fewer than a full page means there is nothing more to load
                    if (results != null && results.size() < 10)
                        refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // On failure only load-more rolls the page back, so the next load-more asks
                    // for the same page. For example, page 2 fails, page returns to 1, and the
                    // next pull requests 2 again.
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                        page--;
                    }
                    ToastUtils.showToast(msg);
                }
            }

            // ResultCallback delivers an untyped Object; this overload casts it to a List and
            // hands it to the typed handler above, so data must hold LsResult items.
            @Override
            public void onResult(int code, String msg, Object data) {
                onResult(code, msg, (List) data);
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Requires the arguments set by newInstance.
        lotteryName = bundle.getString("lotteryName");
        nickName = bundle.getString("nickName");
        // initViews uses nickName for the title, so the arguments have to be read first.
        initViews(view);
        loadResults(true);
        // Paired with the unregister in onDestroyView, so there is one registration per view
        // lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initViews(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.rv_);
        titleView = view.findViewById(R.id.tvTitle);
        titleView.setText(nickName);
        setupRecycler();
        view.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    /**
     * A refresh restarts from page 0, and its result replaces the list.
     */
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout2) {
        page = 0;
        loadResults(true);
    }

    /**
     * page is advanced before the request, and a failure in loadResults steps it back.
     */
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout2) {
        page++;
        loadResults(false);
    }

    /**
     * Sets up the list, its row adapter and both refresh-layout listeners. recyclerView and
     * refreshLayout must already be found, as initViews does before calling this.
     */
    public void setupRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        historyAdapter = new BaseQuickAdapter<LsResult, BaseViewHolder>(R.layout.item_history_lucky, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, LsResult result) {
                helper.setText(R.id.tv_qihao, result.getExpect());
                List<String> listLuck = result.getLotteryResult();
                RecyclerView rvLucky = helper.getView(R.id.rvLucky);
                // Each bound row gets a new inner adapter over that draw's result strings, with
                // one image per value.
                BaseQuickAdapter adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_kj_result_race, listLuck) {
                    @Override
                    protected void convert(BaseViewHolder helper, String value) {
                        // getRaceDrawableId turns each result value into a drawable resource id
                        // for the image.
                        helper.setImageResource(R.id.ivFt, ImageLoader.getRaceDrawableId(getActivity(), value));
                    }
                };
                rvLucky.setAdapter(adapter);
            }
        };
        recyclerView.setAdapter(historyAdapter);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        refreshLayout.setOnRefreshListener(this::onRefresh);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds a separate dialog window: full width, 496dp tall, pinned to the bottom, with a
        // transparent background and a faint 0.05 dim behind it.
        Dialog dialog = new Dialog(getActivity(), R.style.DialogDefault);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_cplist);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = DensityUtils.Converter.dp2px(requireContext(), 496.0F);
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0.05f);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.setAttributes(params);
        return dialog;
    }


}
