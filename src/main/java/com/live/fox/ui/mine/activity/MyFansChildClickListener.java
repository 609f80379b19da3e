/*
 * Handles clicks on child views inside a BaseQuickAdapter row. It forwards the adapter, view and
 * position unchanged to MyFansActivity.onItemChildClick.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class MyFansChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public MyFansChildClickListener(MyFansActivity activity) {
        this.activity = activity;
    }

    private final MyFansActivity activity;

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        activity.onItemChildClick(adapter, view, position);
    }
}
