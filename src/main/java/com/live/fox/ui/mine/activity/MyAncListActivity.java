/*
 * Hosts a two-page tabbed screen for one user id: an anchor list page and a live record page, each
 * a fragment built from that uid. start() sets a shared flag and puts the uid in the intent.
 * initData reads the uid back, builds both fragments, registers them with titles in a
 * FragmentTabAdapter and links the pager to the tab row. The view fields are filled from outside,
 * by the binding class, and initData dereferences them, so binding must happen before it runs.
 */
package com.live.fox.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.live.fox.cache.AppConfig;
import com.live.fox.R;
import com.live.fox.adapter.FragmentTabAdapter;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.ui.mine.activity.livelog.AnchorListFragment;
import com.live.fox.ui.mine.activity.livelog.LiveLogFragment;
import com.live.fox.view.tab.SimpleTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyAncListActivity extends BaseActivity {

    ImageView ivBack;

    SimpleTabLayout tabLayout;
    ViewPager viewPager;
    List<Fragment> fragments=new ArrayList<>();

    FragmentTabAdapter<Fragment> pagerAdapter;
    long uid;
    public static void start(Context context,long uid){
        // Set on the shared AppConfig before launching, so it is already true when the new screen
        // starts; opening the activity any other way leaves it unchanged.
        AppConfig.fromAnchorList=true;
        Intent intent=new Intent(context,MyAncListActivity.class);
        intent.putExtra("uid",uid);
        context.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return  R.layout.myanclist_activity;
    }

    protected void initListener() {

    }

    @Override
    protected void initData() {
        initStatusBar(); // the page has its own top row (ivBack, the tabs)
        // 4<<11 is 8192, the bit the trailing comment names; clearing it lets this window be
        // captured even if the flag had been set.
        getWindow().clearFlags(4<<11);// FLAG_SECURE
        if(getIntent()!=null){
            // A missing extra yields 0, and that uid is still passed to both fragments.
            uid=getIntent().getLongExtra("uid",0l);
        }
        fragments.add(AnchorListFragment.newInstance(uid));
        fragments.add(LiveLogFragment.newInstance(uid));
        pagerAdapter=new FragmentTabAdapter<Fragment>(getSupportFragmentManager());
        String[] titles = new String[]{getString(R.string.anchorList), getString(R.string.liveRecord)};
        // Titles and fragments are paired by index, so the order of the adds above must match this
        // array; a title without a matching fragment would throw IndexOutOfBoundsException.
        for (int i = 0; i < titles.length; i++) {
            pagerAdapter.addFragment(fragments.get(i), titles[i]);
        }
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        ivBack.setOnClickListener(v -> onBackClick(v));
    }

    public void onBackClick(View view){
        finish();
    }
}
