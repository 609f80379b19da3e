/*
 * Shows a bottom sheet listing one lottery's past draws, fetched one page at a time. onViewCreated
 * reads the lottery and the title from the arguments. initViews then binds the views, and
 * setupList builds the adapter, wires pull-to-refresh and load-more, shows a skeleton and makes
 * the first request. Both gestures go through loadData, which shares the page counter with the
 * listeners: refresh resets it to zero and replaces the rows, while load-more raises it and
 * appends. Tapping the upper part of a row expands or collapses that row's lower section.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.live.fox.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CpListDialog extends DialogFragment {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView titleView;
    /**
     * Placeholder rows drawn over recyclerView until a response arrives. It is assigned in
     * setupList before the first loadData call, which depends on it.
     */
    private com.ethanhua.skeleton.RecyclerViewSkeletonScreen skeletonScreen;

    private String lotteryName;
    private String nickName;
    /**
     * Page index passed to getLotteryHistory. It starts at 0, refresh sets it back to 0, and
     * load-more raises it by one before each call. A failed load-more lowers it again, so a retry
     * asks for the same page.
     */
    int page = 0;

    /**
     * Raw-typed adapter holding LsResult rows. loadData replaces its data on refresh and appends
     * to it on load-more.
     */
    BaseQuickAdapter adapter;

    /**
     * Requests page `page` of lotteryName's history and applies the result when the callback runs.
     * With clear true the rows are replaced and the refresh spinner ends; with false they are
     * appended and the load-more spinner ends. Example: a refresh asks for page 0, the next
     * load-more asks for page 1, and if that returns 7 rows the list is marked complete.
     */
    private void loadData(boolean clear) {
        LotteryApi.getInstance().getLotteryHistory(lotteryName, page, new ResultCallback<List<LsResult>>() {
            @Override
            public void onResult(int code, String err, List<LsResult> data) {
                skeletonScreen.hide();
                if (code == 0) {
                    if (clear) {
                        refreshLayout.finishRefresh();
                        refreshLayout.setEnableRefresh(true);
                        // An empty or null first page leaves the existing rows in place and only
                        // shows the noList message.
                        if (data != null && data.size() != 0) {
                            adapter.setNewData(data);
                        } else {
                            ToastUtils.showToast(getString(R.string.noList));
                        }
                    } else {
                        refreshLayout.finishLoadMore();
                        // A null page on success adds nothing. Because the size check below also
                        // needs non-null data, a null page does not mark the end either.
                        if (data != null) {
                            adapter.addData(data);
                        }
                    }
                    // fewer than a full page means there is nothing more to load
                    if (data != null && data.size() < 10) {
                        // For example, a page of 10 rows keeps load-more enabled, while 9 rows or
                        // 0 rows end it. An empty refresh result therefore also ends it.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // A non-zero code shows the server's message and leaves the list as it was. The
                    // spinner stops, and a failed load-more keeps the page it asked for next time.
                    ToastUtils.showToast(err);
                    if (clear) {
                        refreshLayout.finishRefresh(false);
                    } else {
                        page--;
                        refreshLayout.finishLoadMore(false);
                    }
                }

            }
        });
    }

    /**
     * Must run after lotteryName and nickName are read, since it shows nickName as the title and
     * setupList starts the first load for lotteryName. The back icon closes the dialog.
     */
    private void initViews(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.rv_);
        titleView = view.findViewById(R.id.tvTitle);
        titleView.setText(nickName);
        setupList();
        view.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Builds the list once per view, in this order: vertical layout, row adapter, the two gesture
     * listeners, the skeleton, and finally the first load. The skeleton has to exist before that
     * last call, because the response handler uses it.
     */
    public void setupList() {
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(lm);
        // Each row binds one LsResult: getExpect() goes into tv_qihao, and the draw results go by
        // position into fixed text views.
        adapter = new BaseQuickAdapter<LsResult, BaseViewHolder>(R.layout.item_history_hn, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder viewHolder, LsResult item) {
                viewHolder.setText(R.id.tv_qihao, item.getExpect());
                LinearLayout blowlayout = viewHolder.getView(R.id.llblow);
                // The lower section is collapsed on every bind, so a recycled row never appears
                // expanded because of the item it showed before.
                blowlayout.setVisibility(View.GONE);

                LinearLayout uplayout = viewHolder.getView(R.id.llup);
                ImageView ivblow = viewHolder.getView(R.id.iv_hn);
                // Results map by index: 0 to 3 go to numa to numd, 4 to 22 go to tvg4 to tvg22,
                // and 23 to 26 go to tvg23 to tvg26. An index is written only when the list is
                // long enough. Views past the end keep the text they already had, from the layout
                // or from an earlier bind.
                List<String> strList = item.getLotteryResult();
                if (strList != null && strList.size() >= 1) {
                    // The "" + value concatenation turns a null entry into the text "null".
                    viewHolder.setText(R.id.numa, "" + strList.get(0));
                }

                if (strList != null && strList.size() >= 2) {
                    viewHolder.setText(R.id.numb, "" + strList.get(1));
                }

                if (strList != null && strList.size() >= 3) {
                    viewHolder.setText(R.id.numc, "" + strList.get(2));
                }
                if (strList != null && strList.size() >= 4) {
                    viewHolder.setText(R.id.numd, "" + strList.get(3));
                }


                if (strList != null && strList.size() >= 5) {
                    viewHolder.setText(R.id.tvg4, "" + strList.get(4));
                }

                if (strList != null && strList.size() >= 6) {
                    viewHolder.setText(R.id.tvg5, "" + strList.get(5));
                }

                if (strList != null && strList.size() >= 7) {
                    viewHolder.setText(R.id.tvg6, "" + strList.get(6));
                }

                if (strList != null && strList.size() >= 8) {
                    viewHolder.setText(R.id.tvg7, "" + strList.get(7));
                }

                if (strList != null && strList.size() >= 9) {
                    viewHolder.setText(R.id.tvg8, "" + strList.get(8));
                }

                if (strList != null && strList.size() >= 10) {
                    viewHolder.setText(R.id.tvg9, "" + strList.get(9));
                }

                if (strList != null && strList.size() >= 11) {
                    viewHolder.setText(R.id.tvg10, "" + strList.get(10));
                }

                if (strList != null && strList.size() >= 12) {
                    viewHolder.setText(R.id.tvg11, "" + strList.get(11));
                }

                if (strList != null && strList.size() >= 13) {
                    viewHolder.setText(R.id.tvg12, "" + strList.get(12));
                }

                if (strList != null && strList.size() >= 14) {
                    viewHolder.setText(R.id.tvg13, "" + strList.get(13));
                }

                if (strList != null && strList.size() >= 15) {
                    viewHolder.setText(R.id.tvg14, "" + strList.get(14));
                }

                if (strList != null && strList.size() >= 16) {
                    viewHolder.setText(R.id.tvg15, "" + strList.get(15));
                }

                if (strList != null && strList.size() >= 17) {
                    viewHolder.setText(R.id.tvg16, "" + strList.get(16));
                }

                if (strList != null && strList.size() >= 18) {
                    viewHolder.setText(R.id.tvg17, "" + strList.get(17));
                }

                if (strList != null && strList.size() >= 19) {
                    viewHolder.setText(R.id.tvg18, "" + strList.get(18));
                }

                if (strList != null && strList.size() >= 20) {
                    viewHolder.setText(R.id.tvg19, "" + strList.get(19));
                }

                if (strList != null && strList.size() >= 21) {
                    viewHolder.setText(R.id.tvg20, "" + strList.get(20));
                }

                if (strList != null && strList.size() >= 22) {
                    viewHolder.setText(R.id.tvg21, "" + strList.get(21));
                }

                if (strList != null && strList.size() >= 23) {
                    viewHolder.setText(R.id.tvg22, "" + strList.get(22));
                }
                // the last four numbers are shown zero-padded to two digits
                if (strList != null && strList.size() >= 24) {
                    // For example, "7" becomes "07" and "12" stays "12". A null entry skips the
                    // padding, and a value that is not a whole number makes parseInt throw
                    // NumberFormatException.
                    if (strList.get(23) != null && Integer.parseInt(strList.get(23)) < 10) {
                        viewHolder.setText(R.id.tvg23, "0" + strList.get(23));
                    } else {
                        viewHolder.setText(R.id.tvg23, "" + strList.get(23));
                    }
                }
                if (strList != null && strList.size() >= 25) {
                    if (strList.get(24) != null && Integer.parseInt(strList.get(24)) < 10) {
                        viewHolder.setText(R.id.tvg24, "0" + strList.get(24));
                    } else {
                        viewHolder.setText(R.id.tvg24, "" + strList.get(24));
                    }
                }
                if (strList != null && strList.size() >= 26) {
                    if (strList.get(25) != null && Integer.parseInt(strList.get(25)) < 10) {
                        viewHolder.setText(R.id.tvg25, "0" + strList.get(25));
                    } else {
                        viewHolder.setText(R.id.tvg25, "" + strList.get(25));
                    }
                }
                if (strList != null && strList.size() >= 27) {
                    if (strList.get(26) != null && Integer.parseInt(strList.get(26)) < 10) {
                        viewHolder.setText(R.id.tvg26, "0" + strList.get(26));
                    } else {
                        viewHolder.setText(R.id.tvg26, "" + strList.get(26));
                    }
                }

                // Tapping the upper part toggles the lower section and swaps the iv_hn image:
                // hncabove while open, hncblow while closed. The listener is set on each bind and
                // captures this row's own views.
                uplayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (View.GONE == blowlayout.getVisibility()) {
                            blowlayout.setVisibility(View.VISIBLE);
                            ivblow.setImageResource(R.drawable.hncabove);
                        } else {
                            blowlayout.setVisibility(View.GONE);
                            ivblow.setImageResource(R.drawable.hncblow);
                        }
                    }
                });


            }
        };
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from page 0 and replaces the rows.
                page = 0;
                loadData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Load-more asks for the next page; loadData undoes this increment if the request
                // fails.
                page++;
                loadData(false);
            }
        });
        // Built over recyclerView with the adapter and the item_text_loading layout. loadData
        // calls its hide() on every response.
        skeletonScreen = com.ethanhua.skeleton.Skeleton.bind(recyclerView)
                .adapter(adapter)
                .load(R.layout.item_text_loading)
                .show();
        // First load, which replaces the adapter's empty list. It uses the current page value,
        // which is 0 on a new instance.
        loadData(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Builds a bottom-anchored sheet: full width, height fitting its content, a light dim, a
        // transparent window background and the ActionSheetDialogAnimation style. Tapping outside
        // the sheet cancels it.
        Dialog dialog = new Dialog(getActivity(), R.style.DialogDefault);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_cplist);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0.05f);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        // The attributes are read, edited and then written back, so the width and height changes
        // take effect only through this call.
        window.setAttributes(lp);
        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cplist, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be set with the keys lotteryName and nickName. If no arguments were set,
        // bundle is null and the next line throws NullPointerException.
        Bundle bundle = getArguments();

        lotteryName = bundle.getString("lotteryName");
        nickName = bundle.getString("nickName");
        initViews(view);
    }
}
