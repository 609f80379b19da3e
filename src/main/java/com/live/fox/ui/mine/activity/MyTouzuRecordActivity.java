/*
 * Shows the bet record screen. start packs a user id, a lottery name and a record type into intent
 * extras and sets a shared flag. onCreate reads those extras back and then calls setupTabs.
 * setupTabs builds four GameRecordFragment pages, indexed 0 to 3, and gives each the same three
 * values. The pages sit in a ViewPager driven by a SimpleTabLayout, with titles in the same order
 * as the fragment array.
 */
package com.live.fox.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.live.fox.AppConfig3;
import com.live.fox.R;
import com.live.fox.adapter.FragmentTabAdapter;
import com.live.fox.base.BaseFragment;
import com.live.fox.base.BaseHeadActivity;
import com.live.fox.ui.mine.activity.gamerecord.GameRecordFragment;
import com.live.fox.utils.ActivityUtils;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.view.tab.SimpleTabLayout;

/**
 * 投注记录
 */

public class MyTouzuRecordActivity extends BaseHeadActivity {
    private SimpleTabLayout tabLayout;
    private ViewPager viewPager;
    FragmentTabAdapter<BaseFragment> pagerAdapter;
    /**
     * Four slots, one per tab title. The setup loop indexes this array and the title array with
     * the same counter.
     */
    BaseFragment[] fragments = new BaseFragment[4];
    private long userId;
    private String lotteryName;
    private int recordType;

    // 设置
    private void setupTabs() {
        ActivityUtils.init(this);
        StatusBarUtils.setLightMode(this, false);
        setHeadTitleOnly(getString(R.string.tzjl), true, true);
        tabLayout = (SimpleTabLayout) findViewById(R.id.tabLayout_);
        viewPager = (ViewPager) findViewById(R.id.viewpager_);
        // the head bar above carries this screen's back; the layout's own (for MyAncListActivity) stays hidden
        ((View) ((View) tabLayout.getParent()).findViewById(R.id.ivBack).getParent()).setVisibility(View.GONE);
        // The first argument is the page index. All four pages share the filter values read from
        // the intent in onCreate.
        fragments[0] = GameRecordFragment.newInstance(0, userId, lotteryName, recordType);
        fragments[1] = GameRecordFragment.newInstance(1, userId, lotteryName, recordType);
        fragments[2] = GameRecordFragment.newInstance(2, userId, lotteryName, recordType);
        fragments[3] = GameRecordFragment.newInstance(3, userId, lotteryName, recordType);
        pagerAdapter = new FragmentTabAdapter<>(getSupportFragmentManager());
        String[] titleArray = new String[]{
                getString(R.string.transaction_income_all),
                getString(R.string.weikaijiang),
                getString(R.string.shibai),
                getString(R.string.zhongjiang)
        };
        // The loop bound comes from titleArray, so it relies on there being exactly as many titles
        // as fragment slots. A fifth title would index past the end of fragments.
        for (int i = 0; i < titleArray.length; i++) {
            pagerAdapter.addFragment(fragments[i], titleArray[i]);
        }
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
    }

    public static void start(Context context, long userId, String lotteryName, int recordType) {
        // The shared flag is set on the caller's side, before the activity is launched.
        AppConfig3.recordPageOpened = true;

        Intent intent = new Intent(context, MyTouzuRecordActivity.class);
        intent.putExtra("uid", userId);
        intent.putExtra("lotteryName", lotteryName);
        intent.putExtra("type", recordType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myanclist_activity);
        // Clearing FLAG_SECURE allows screenshots and screen recording of this window.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);

        Intent intent = getIntent();
        // With no intent, userId and recordType keep 0 and lotteryName stays null. These match the
        // values the getters return for missing extras.
        if (intent != null) {
            userId = intent.getLongExtra("uid", 0);
            lotteryName = intent.getStringExtra("lotteryName");
            recordType = intent.getIntExtra("type", 0);
        }
        // setupTabs must run after the extras are read, because it creates the fragments with
        // them.
        setupTabs();
    }


}
