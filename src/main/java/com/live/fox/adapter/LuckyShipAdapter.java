package com.live.fox.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.dialog.LuckyAirshipDialog;
import com.live.fox.entity.response.MinuteTabItem;

import java.util.ArrayList;

/**
 * Rows of the lucky airship bet sheet: each row is one tab with its title and a grid of its
 * options. A tap on an option reaches the dialog with the row's and the option's position.
 */
public class LuckyShipAdapter extends BaseQuickAdapter<MinuteTabItem, BaseViewHolder> {
    private final LuckyAirshipDialog dialog;

    public LuckyShipAdapter(LuckyAirshipDialog dialog) {
        super(R.layout.item_lucky_ship, new ArrayList<>());
        this.dialog = dialog;
    }

    @Override
    protected void convert(BaseViewHolder helper, MinuteTabItem item) {
        helper.setText(R.id.tvShipTabTitle, item.getTabTitle());
        RecyclerView grid = helper.getView(R.id.rvShipItems);
        grid.setLayoutManager(new GridLayoutManager(grid.getContext(), Math.max(1, item.getSpanCount())));
        OneMinuteAdapter options = new OneMinuteAdapter(item.getItems() != null ? item.getItems() : item.getBetItems());
        options.setOnItemChildClickListener(new LuckyShipChildClickListener(this, helper));
        grid.setAdapter(options);
    }

    /**
     * The row's position in this adapter picks the tab; position picks the option in it.
     */
    public void onChildClick(BaseViewHolder holder, BaseQuickAdapter adapter, View view, int position) {
        dialog.onBetItemClick(holder.getAdapterPosition(), position, adapter);
        adapter.notifyItemChanged(position);
    }
}
