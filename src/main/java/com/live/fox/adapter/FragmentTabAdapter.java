/*
 * Supplies a ViewPager with fragments and tab titles kept in two parallel lists owned by the
 * adapter. Entries come from the constructor or from addFragment, which appends a fragment and its
 * title together so their indexes stay paired. getCount follows the fragment list, and
 * getPageTitle reads the title at the same index whenever any titles exist.
 */
package com.live.fox.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a fragment list and a parallel title list: the count, the fragment at i and
 * the tab title at a position.
 */
public class FragmentTabAdapter<T extends Fragment> extends androidx.fragment.app.FragmentPagerAdapter {
    private final List<T> fragments = new ArrayList<>();
    private final List<CharSequence> titles = new ArrayList<>();

    public FragmentTabAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }
    /**
     * The given lists are copied element by element into the adapter's own lists, so later changes
     * to the caller's lists do not reach the pager.
     */
    public FragmentTabAdapter(@NonNull FragmentManager fm, List<T> fragments, List<CharSequence> titles) {
        super(fm);
        this.fragments.clear();
        this.titles.clear();
        this.fragments.addAll(fragments);
        this.titles.addAll(titles);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // An empty title list falls back to the default title; otherwise the title list needs an
        // entry at every position the pager asks for.
        if (titles.size()!=0)
            return titles.get(position);
        return super.getPageTitle(position);
    }

    public void addFragment(T fragment ,String title){
        fragments.add(fragment);
        titles.add(title);
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }


    /**
     * Returns the adapter's own list, so edits made through it change what getPageTitle returns.
     */
    public List<CharSequence> getTitles() {
        return titles;
    }
}
