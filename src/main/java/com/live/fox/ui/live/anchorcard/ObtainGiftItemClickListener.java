/*
 * Adapts the adapter's two-argument item click callback to the fragment's three-argument handler
 * by holding the RecyclerView fixed at construction, so one fragment method can serve several
 * lists.
 */
package com.live.fox.ui.live.anchorcard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.adapter.BaseRecyclerAdapter;

/** Forwards adapter item clicks to {@link ObtainGiftFragment#onItemClick} together with the list they came from. */
public final class ObtainGiftItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    private final ObtainGiftFragment fragment;
    /**
     * Fixed at construction, so each list needs its own listener instance.
     */
    private final RecyclerView recyclerView;

    public ObtainGiftItemClickListener(ObtainGiftFragment fragment, RecyclerView recyclerView) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onItemClick(View view, int position) {
        fragment.onItemClick(recyclerView, view, position);
    }
}
