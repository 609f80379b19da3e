/*
 * Forwards follow-state changes reported by SearchAllFragment to
 * SearchActivity.updateAnchorFollow, passing the user id and follow flag through unchanged.
 */
package com.live.fox.ui;

import com.live.fox.ui.search.SearchAllFragment;

public final class SearchResultListener implements
		SearchAllFragment.SearchResultCallback {
	private final SearchActivity activity;

	public SearchResultListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFollowChanged(long uid, boolean isFollow) {
		this.activity.updateAnchorFollow(uid, isFollow);
	}
}
