/*
 * Shows a near-full-height bottom dialog that lists the user's asset records for one asset code,
 * page by page, so that one record's trn can be picked for a feedback report. The asset code comes
 * from the arguments set by newInstance. Every query goes through loadOrders, which reads the
 * search box, the code and pageNum, then fills the shared orders list that the adapter displays.
 * Pull-to-refresh, load-more and the search key arrive through small listener classes that call
 * public methods here: refresh and search reset pageNum to 0, and load-more increments it. Picking
 * a row reports its trn to the OrderSelectListener and closes the dialog, and every dismissal also
 * calls the listener's onDismiss.
 */
package com.live.fox.ui.mine.activity.feedback;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.api.ApiClient2;
import com.live.fox.api.RequestParams;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.RecordEntity;
import com.live.fox.utils.Dimens;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.UserManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeedbackOrderDialog extends DialogFragment {
    private EditText searchInput;
    private TextView tipsView;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Asset code as a decimal string, read from the arguments in initViews; it is sent with every
     * query and also picks the methodType.
     */
    private String assertCode;
    /**
     * This is the same list instance the adapter was built with, so it is changed in place and
     * followed by notifyDataSetChanged rather than replaced.
     */
    private List<RecordEntity.CenterUserAssetsPlusVOSBean> orders = new ArrayList<>();
    private BaseQuickAdapter adapter;
    /**
     * Zero-based page index sent as pageNum; page 0 replaces the list and later pages append to
     * it.
     */
    private int pageNum = 0;

    OrderSelectListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_feedback_order);
        dialog.setCanceledOnTouchOutside(true);
        initViews(dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The height is the full screen height less 15dp. On a 2000px-tall screen at density 3 the
        // dialog is 1955px high, leaving a 45px strip above it.
        int dialogHeight = getResources().getDisplayMetrics().heightPixels - Dimens.DensityUtils.dp2px(15.0F);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = dialogHeight;
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.setAttributes(params);
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }

    private void initViews(Dialog dialog) {
        // Only newInstance sets the arguments, so the dialog must be created through it or there
        // is no Bundle to read here.
        assertCode = getArguments().getString("assertCode");
        recyclerView = dialog.findViewById(R.id.rv);
        refreshLayout = dialog.findViewById(R.id.refreshLayout);
        searchInput = dialog.findViewById(R.id.etSearch);
        tipsView = dialog.findViewById(R.id.tvTips);
        dialog.findViewById(R.id.tvBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setupList();
        // The first page is requested right away, while the search text is still empty.
        loadOrders();
        refreshLayout.setOnRefreshListener(new OrderRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new OrderLoadMoreListener(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    public static FeedbackOrderDialog newInstance(int coinType) {
        FeedbackOrderDialog sheetFragment = new FeedbackOrderDialog();
        Bundle args = new Bundle();
        args.putString("assertCode", String.valueOf(coinType));
        sheetFragment.setArguments(args);
        return sheetFragment;
    }


    private void loadOrders() {
        String search = searchInput.getText().toString().trim();
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("assertCode", assertCode);
        // Only the code 20000 sends methodType 20000; every other code sends 10000.
        if (assertCode.equals("20000")) {
            params.put("methodType", "20000");
        } else {
            params.put("methodType", "10000");
        }
        params.put("timeAssertCode", 40004);
        // An empty or blank search sends no trn parameter at all.
        if (!TextUtils.isEmpty(search)) {
            params.put("trn", search);
        }
        params.put("uid", UserManager.getUser().getUid());
        params.put("pageNum", pageNum);
        params.put("pageSize", 10);
        ApiClient2.getInstance().getAssetRecords(params, new ResultCallback<RecordEntity>() {
            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            @Override
            public void onResult(int code, String msg, RecordEntity result) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A failed page is taken back so the next load-more asks for it again. For
                // example, if load-more raised pageNum from 1 to 2 and the call returns a non-zero
                // code, pageNum goes back to 1. Page 0 stays 0.
                if (code != 0 && pageNum > 0) {
                    pageNum--;
                }
                if (code == 0) {
                    // Page 0 replaces the list, so refresh and search both start over; higher
                    // pages append.
                    if (pageNum == 0) {
                        orders.clear();
                    }
                    if (result != null && result.getCenterUserAssetsPlusVOS() != null
                            && result.getCenterUserAssetsPlusVOS().size() > 0) {
                        orders.addAll(result.getCenterUserAssetsPlusVOS());
                    }
                    adapter.notifyDataSetChanged();
                    // With no records the tips view is hidden and the empty layout is shown inside
                    // the list's parent.
                    if (orders.size() == 0) {
                        tipsView.setVisibility(View.GONE);
                        adapter.setEmptyView(R.layout.view_feedback_order_empty, (ViewGroup) recyclerView.getParent());
                    } else {
                        tipsView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }


    public interface OrderSelectListener {
        void onSelect(String order);

        void onDismiss();
    }

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (listener != null) {
            // position indexes orders directly, the same list the adapter draws its rows from.
            listener.onSelect(orders.get(position).getTrn());
        }
        dismiss();
    }

    public void setListener(OrderSelectListener listener) {
        this.listener = listener;
    }

    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 0;
        loadOrders();
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Consumes Enter key events sent with an unspecified or search action, and the search
        // action of a soft-keyboard button, which comes with a null event and searches at once.
        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (event == null ? actionId != EditorInfo.IME_ACTION_SEARCH : event.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                return false;
            } else {
                // Acting only on the key-up event, or on the null event of the keyboard button,
                // keeps one Enter press from searching twice, while returning true consumes the
                // key-down as well.
                if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                    pageNum = 0;
                    loadOrders();
                }
                return true;
            }
        } else {
            return false;
        }
    }

    public void onLoadMore(RefreshLayout refreshLayout) {
        // Raised before the request; onResult lowers it again if the page fails.
        pageNum++;
        loadOrders();
    }

    public void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BaseQuickAdapter<RecordEntity.CenterUserAssetsPlusVOSBean, BaseViewHolder>(R.layout.item_feed_order, orders) {
            @Override
            protected void convert(BaseViewHolder helper, RecordEntity.CenterUserAssetsPlusVOSBean item) {
                helper.setText(R.id.tvNum, item.getTrn());
                helper.setText(R.id.tvType, item.getName());
                helper.setText(R.id.tvMoney, NumberFormatUtils.formatCount(item.getGoldCoin()));
                helper.setText(R.id.tvTime, item.getGmtAllCreate());
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OrderItemClickListener(this));
    }
}
