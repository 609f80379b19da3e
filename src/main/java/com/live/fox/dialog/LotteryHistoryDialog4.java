/*
 * Shows a bottom sheet listing past draw results for one lottery, loaded page by page from
 * LotteryApi. onViewCreated reads the lottery and nick names from the arguments, initViews wires
 * the views and registers with EventBus, and autoRefresh then starts the first load. The refresh
 * and load-more listeners share pageIndex: refresh resets it to 0 and replaces the list, while
 * load-more increments it and appends. Failures swap the list for an error panel whose retry
 * reloads page 0, and a MessageEvent of type 1 closes the sheet.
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
import com.live.fox.utils.display.DensityUtils;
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

public class LotteryHistoryDialog4 extends DialogFragment {

    private RecyclerView recyclerView;
    private TextView titleText;
    private RelativeLayout topLayout;
    private LinearLayout errorLayout;
    private String lotteryName;
    private String nickName;
    private TextView retryText;
    private SmartRefreshLayout refreshLayout;
    BaseQuickAdapter adapter;
    /**
     * Page requested by the next load; 0 is the first page.
     */
    int pageIndex = 0;
    private int type; //type  为  -1  则 topLayout  隐藏

    public static LotteryHistoryDialog4 newInstance(String lotteryName, String nickName) {
        LotteryHistoryDialog4 dialog4 = new LotteryHistoryDialog4();
        Bundle bundle = new Bundle();
        bundle.putString("lotteryName", lotteryName);
        bundle.putString("nickName", nickName);
        dialog4.setArguments(bundle);
        return dialog4;
    }

    public static LotteryHistoryDialog4 newInstanceWithType(String lotteryName, String nickName, int type) {
        LotteryHistoryDialog4 dialog4 = new LotteryHistoryDialog4();
        Bundle bundle = new Bundle();
        bundle.putString("lotteryName", lotteryName);
        bundle.putString("nickName", nickName);
        bundle.putInt("type", type);
        dialog4.setArguments(bundle);
        return dialog4;
    }

    /**
     * refresh chooses between replacing and appending rows and decides which refresh-layout
     * animation to stop.
     */
    private void loadData(boolean refresh) {
        LotteryApi.getInstance().getLotteryHistory(lotteryName, pageIndex, new ResultCallback<List<LsResult>>() {
            @Override
            public void onResult(int code, String msg, List<LsResult> resultList) {
                if (code == 0) {
                    if (refresh) {
                        refreshLayout.finishRefresh();
                        refreshLayout.setEnableRefresh(true);
                        // An empty first page clears the rows and shows the empty view inside the
                        // list's parent.
                        if (resultList == null || resultList.size() == 0) {
                            adapter.setNewData(new ArrayList());
                            adapter.setEmptyView(R.layout.view_empty4, (ViewGroup) recyclerView.getParent());
                        } else {
                            adapter.setNewData(resultList);
                        }
                    } else {
                        refreshLayout.finishLoadMore();
                        List list = adapter.getData();
                        if (resultList != null) {
                            adapter.addData(resultList);
                        }
                    }
                    // A page shorter than 10 rows is taken as the last and disables further
                    // load-more; 7 rows ends paging, while exactly 10 keeps it open. A null list
                    // leaves paging open.
                    if (resultList != null && resultList.size() < 10) {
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
        // Registered here and unregistered in onDestroyView; onViewCreated calls initViews once
        // per view, so the calls stay paired.
        EventBus.getDefault().register(this);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.rv_);
        titleText = view.findViewById(R.id.tvTitle);
        topLayout = view.findViewById(R.id.relTop);
        errorLayout = view.findViewById(R.id.llCheckError);
        retryText = view.findViewById(R.id.tvRetry);
        titleText.setText(nickName);
        setupRecyclerView();
        view.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    // A missing type defaults to 0, so only an explicit -1 passed through newInstanceWithType
    // hides the top bar.
    type = getArguments().getInt("type",0);
    if(type==-1){
        topLayout.setVisibility(View.GONE);
    }else{
        topLayout.setVisibility(View.VISIBLE);
    }

    retryText.setOnClickListener( new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LotteryHistoryDialog4.this.onRetryClick(v);
        }
    });
}

/**
 * Maps values 1 to 6 to the matching dot drawable; any other value leaves the view's previous
 * background, which on a recycled row belongs to an earlier item.
 */
public void setDotBackground(TextView dot01, int name){
    if (1 == name) {
        dot01.setBackgroundResource(R.drawable.dot01);
    } else if (2 == name) {
        dot01.setBackgroundResource(R.drawable.dot02);
    } else if (3 == name) {
        dot01.setBackgroundResource(R.drawable.dot03);
    } else if (4 == name) {
        dot01.setBackgroundResource(R.drawable.dot04);
    } else if (5 == name) {
        dot01.setBackgroundResource(R.drawable.dot05);
    } else if (6 == name) {
        dot01.setBackgroundResource(R.drawable.dot06);
    }
}

/**
 * Restarts from page 0 and replaces the list.
 */
public void onRetryClick(View view) {
    pageIndex = 0;
    loadData(true);
}

public void setupRecyclerView() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    layoutManager.setOrientation(RecyclerView.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter = new BaseQuickAdapter<LsResult, BaseViewHolder>(R.layout.item_history_ks, new ArrayList<>()) {
        @Override
        protected void convert(BaseViewHolder helper, LsResult item) {
            helper.setText(R.id.tv_qihao, item.getExpect());
            TextView dot01 = helper.getView(R.id.dot01);
            TextView dot02 = helper.getView(R.id.dot02);
            TextView dot03 = helper.getView(R.id.dot03);
            // Only the first three results are drawn. Each entry must parse as an integer,
            // otherwise Integer.parseInt throws NumberFormatException.
            List<String> result = item.getLotteryResult();
            for(int i = 0; i < result.size(); i++){
                switch (i) {
                    case 0:
                        setDotBackground(dot01, Integer.parseInt(result.get(i)));
                        break;
                    case 1:
                        setDotBackground(dot02, Integer.parseInt(result.get(i)));
                        break;
                    case 2:
                        setDotBackground(dot03, Integer.parseInt(result.get(i)));
                        break;
                }
            }
        }
    });
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout layout) {
            LotteryHistoryDialog4.this.pageIndex = 0;
            LotteryHistoryDialog4.this.loadData(true);
        }
    });
    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout layout) {
            LotteryHistoryDialog4.this.pageIndex++;
            LotteryHistoryDialog4.this.loadData(false);
        }
    });
}

@NonNull
@Override
public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    // Builds a full-width sheet 496dp tall, anchored to the bottom with a light dim and a
    // transparent background.
    Dialog dialog = new Dialog(getActivity(), R.style.DialogDefault);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.fragment_cplist);
    dialog.setCanceledOnTouchOutside(true);
    Window window = dialog.getWindow();
    WindowManager.LayoutParams params = window.getAttributes();
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    params.height = DensityUtils.dp2px(requireContext(), 496.0F);
    window.setGravity(Gravity.BOTTOM);
    window.setDimAmount(0.05f);
    window.setBackgroundDrawableResource(R.color.transparent);
    window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
    window.setAttributes(params);
    return dialog;
}

@Nullable
@Override
public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // The view inflated here is the one passed to onViewCreated, where all wiring happens.
    return inflater.inflate(R.layout.fragment_cplist, container, false);
}

/**
 * Runs on the main thread, so dismiss can be called directly; only events of type 1 close the
 * dialog.
 */
@Subscribe(threadMode = ThreadMode.MAIN)
public void onEvent(MessageEvent messageEvent) {
    if (messageEvent.getType() == 1) {
        dismiss();
    }
}

@Override
public void onDestroyView() {
    // Unregisters before the view is torn down, so events no longer reach a dismissed dialog.
    EventBus.getDefault().unregister(this);
    super.onDestroyView();
}

@Override
public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The names must be read before initViews and autoRefresh, because the title shows nickName
    // and loadData sends lotteryName.
    Bundle bundle = getArguments();
    lotteryName = bundle.getString("lotteryName");
    nickName = bundle.getString("nickName");
    initViews(view);
    // Fires the refresh listener, which resets pageIndex and loads the first page.
    refreshLayout.autoRefresh();
}
}
