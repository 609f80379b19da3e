/*
 * Forwards follow-state changes from the selection callback to SearchActivity.updateAllFollow,
 * passing the user id and the boolean flag through unchanged.
 */
package com.live.fox.ui;

import com.live.fox.ui.search.SearchSelectionCallbacks;

public final class SearchSelectionListener implements
		SearchSelectionCallbacks.SearchSelectionCallback {
	private final SearchActivity activity;

	public SearchSelectionListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChanged(long uid, boolean isFollow) {
		this.activity.updateAllFollow(uid, isFollow);
	}
}
