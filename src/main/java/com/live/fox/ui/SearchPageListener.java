/*
 * Forwards a page-selection callback from SearchAllFragment to SearchActivity.selectTab, passing
 * the page index through unchanged.
 */
package com.live.fox.ui;

import com.live.fox.ui.search.SearchAllFragment;

public final class SearchPageListener implements
		SearchAllFragment.SearchPageCallback {
	private final SearchActivity activity;

	public SearchPageListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTabSelected(int page) {
		this.activity.selectTab(page);
	}
}
