/*
 * Fragment that shows a consumption-record screen as a vertical list of string rows, which starts
 * empty. It registers a GameRecordItemClickRouter, built with this fragment, as the row click
 * handler. Selection state lives in selectedItems, a list of row positions stored as strings.
 * toggleItemSelection adds or removes a position and then redraws the whole list. onCreateView
 * inflates the layout and must finish storing rootView before initViews looks up the child views.
 */
package com.live.fox.ui.mine.activity.gamerecord;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ConsumeRecordFragment extends BaseFragment {

    public static ConsumeRecordFragment newInstance() {
        return new ConsumeRecordFragment();
    }

    BaseQuickAdapter consumeAdapter;
    /**
     * Positions are kept as decimal strings, so row 3 is stored as "3", and each position appears
     * at most once because it is removed before it could be added again.
     */
    List<String> selectedItems = new ArrayList<>();
    private RecyclerView recyclerView;

    public void toggleItemSelection(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The String key makes remove(Object) drop the matching value; an int argument would pick
        // List.remove(int) and remove by index instead.
        if (selectedItems.contains(i+"")) {
            selectedItems.remove(i+"");
        } else {
            selectedItems.add(i+"");
        }
        // Every row is rebound, so a maintainer who adds selection styling in convert will see it
        // change on both add and remove.
        baseQuickAdapter.notifyDataSetChanged();
    }

    public void initViews(View v) {
        recyclerView = v.findViewById(R.id.rv_);
        // The RecyclerView must be looked up first, because setupRecyclerView reads the field
        // straight away.
        setupRecyclerView();
        SmartRefreshLayout refreshLayout = v.findViewById(R.id.refreshLayout);
        TextView tvTime = v.findViewById(R.id.tv_time);
        TextView tvTotalReward = v.findViewById(R.id.tv_total_reward);
    }

    public void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        consumeAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_xiaofei, new ArrayList<String>()) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {

            }
        };
        recyclerView.setAdapter(consumeAdapter);
        consumeAdapter.setOnItemClickListener(new GameRecordItemClickRouter(this));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null parent means the root's layout params are not taken from a container; the view is
        // kept in rootView, inherited from BaseFragment.
        rootView = inflater.inflate(R.layout.layout_xiaofei, null, false);
        initViews(rootView);
        return rootView;
    }
}
