/*
 * Builds a four-tab pager of AnchorRankFragment pages for one leaderboard type. newInstance stores
 * the type in the arguments and sets AppConfig3.rankTabOpened. onViewBound reads the type back
 * (default 0) and calls initViews. initViews picks the tab titles by type, adds one page per title
 * in setupTabs, and then attaches the adapter to the ViewPager and the tab layout.
 */
package com.live.fox.ui.rank;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.live.fox.AppConfig3;
import com.live.fox.R;
import com.live.fox.adapter.FragmentTabAdapter;
import com.live.fox.rxcommon.base.base.BaseStatusFragment;
import com.live.fox.view.tab.SimpleRankTabLayout;

public class RankTabFragment extends BaseStatusFragment {

    String[] titles;
    SimpleRankTabLayout tabLayout;
    ViewPager viewPager;
    int type;

    FragmentTabAdapter<BaseStatusFragment> pagerAdapter;


    private void initViews() {
        tabLayout = getContentView().findViewById(R.id.tabLayout_);
        viewPager = getContentView().findViewById(R.id.viewpager_);
        pagerAdapter = new FragmentTabAdapter<>(getChildFragmentManager());
        // titles is assigned only for types 1 to 4. Type 2 differs only in its fourth title, which
        // is totalBan instead of yueban.
        switch (type) {
            case 1:
                titles = new String[]{getString(R.string.erban), getString(R.string.yesBan), getString(R.string.weekBan), getString(R.string.yueban)};
                break;
            case 2:
                titles = new String[]{getString(R.string.erban), getString(R.string.yesBan), getString(R.string.weekBan), getString(R.string.totalBan)};
                break;
            case 3:
            case 4:
                titles = new String[]{getString(R.string.erban), getString(R.string.yesBan), getString(R.string.weekBan), getString(R.string.yueban)};
                break;
        }
        setupTabs();
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);

    }

    // 标签顺序：今日、昨日、本周、本月/总榜，对应 rankType 1、4、2、3
    private void setupTabs() {
        // Every page gets the same type. The tab index picks the rankType through fixed branches,
        // and only indexes 0 to 3 add a page.
        for (int i = 0; i < titles.length; i++) {
            if (i == 0) {
                pagerAdapter.addFragment(AnchorRankFragment.newInstance(type, 1), titles[i]);
            } else if (i == 1) {
                pagerAdapter.addFragment(AnchorRankFragment.newInstance(type, 4), titles[i]);

            } else if (i == 2) {
                pagerAdapter.addFragment(AnchorRankFragment.newInstance(type, 2), titles[i]);

            } else if (i == 3) {
                pagerAdapter.addFragment(AnchorRankFragment.newInstance(type, 3), titles[i]);

            }
        }
    }


    public static RankTabFragment newInstance(int type) {
        AppConfig3.rankTabOpened = true;
        RankTabFragment fragment = new RankTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public int getLayoutId() {
        return R.layout.anchorrank_tab_fragment;
    }

    @Override
    protected void onViewBound() {
        // The type must be read before initViews, which needs it to choose the titles.
        type = getArguments().getInt("type", 0);
        initViews();
    }

    @Override
    protected void loadData() {

    }


}
