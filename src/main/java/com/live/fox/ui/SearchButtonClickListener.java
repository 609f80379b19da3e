/*
 * Adapts a view click to SearchActivity.showClearButton and passes the clicked view along
 * unchanged, so the activity handles the click.
 */
package com.live.fox.ui;

import android.view.View;

public final class SearchButtonClickListener implements View.OnClickListener {
    private final SearchActivity activity;

    public SearchButtonClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showClearButton(view);
    }
}
