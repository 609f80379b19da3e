/*
 * Builds one ViewPager page per FunctionItem from the shared privilege item layout, filling the
 * icon and title and hiding the description. The inflated view is itself the key ViewPager tracks:
 * instantiateItem adds and returns it, isViewFromObject compares by identity, and destroyItem
 * removes it.
 */
package com.live.fox.ui.mine.activity.noble;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.live.fox.R;
import com.live.fox.entity.FunctionItem;

import java.util.List;

/**
 * One page per noble privilege: its large icon and title.
 */
public class NobleDialogPagerAdapter extends PagerAdapter {
    /**
     * The caller's list is kept by reference, and getCount follows its size.
     */
    private final List<FunctionItem> items;
    private final Context context;

    public NobleDialogPagerAdapter(List<FunctionItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with attachToRoot false, so the page view itself is returned and is added
        // exactly once by addView below.
        View page = LayoutInflater.from(context).inflate(R.layout.item_robble_adapter, container, false);
        FunctionItem item = items.get(position);
        ((ImageView) page.findViewById(R.id.ivFunction)).setImageResource(item.getResId());
        ((TextView) page.findViewById(R.id.tvFunTitle)).setText(item.getTitle());
        // The pages show only the icon and title; the description view stays gone.
        page.findViewById(R.id.tvFunDes).setVisibility(View.GONE);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
