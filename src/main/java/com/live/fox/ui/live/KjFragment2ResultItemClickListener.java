package com.live.fox.ui.live;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Forwards item taps, with the same adapter, view and position, to
 * KjFragment2.ResultAdapter.onResultItemClick.
 */
public final class KjFragment2ResultItemClickListener
        implements BaseQuickAdapter.OnItemClickListener {
    private final KjFragment2.ResultAdapter target;

    public KjFragment2ResultItemClickListener(KjFragment2.ResultAdapter target) {
        this.target = target;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        target.onResultItemClick(adapter, view, position);
    }
}
