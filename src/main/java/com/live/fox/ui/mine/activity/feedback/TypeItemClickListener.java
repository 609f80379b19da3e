/*
 * Forwards each row tap of the type list adapter to FeedbackTypeDialog.onItemClick, which reports
 * the chosen type and closes the sheet.
 */
package com.live.fox.ui.mine.activity.feedback;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class TypeItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final FeedbackTypeDialog owner;

    public TypeItemClickListener(FeedbackTypeDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        owner.onItemClick(adapter, view, position);
    }
}
