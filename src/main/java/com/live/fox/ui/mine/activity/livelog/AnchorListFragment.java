/*
 * A family manager's anchors, searched by name or id from the search box (its search action), page
 * by page. A row opens that anchor's live log in ZblbActivity.
 */
package com.live.fox.ui.mine.activity.livelog;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.api.ApiClient2;
import com.live.fox.base.BaseFragment;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.Anchor;
import com.live.fox.ui.mine.activity.ZblbActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AnchorListFragment extends BaseFragment {

    private SmartRefreshLayout refreshLayout;
    private EditText searchInput;
    private BaseQuickAdapter<Anchor, BaseViewHolder> adapter;
    private long uid;
    /**
     * One-based page. Refresh and a new search reset it to 1.
     */
    private int page = 1;

    public static AnchorListFragment newInstance(long uid) {
        AnchorListFragment fragment = new AnchorListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("uid", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_anchor_list, container, false);
        uid = getArguments().getLong("uid");
        searchInput = rootView.findViewById(R.id.etSearch);
        // The search runs from the keyboard's search action, not on each typed character.
        searchInput.setOnEditorActionListener(new EditorActionListener(this));
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BaseQuickAdapter<Anchor, BaseViewHolder>(R.layout.item_family_anchor, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder holder, Anchor item) {
                holder.setText(R.id.tvAnchorName, item.getNickname());
                holder.setText(R.id.tvAnchorId, "ID:" + item.getAnchorId());
            }
        };
        adapter.setOnItemClickListener(new ItemClickListener(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> {
            // Pull to refresh keeps the current search text, because load always reads the box.
            page = 1;
            load(true);
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            page++;
            load(false);
        });
        load(true);
        return rootView;
    }

    public boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other actions return false, so the input handles them as usual.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            page = 1;
            load(true);
            return true;
        }
        return false;
    }

    public void handleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Passes the anchor's id, not the manager's uid.
        ZblbActivity.start(getActivity(), ((Anchor) adapter.getItem(position)).getAnchorId());
    }

    private void load(final boolean isRefresh) {
        // The search text is trimmed and read when each request is made, so later pages follow
        // whatever is in the box then. An empty box sends an empty string.
        ApiClient2.getInstance().getFamilyAnchors(uid, searchInput.getText().toString().trim(), page,
                new ResultCallback<List<Anchor>>() {
                    @Override
                    public void onResult(int code, String msg, List<Anchor> list) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (code != 0 || list == null) {
                            if (!isRefresh) {
                                // A failed load-more steps page back so the next attempt asks for
                                // the same page. A failed refresh leaves the shown rows in place.
                                page--;
                            }
                            showToast(msg);
                            return;
                        }
                        if (isRefresh) {
                            adapter.setNewData(list);
                        } else {
                            adapter.addData(list);
                        }
                        // Fewer than 20 rows marks the end. For example, pages of 20, 20 and 7
                        // rows stop load-more after the third page.
                        if (list.size() < 20) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                });
    }
}
