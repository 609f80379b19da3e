/*
 * Forwards each item tap in a BaseQuickAdapter list to KjFragment2.onItemClick with the same
 * adapter, view and position.
 */
package com.live.fox.ui.live;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class KjFragment2ItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final KjFragment2 target;

    public KjFragment2ItemClickListener(KjFragment2 target) {
        this.target = target;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        target.onItemClick(adapter, view, position);
    }
}
