/*
 * Shows one preview image and chooses between two image views by the page count given at creation.
 * With more than one preview the image goes into the rounded ivPre; otherwise it goes into ivFall.
 * newInstance stores the url and the count as arguments, and onViewBound reads them back
 * each time the page becomes visible.
 */
package com.live.fox.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.live.fox.R;
import com.live.fox.rxcommon.base.base.BaseStatusFragment;
import com.live.fox.utils.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

public class PreviewAnchorFragment extends BaseStatusFragment {

    com.makeramen.roundedimageview.RoundedImageView ivPre;
    ImageView ivFall;

    private String url;

    private long size;

    public static PreviewAnchorFragment newInstance(long size, String url) {
        PreviewAnchorFragment fragment = new PreviewAnchorFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putLong("size", size);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_preview_anchor;
    }

    @Override
    protected void onViewBound() {
        url = getArguments().getString("url");
        size = getArguments().getLong("size");
        // Example: a size of 3 shows ivPre and hides ivFall, while a size of 1 or 0 does the
        // opposite. Only the view that is shown is loaded.
        if (size > 1) {
            ivPre.setVisibility(View.VISIBLE);
            ivFall.setVisibility(View.GONE);
            ImageLoader.loadDefaultImageWithError(getActivity(), url, ivPre);
        } else {
            ivPre.setVisibility(View.GONE);
            ivFall.setVisibility(View.VISIBLE);
            ImageLoader.loadDefaultImageWithError(getActivity(), url, ivFall);
        }
    }

    @Override
    protected void loadData() {

    }
}
