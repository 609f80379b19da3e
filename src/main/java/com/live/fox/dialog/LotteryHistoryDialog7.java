/*
 * Shows a bottom-anchored dialog listing past draw results for one lottery, fetched page by page,
 * where each row holds a nested list of that draw's values. onViewCreated reads the arguments
 * stored by newInstance, builds the views, then loads page 0. Pull-to-refresh resets the shared
 * page counter and load-more advances it; both end in loadData, which either replaces the
 * adapter's rows or appends to them. A type of -1 hides the top bar, and a message event of type 1
 * closes the dialog.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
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
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.screen.DensityUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LotteryHistoryDialog7 extends DialogFragment {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView titleView;
    private RelativeLayout topLayout;

    /**
     * Outer list adapter, created in initRecyclerView; loadData's callback uses it, so views must
     * be initialised before the first request.
     */
    BaseQuickAdapter adapter;
    private String lotteryName;
    private String nickName;
    /**
     * Taken from the "type" argument in initViews; it is 0 when the two-argument factory was used.
     */
    private int viewType;
    /**
     * Zero-based page index sent with each history request: refresh sets it to 0 and each
     * load-more raises it first, so after two load-mores the request asks for page 2.
     */
    int page = 0;

    /**
     * Stores no type, so viewType later falls back to 0 and the top bar stays visible.
     */
    public static LotteryHistoryDialog7 newInstance(String lotteryName, String nickName) {
        LotteryHistoryDialog7 lotteryHistoryDialog7 = new LotteryHistoryDialog7();
        Bundle bundle = new Bundle();
        bundle.putString("lotteryName", lotteryName);
        bundle.putString("nickName", nickName);
        lotteryHistoryDialog7.setArguments(bundle);
        return lotteryHistoryDialog7;
    }

    /**
     * Also stores type; passing -1 hides the top bar.
     */
    public static LotteryHistoryDialog7 newInstance(String lotteryName, String nickName, int type) {
        LotteryHistoryDialog7 lotteryHistoryDialog7 = new LotteryHistoryDialog7();
        Bundle bundle = new Bundle();
        bundle.putString("lotteryName", lotteryName);
        bundle.putString("nickName", nickName);
        bundle.putInt("type", type);
        lotteryHistoryDialog7.setArguments(bundle);
        return lotteryHistoryDialog7;
    }

    /**
     * Requests the current page for lotteryName. On success with isRefresh, it calls c() and
     * f(true) and either shows the empty layout or replaces all rows. Without isRefresh, it calls
     * a() and appends the rows.
     */
    private void loadData(boolean isRefresh) {
        LotteryApi.getInstance().getLotteryHistory(this.lotteryName,page,new ResultCallback<List<LsResult>>(){

            @Override
            public void onResult(int i, String errMsg, List<LsResult> list){
                // Zero is the only code handled as success; any other code just shows errMsg in a
                // toast.
                if (i == 0) {
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                        refreshLayout.setEnableRefresh(true);
                        // A null or empty result puts the empty layout into the list's parent
                        // instead of calling setNewData.
                        if (list == null || list.size() == 0) {
                            adapter.setNewData(new ArrayList());
                            adapter.setEmptyView(R.layout.view_empty4, (ViewGroup) recyclerView.getParent());
                        } else {
                            adapter.setNewData(list);
                        }
                    } else {
                        refreshLayout.finishLoadMore();
                        List data = adapter.getData();
                        if (list != null) {
                            adapter.addData(list);
                        }
                    }
                    // fewer than a full page means there is nothing more to load
                    if (list != null && list.size() < 10) {
                        // For example, a page of 7 results calls e() at once, while a page of
                        // exactly 10 does not, so one more load-more runs and its empty page calls
                        // e().
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    ToastUtils.showToast(errMsg);
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                    } else {
                        page--;
                        refreshLayout.finishLoadMore();
                    }
                }
            }
        });
    }

    /**
     * Sets the title from nickName, so nickName must already be read from the arguments, as
     * onViewCreated does.
     */
    private void initViews(View view) {
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_);
        titleView = (TextView) view.findViewById(R.id.tvTitle);
        topLayout = (RelativeLayout) view.findViewById(R.id.relTop);
        titleView.setText(nickName);
        initRecyclerView();
        view.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Relies on the arguments bundle set by newInstance; getInt returns 0 when the key is
        // absent.
        this.viewType = getArguments().getInt("type", 0);
        // 8 is View.GONE and 0 is View.VISIBLE, so only a type of -1 hides the top bar.
        topLayout.setVisibility(this.viewType == -1 ? View.GONE : View.VISIBLE);
    }

    public void initRecyclerView() {
        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(getActivity());
        // 1 is the vertical orientation constant.
        linearlayoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearlayoutmanager);
        // Starts from an empty list so getData and addData work before the first response arrives.
        adapter = new BaseQuickAdapter<LsResult, BaseViewHolder>(R.layout.item_history_lucky, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder baseviewholder, LsResult lsresult) {
                LsResult result = lsresult;
                baseviewholder.setText(R.id.tv_qihao, result.getExpect());
                List<String> prizes = result.getLotteryResult();
                // Every bind sets a fresh inner adapter over this row's result list; which one
                // depends on lotteryName as read at bind time.
                RecyclerView rvLucky = (RecyclerView) baseviewholder.getView(R.id.rvLucky);
                // TextUtils.equals accepts null, so a null lotteryName falls through to the
                // plain-number branch.
                if (TextUtils.equals("race1m", lotteryName)) {
                    rvLucky.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_item_ft, prizes) {
                        @Override
                        protected void convert(BaseViewHolder holder, String s) {
                            // The drawable id is looked up from the drawn value through
                            // ImageLoader.getRaceDrawableId.
                            holder.setImageResource(R.id.ivFt, ImageLoader.getRaceDrawableId(getActivity(), s));
                        }
                    });
                } else if (TextUtils.equals("ft", lotteryName)) {
                    rvLucky.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_item_ft, prizes) {
                        @Override
                        protected void convert(BaseViewHolder holder, String s) {
                            // Exact, case-sensitive match: only "RED" gets the first drawable, and
                            // every other value gets the second.
                            if (s.equals("RED")) {
                                holder.setImageResource(R.id.ivFt, R.drawable.ic_ft_game_s);
                            } else {
                                holder.setImageResource(R.id.ivFt, R.drawable.ic_ft_game_n);
                            }
                        }
                    });
                } else {
                    rvLucky.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_item_nums, prizes) {
                        @Override
                        protected void convert(BaseViewHolder holder, String s) {
                            holder.setText(R.id.tvPrize, s + "");
                        }
                    });
                }
            }
        };
        recyclerView.setAdapter(adapter);
        // Refresh handler: resets page to 0, then reloads with isRefresh true so the rows are
        // replaced.
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                page = 0;
                loadData(true);
            }
        });
        // Load-more handler: increments page before the request, so page always holds the index
        // last asked for.
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                page++;
                loadData(false);
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogDefault);
        // 1 is Window.FEATURE_NO_TITLE, which must be requested before content is set.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.fragment_cplist);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutparams = window.getAttributes();
        // Full width; the height is a fixed 496dp converted to pixels.
        layoutparams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutparams.height = DensityUtils.dp2px(this.requireContext(),496.0F);
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0.05F);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        // Writes the changed width and height back to the window so they take effect.
        window.setAttributes(layoutparams);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the view is not added to container here.
        View view = inflater.inflate(R.layout.fragment_cplist, container, false);
        return view;
    }

    /**
     * Delivered on the main thread; type 1 dismisses the dialog, and every other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent GarbageMessage) {
        if (GarbageMessage.getType() == 1) {
            dismiss();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read before initViews because the title and the row adapter depend on
        // them.
        Bundle bundle = this.getArguments();
        this.lotteryName = bundle.getString("lotteryName");
        this.nickName = bundle.getString("nickName");
        initViews(view);
        // The first page loads only after initViews, since the callback touches refreshLayout and
        // adapter.
        loadData(true);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

}
