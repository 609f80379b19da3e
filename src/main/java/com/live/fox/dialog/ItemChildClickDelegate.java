/*
 * Adapter child-click listener that passes the adapter, clicked view and position unchanged to
 * RecommendDialog.onRankChildClick, so the dialog decides what each click does.
 */
package com.live.fox.dialog;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ItemChildClickDelegate implements BaseQuickAdapter.OnItemChildClickListener {
    @NonNull
    private final RecommendDialog target;

    public ItemChildClickDelegate(@NonNull RecommendDialog target) {
        this.target = target;
    }

    @Override
    public final void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        target.onRankChildClick(adapter, view, position);
    }
}
