/*
 * Shows one image, whose URL comes from the "img" argument set by newInstance. onCreateView
 * inflates the layout and initViews looks up the ImageView and hands the URL to ImageLoader with
 * its default placeholder.
 */
package com.live.fox.ui.mine.activity.feedback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.live.fox.R;
import com.live.fox.base.BaseFragment;
import com.live.fox.utils.ImageLoader;

public class PhotoPreviewFragment extends BaseFragment {
    private ImageView imageView;
    private String imageUrl;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // rootView is inherited from BaseFragment and is set here before initViews searches it for
        // the image view.
        rootView = inflater.inflate(R.layout.fragment_photo, container, false);
        initViews(rootView);
        return rootView;
    }

    private void initViews(@NonNull View v) {
        // Without arguments, imageUrl stays null and is still passed to the loader.
        if (getArguments() != null) {
            imageUrl = getArguments().getString("img");
        }
        imageView = v.findViewById(R.id.ivImg);
        ImageLoader.loadDefaultPlaceholder(getActivity(), imageUrl, imageView);
    }

    public static PhotoPreviewFragment newInstance(String img) {
        Bundle bundle = new Bundle();
        bundle.putString("img", img);
        PhotoPreviewFragment fragment = new PhotoPreviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
