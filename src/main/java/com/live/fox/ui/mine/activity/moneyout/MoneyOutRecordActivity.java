/*
 * Shows two swipeable record tabs, cash withdrawals and gold exchanges, in a ViewPager linked to a
 * tab strip.
 */
package com.live.fox.ui.mine.activity.moneyout;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.live.fox.R;
import com.live.fox.adapter.FragmentTabAdapter;
import com.live.fox.base.BaseFragment;
import com.live.fox.base.BaseHeadActivity;
import com.live.fox.utils.ActivityUtils;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.view.tab.SimpleTabLayout;

public class MoneyOutRecordActivity extends BaseHeadActivity {
    /**
     * Each slot pairs by index with the title array below; both hold two entries, so the loop
     * fills every tab.
     */
    BaseFragment[] fragments = new BaseFragment[2];
    FragmentTabAdapter<BaseFragment> pagerAdapter;
    private ViewPager viewPager;
    private SimpleTabLayout tabLayout;

    private void initViews(){
        ActivityUtils.setupWindow(this);
        StatusBarUtils.setLightMode(this,false);
        setHeadTitleOnly(getString(R.string.souyijixian), true, true);
        setTitle(getString(R.string.withdrawals_record));

        tabLayout = findViewById(R.id.tabLayout_);
        viewPager = findViewById(R.id.viewpager_);

        // Both record fragments are created with the same argument, 3.
        fragments[0] = CashRecordFragment.newInstance(3);
        fragments[1] = MoneyOutRecordFragment.newInstance(3);
        pagerAdapter = new FragmentTabAdapter<>(getSupportFragmentManager());
        String[] list = new String[]{getString(R.string.xianjintixiazn), getString(R.string.duihuangjinbi)};
        for (int i = 0; i < list.length; i++) {
            pagerAdapter.addFragment(fragments[i], list[i]);
        }

        // The adapter is attached before the tab strip is linked to the pager, so the strip is
        // given a pager that already holds its pages.
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moneyoutrecord_activity);
        // Clearing FLAG_SECURE lets this window appear in screenshots and screen recordings.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        initViews();
    }

}
