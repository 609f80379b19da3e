/*
 * Serves a fixed list of fragments to the FragmentPagerAdapter base class by position. The caller's list is copied at
 * construction, so later changes to that list have no effect.
 */
package com.live.fox.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentAdapter <T extends Fragment> extends androidx.fragment.app.FragmentPagerAdapter {

    private final List<T> fragments = new ArrayList<>();

    public TabFragmentAdapter(FragmentManager fm, List<T> fragments) {
        super(fm);
        this.fragments.clear();
        this.fragments.addAll(fragments);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
