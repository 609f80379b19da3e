/*
 * Forwards each tap on a language row to the owning MultiLanguageActivity, passing the adapter,
 * the tapped view and the row position through unchanged.
 */
package com.live.fox.ui.language;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class LanguageActivityClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final MultiLanguageActivity activity;
    public LanguageActivityClickListener(MultiLanguageActivity activity) { this.activity = activity; }
    @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) { activity.onLanguageSelected(adapter, view, position); }
}
