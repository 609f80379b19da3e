/*
 * Shows two ranking lists for one anchor in a tabbed, swipeable pager. start() raises a global
 * flag and passes the anchor id in the launch intent. onCreate reads the id back, defaulting to 0,
 * and builds one AnchorRankFragment2 per list with modes 1 and 2. Only then does it call
 * initViews, which places those fragments into the adapter beside their tab titles.
 */
package com.live.fox.ui.rank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.live.fox.AppConfig3;
import com.live.fox.R;
import com.live.fox.adapter.FragmentTabAdapter;
import com.live.fox.base.BaseHeadActivity;
import com.live.fox.utils.ActivityUtils;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.view.tab.SimpleTabLayout;

public class AnchorRankActivity extends BaseHeadActivity {
    FragmentTabAdapter<Fragment> pagerAdapter;
    private SimpleTabLayout tabLayout;
    private ViewPager viewPager;
    AnchorRankFragment2 firstFragment;
    AnchorRankFragment2 secondFragment;
    /**
     * Sized to match the two titles in initViews. The loop there indexes this array by title
     * position, so adding a title without enlarging the array throws.
     */
    Fragment[] fragments = new Fragment[2];
    long anchorId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.anchorrank_activity);
        anchorId = getIntent().getLongExtra("anchorId", 0);
        firstFragment = AnchorRankFragment2.newInstance(1, anchorId);
        secondFragment = AnchorRankFragment2.newInstance(2, anchorId);
        initViews();

    }

    private void initViews(){
        ActivityUtils.setup(this);
        StatusBarUtils.setTranslucent(this, true);
        StatusBarUtils.setLightMode(this, true);
        setToolbarVisible(false);
        tabLayout = findViewById(R.id.tabLayout_);
        viewPager = findViewById(R.id.viewpager_);
        fragments[0] = firstFragment;
        fragments[1] = secondFragment;
        pagerAdapter = new FragmentTabAdapter<>(getSupportFragmentManager());
        String[] titles = new String[]{getString(R.string.erban),getString(R.string.yueban)};
        for (int i = 0; i < titles.length; i++) {
            pagerAdapter.addFragment(fragments[i], titles[i]);
        }
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);

        findViewById(R.id.ivClose).setOnClickListener(new CloseClickListener(this));
    }

    public static void start(Context context, long anchorId) {
        // Set before the activity is launched, so it is already true when onCreate runs.
        AppConfig3.anchorRankOpened = true;
        Intent intent = new Intent(context, AnchorRankActivity.class);
        intent.putExtra("anchorId", anchorId);
        context.startActivity(intent);
    }

    /**
     * Finishes the activity; the view argument is not used.
     */
    public void onCloseClick(View view){
        finish();
    }
}
