package com.live.fox.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a fragment list and a parallel title list. a() is the count, c(i) the
 * fragment at i, a(position) the tab title.
 */
public class FragmentTabAdapter<T extends Fragment> extends androidx.fragment.app.n {
    private final List<T> fragments = new ArrayList<>();
    private final List<CharSequence> titles = new ArrayList<>();

    public FragmentTabAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }
    /**
     * Copies both lists, so later changes to the caller's lists do not reach the pager.
     */
    public FragmentTabAdapter(@NonNull FragmentManager fm, List<T> fragments, List<CharSequence> titles) {
        super(fm);
        this.fragments.clear();
        this.titles.clear();
        this.fragments.addAll(fragments);
        this.titles.addAll(titles);
    }

    @Override
    public int a() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence a(int position) {
        // Titles are used as soon as any exist. The title list must then cover every fragment
        // index, or get throws.
        if (titles.size()!=0)
            return titles.get(position);
        return super.a(position);
    }

    public void addFragment(T fragment ,String title){
        fragments.add(fragment);
        titles.add(title);
    }

    @NonNull
    @Override
    public Fragment c(int i) {
        return fragments.get(i);
    }


    public List<CharSequence> getTitles() {
        return titles;
    }
}
