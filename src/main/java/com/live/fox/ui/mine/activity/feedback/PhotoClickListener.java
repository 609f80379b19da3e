/*
 * Turns a photo-row click into a call to FeedBackDetailActivity.onPhotoClick and adds the photo
 * list captured at construction, so the preview receives the whole list together with the tapped
 * position.
 */
package com.live.fox.ui.mine.activity.feedback;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public final class PhotoClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final FeedBackDetailActivity activity;
    private final List photos;

    public PhotoClickListener(FeedBackDetailActivity activity, List photos) {
        this.activity = activity;
        this.photos = photos;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        this.activity.onPhotoClick(this.photos, adapter, view, i);
    }
}
