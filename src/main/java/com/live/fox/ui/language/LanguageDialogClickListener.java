/*
 * Forwards each tap on a language row to the owning LanguageDialogFragment, passing the adapter,
 * the tapped view and the row position through unchanged.
 */
package com.live.fox.ui.language;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class LanguageDialogClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final LanguageDialogFragment owner;
    public LanguageDialogClickListener(LanguageDialogFragment owner) { this.owner = owner; }
    @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) { owner.onLanguageSelected(adapter, view, position); }
}
