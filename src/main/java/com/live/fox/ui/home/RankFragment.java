/*
 * Hosts four ranking tabs in a ViewPager driven by a SimpleRankTabLayout, each a RankTabFragment
 * built with an index from 1 to 4 and paired with a localized title. Views are looked up after the
 * content view is bound; the status bar is then colored and the title bar hidden.
 */
package com.live.fox.ui.home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.live.fox.R;
import com.live.fox.adapter.FragmentTabAdapter;
import com.live.fox.rxcommon.base.base.BaseStatusFragment;
import com.live.fox.ui.rank.RankTabFragment;
import com.live.fox.view.tab.SimpleRankTabLayout;

public class RankFragment extends BaseStatusFragment {

    SimpleRankTabLayout tabLayout;
    ViewPager viewpage;
    FragmentTabAdapter pagerAdapter;

    public static RankFragment newInstance() {
        return new RankFragment();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onViewBound() {
        initViews(getContentView());
    }

    @Override
    public int getLayoutId() {
        return R.layout.rank_activity;
    }

    public void initViews(View view) {
        tabLayout = view.findViewById(R.id.tabLayout);
        viewpage = view.findViewById(R.id.viewpage);


        initStatusBar();

        hideTitleBar();

        setStatusBarColor(getResources().getColor(R.color.colorFF9FB0));

        initTabs();

    }

    private void initTabs() {
        // Title order fixes the tab order, and each title's position plus one is passed as that
        // tab's index.
        String[] tabTitles = {getString(R.string.liveBan),getString(R.string.conBan),getString(R.string.PKBan),getString(R.string.gameBan)};
        pagerAdapter = new FragmentTabAdapter(getChildFragmentManager());
        for (int i = 0; i < tabTitles.length; i++) {
            // Index i+1 maps the titles to tab indices 1 to 4 in order, e.g. the third title gets
            // 3.
            pagerAdapter.addFragment(RankTabFragment.newInstance( i+1), tabTitles[i]);
        }

        // Keeps one page on each side of the current tab alive when swiping.
        viewpage.setOffscreenPageLimit(1);
        viewpage.setAdapter(pagerAdapter);
        // The tab layout is attached after the adapter is set, so it can read the four pages and
        // their titles.
        tabLayout.setViewPager(viewpage);
    }
}
