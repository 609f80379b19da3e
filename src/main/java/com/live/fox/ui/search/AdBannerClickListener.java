/*
 * Ties one banner index to a click: it keeps the adapter and the index computed in convertHead,
 * and on click passes both back to onBannerClick.
 */
package com.live.fox.ui.search;

import android.view.View;

public final class AdBannerClickListener implements View.OnClickListener {
    private final SearchLiveAdapter adapter;
    private final int position;

    public AdBannerClickListener(SearchLiveAdapter searchLiveAdapter, int i) {
        this.adapter = searchLiveAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.onBannerClick(this.position, view);
    }
}
