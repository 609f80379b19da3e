/*
 * Shows the overall ranking screen as four tabbed pages in a ViewPager under a titled header.
 * onCreate sets the layout and calls initViews, which must find the tab layout and pager before
 * initTabs uses them.
 */
package com.live.fox.ui.rank;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.live.fox.R;
import com.live.fox.adapter.FragmentTabAdapter;
import com.live.fox.base.BaseHeadActivity;
import com.live.fox.utils.ActivityUtils;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.view.tab.SimpleRankTabLayout;

public class RankActivity extends BaseHeadActivity {

    private SimpleRankTabLayout tabLayout;
    private ViewPager viewPager;
    FragmentTabAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rank_activity);
        initViews();
    }


    private void initTabs() {
        String[] titles = new String[]{getString(R.string.liveBan), getString(R.string.conBan),
                getString(R.string.PKBan), getString(R.string.gameBan)};
        pagerAdapter = new FragmentTabAdapter<>(getSupportFragmentManager());
        for (int i = 0; i < titles.length; i++) {
            // Tab i gets mode i + 1, so the four titles map in order to modes 1 to 4.
            pagerAdapter.addFragment(RankTabFragment.newInstance(i + 1), titles[i]);
        }
        // A limit equal to the tab count keeps every page's fragment alive once created, so
        // switching tabs does not rebuild a list.
        viewPager.setOffscreenPageLimit(titles.length);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
    }

    public void initViews() {
        ActivityUtils.setup(this);
        StatusBarUtils.setLightMode(this, false);
        setHeadWithLine(getString(R.string.rankBan), true, false, true);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewpage);
        initTabs();
    }

    @Override
    protected void onResume() {
        // Adds nothing beyond the base class.
        super.onResume();
    }
}
