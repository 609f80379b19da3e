package com.live.fox.ui.live;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Forwards item taps, with the same adapter, view and position, to
 * ResultAdapter.onResultItemClick.
 */
public final class KjFragment2ResultItemClickListener
        implements BaseQuickAdapter.OnItemClickListener {
    private final ResultAdapter target;

    public KjFragment2ResultItemClickListener(ResultAdapter target) {
        this.target = target;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        target.onResultItemClick(adapter, view, position);
    }
}
