/*
 * Feeds a ViewPager from a list of MultiplexImage. getCount follows the list size. instantiateItem
 * builds a new ImageView for each position and loads that item's path into it through ImageLoader.
 * destroyItem removes that same view, because the view itself serves as the page key.
 */
package com.live.fox.pickphoto;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.live.fox.utils.ImageLoader;

import java.util.List;

/**
 * One full-size page per image, for PickPhotoActivity's pager.
 */
public class PhotoPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<MultiplexImage> images;

    public PhotoPagerAdapter(Context context, List<MultiplexImage> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the ImageView itself as the page key, so a plain identity
        // comparison matches each page to its view.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        ImageLoader.loadImageDefault(context, images.get(position).getPath(), imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast is sound because instantiateItem only ever returns a View.
        container.removeView((View) object);
    }
}
