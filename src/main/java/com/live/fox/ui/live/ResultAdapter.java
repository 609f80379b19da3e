package com.live.fox.ui.live;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.entity.LsResult;

/**
 * Rows of the latest draws in KjFragment2. A tap on a row, or on a number inside a row, opens the
 * draw history of that row's lottery.
 */
public abstract class ResultAdapter extends BaseQuickAdapter<LsResult, BaseViewHolder> {
    private final KjFragment2 fragment;

    public ResultAdapter(KjFragment2 fragment) {
        super(R.layout.fragment_ls_item);
        this.fragment = fragment;
    }

    public void onResultItemClick(BaseQuickAdapter adapter, View view, int position) {
        fragment.onItemClick(adapter, view, position);
    }

    /** A tap inside a row's inner list stands for the row itself. */
    public void onNestedItemClick(BaseViewHolder holder, BaseQuickAdapter adapter, View view, int position) {
        fragment.onItemClick(this, view, holder.getAdapterPosition());
    }
}
