/*
 * Shows the user's fans in a pageable, refreshable list where rows can be ticked, and invites the
 * ticked fans to the anchor passed as an argument. Pages are requested by pageIndex; a refresh
 * replaces the list and a load-more appends to it, stepping the index back if the request fails.
 * After each successful page and each tick, updateInviteCount recounts the ticks into checkedCount
 * and selectedIds, and the invite button sends those ids. A successful invite is reported through
 * InviteListener.
 */
package com.live.fox.ui.live;

import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.live.fox.R;
import com.live.fox.api.ApiClient2;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.Anchor;
import com.live.fox.entity.Follow;
import com.live.fox.rxcommon.base.base.BaseStatusFragment;
import com.live.fox.utils.ChatSpanUtils;
import com.live.fox.utils.ImageLoader;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class LiveFansListFragment extends BaseStatusFragment {
    private Anchor anchor;
    RecyclerView rv;
    SmartRefreshLayout refreshLayout;
    TextView tvInvite;
    InviteListener inviteListener;
    /**
     * Zero-based page number; a refresh resets it to 0 and each load-more raises it by one.
     */
    private int pageIndex = 0;
    /**
     * The rows the adapter shows; it must stay the adapter's own list so ticks made through it
     * reach the rows on screen.
     */
    private List<Follow> fans = new ArrayList<>();
    BaseQuickAdapter adapter;
    int checkedCount = 0;
    /**
     * Uids of the ticked fans, each followed by a comma, rebuilt by updateInviteCount.
     */
    String selectedIds = "";

    public void initRecyclerView() {
        LinearLayoutManager mlinearLayoutManager = new LinearLayoutManager(getActivity());
        mlinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(mlinearLayoutManager);
        rv.setAdapter(adapter = new BaseQuickAdapter<Follow, BaseViewHolder>(R.layout.item_fans_share, fans) {
            @Override
            protected void convert(BaseViewHolder holder, Follow follow) {
                ImageView ivHead = holder.getView(R.id.iv_head);
                ImageLoader.loadImageDefault(getActivity(), follow.getAvatar(), ivHead);
                ChatSpanUtils tempUtil = ChatSpanUtils.getInstance();
                Spanned stringBuilder = tempUtil.getNicknameSpan(follow.getNickname(), follow.getSex(), getActivity());
                holder.setText(R.id.tv_name, stringBuilder);
                holder.setText(R.id.tvId, "ID:" + follow.getUid());
                holder.setImageResource(R.id.tvCheck, follow.isCheck() ? R.drawable.ic_set_gold_s : R.drawable.ic_set_gold_n);
            }
        });
        adapter.setOnItemClickListener(new FansListItemClickListener(this));
        refreshLayout.setOnRefreshListener(new LiveFansRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new FansListRefreshListener(this));
        tvInvite.setOnClickListener(new FansListClickListener(this));
    }

    /**
     * Rebuilds the count and id string from all loaded fans. Example: ticked uids 5 and 9 give
     * checkedCount 2 and selectedIds "5,9,", and the button reads the invite text followed by
     * "(2)".
     */
    private void updateInviteCount() {
        checkedCount = 0;
        selectedIds = "";
        for (Follow fan : fans) {
            if (fan.isCheck()) {
                checkedCount++;
                selectedIds += fan.getUid() + ",";
            }
        }
        tvInvite.setText(getString(R.string.invite) + "(" + checkedCount + ")");
    }

    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout listener) {
        pageIndex = 0;
        dispatchUserVisible(true);
    }

    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout listener) {
        pageIndex++;
        dispatchUserVisible(false);
    }

    /**
     * Flips the tick of the tapped row, then recounts before redrawing so the button and rows
     * agree.
     */
    public void onItemCheck(BaseQuickAdapter adapter, View view, int position) {
        fans.get(position).setCheck(!fans.get(position).isCheck());
        updateInviteCount();
        adapter.notifyDataSetChanged();
    }

    public static LiveFansListFragment newInstance(Anchor ui) {
        LiveFansListFragment fragment = new LiveFansListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("anchor", ui);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Must be called before an invite succeeds, because sendInvite calls the listener directly.
     */
    public void setInviteListener(InviteListener listener) {
        this.inviteListener = listener;
    }

    /**
     * Does nothing until at least one fan is ticked.
     */
    public void onInviteClick(View view) {
        if (checkedCount > 0) {
            sendInvite();
        }
    }

    public void sendInvite() {
        ApiClient2.getInstance().inviteFans(anchor.getAnchorId(), selectedIds, new ResultCallback<Integer>() {
            @Override
            public void onResult(int code, String msg, Integer data) {
                if (data != null)
                    LogUtils.log(code + "," + msg + "," + new Gson().toJson(data));
                if (code == 0) {
                    inviteListener.onInvited();
                    ToastUtils.showToast(getString(R.string.setSuccess));
                }
            }
        });
    }

    /**
     * Loads page pageIndex; true replaces the list (refresh) and false appends (load more).
     */
    public void dispatchUserVisible(boolean setUserVisibleHint) {
        ApiClient2.getInstance().getFans(0, pageIndex, new ResultCallback<List<Follow>>() {
            @Override
            public void onResult(int code, String msg, List<Follow> data) {
                if (data != null)
                    LogUtils.log(code + "," + msg + "," + new Gson().toJson(data));
                if (code == 0) {
                    if (setUserVisibleHint) {
                        fans.clear();
                        refreshLayout.finishRefresh();
                        refreshLayout.setEnableRefresh(true);
                        if (data == null || data.size() == 0) {
                            adapter.setEmptyView(R.layout.view_empty, (ViewGroup) rv.getParent());
                        } else {
                            fans.addAll(data);
                            adapter.setNewData(fans);
                        }
                    } else {
                        refreshLayout.finishLoadMore();
                        // Takes the adapter's list back as fans so the rows added by addData are
                        // the ones that ticks and counts see.
                        fans = adapter.getData();
                        if (data != null) {
                            adapter.addData(data);
                        }
                    }
                    // Fewer than 20 rows is taken as the last page and disables load-more; a full
                    // page of 20 leaves it enabled.
                    if (data == null || data.size() < 20) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    updateInviteCount();
                } else {
                    if (setUserVisibleHint) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                        // A failed load-more steps the index back so the next attempt requests the
                        // same page again.
                        pageIndex--;
                    }
                    adapter.setEmptyView(R.layout.view_empty, (ViewGroup) rv.getParent());
                }
            }
        });
    }

    /**
     * The anchor argument is read before the first page loads, since sendInvite needs its id.
     */
    public void initViews() {
        anchor = (Anchor) getArguments().getSerializable("anchor");
        initRecyclerView();
        dispatchUserVisible(true);
    }

    @Override
    protected void onViewBound() {
        initViews();
    }

    @Override
    protected void loadData() {

    }

    public interface InviteListener {
        void onInvited();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_share_fans_list;
    }

}
