/*
 * Serves a fixed list of prebuilt page views to a ViewPager. Each view is its own key object: it
 * is added to the container when shown and removed when destroyed.
 */
package com.live.fox.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class GiftPagerAdapter2 extends PagerAdapter {
    private List<ViewGroup> pages = null;  // 页面列表

    private final List<String> titles;  // 标题列表

    // 构造函数
    public GiftPagerAdapter2(List<ViewGroup> pages, List<String> titles) {
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // pages and titles must be the same size: the count comes from pages, and getPageTitle
        // indexes titles by the same position.
        return pages.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;  // 强制刷新所有页面
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Adding a view that still has a parent throws, so destroyItem must remove it before it is
        // instantiated again.
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
