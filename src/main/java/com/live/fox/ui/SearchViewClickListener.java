/*
 * Adapts a view click to SearchActivity.clearHistory and passes the clicked view along, so the
 * activity does the work.
 */
package com.live.fox.ui;

import android.view.View;

public final class SearchViewClickListener implements View.OnClickListener {
    private final SearchActivity activity;

    public SearchViewClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.clearHistory(view);
    }
}
