/*
 * Lists the five noble grades as tabs, each backed by a NobleFragment. initData prepares the
 * status bar and views, clears the tabs and reads an optional "badge" extra, then requests the VIP
 * list through AdvertRequest. When the result code is 0 it stores the list, builds fragments for
 * levels 1 to 5, attaches a FragmentStatePagerAdapter titled with the grade names, links the
 * TabLayout and selects tab badge − 6; any other code shows msg as a toast.
 */
package com.live.fox.ui.mine.activity.noble;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.live.fox.cache.AppConfig;
import com.live.fox.R;
import com.live.fox.api.AdvertRequest;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.VipInfo;
import com.live.fox.rxcommon.base.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class NobleActivity extends BaseActivity {
    @BindView(R.id.iv_head_left)
    ImageView ivHeadLeft;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Filled only in the success callback; position p holds the fragment for level p + 1, matching
     * titleList.
     */
    private final List<NobleFragment> fragments = new ArrayList<>();
    List<VipInfo> vipList;
    /**
     * The tab to open is at index selectedBadge − 6, so badge 6 opens the first (gold) tab and 10
     * opens the fifth (king) tab.
     */
    private int selectedBadge;

    public static void start(Activity activity) {
        AppConfig.fromNoble = true;
        Intent intent = new Intent(activity, NobleActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The id travels under the "badge" key that initData reads back; plain start omits it, so the
     * default of 6 applies.
     */
    public static void startWithBadge(Activity activity, int id) {
        AppConfig.fromNoble = true;
        Intent intent = new Intent(activity, NobleActivity.class);
        intent.putExtra("badge", id);
        activity.startActivity(intent);
    }

    /**
     * Left empty: this screen loads its data directly through AdvertRequest.
     */
    @Override
    protected void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_noble;
    }

    @Override
    protected void initData() {
        initStatusBar();
        initViews();
        initTabs();
        tvHeadTitle.setText(getString(R.string.becomeNobel));
        ivHeadLeft.setOnClickListener(new NobleBackListener(this));
        // A missing extra falls back to 6, which selects the first tab.
        this.selectedBadge = getIntent().getIntExtra("badge", 6);
        AdvertRequest.getInstance().request(new ResultCallback<List<VipInfo>>() {
            @Override
            public void onResult(int code, String msg, List<VipInfo> infoList) {
                if (code == 0) {
                    vipList = infoList;
                    String[] titleList = new String[]{getString(R.string.grade_gold), getString(R.string.grade_platinum), getString(R.string.grade_diamond), getString(R.string.grade_master), getString(R.string.grade_king)};
                    vp = (ViewPager) findViewById(R.id.vp);
                    // Levels are created in the order 1 to 5, so the pager positions, titleList
                    // and the tabs all line up.
                    for (int i = 1; i <= 5; i++) {
                        NobleFragment newInstance = NobleFragment.newInstance(i);
                        fragments.add(newInstance);
                    }
                    // getItem returns the prebuilt instances, and the page count follows the size
                    // of the fragments list.
                    vp.setAdapter(new FragmentStatePagerAdapter(
                            getSupportFragmentManager()) {
                        @Override
                        public Fragment getItem(int position) {
                            return fragments.get(position);
                        }

                        @Override
                        public int getCount() {
                            return fragments.size();
                        }

                        @Override
                        public CharSequence getPageTitle(int position) {
                            return titleList[position];
                        }
                    });
                    tabLayout.setupWithViewPager(vp);
                    // For example, badge 8 selects tab 2, the diamond grade.
                    tabLayout.selectTab(tabLayout.getTabAt(selectedBadge - 6));
                    return;
                }
                showToast(false, msg);
            }
        });
    }

    /** The tabs come from the pager once the levels have loaded (setupWithViewPager below). */
    private void initTabs() {
        tabLayout.removeAllTabs();
    }

    /**
     * Reached from the header's back icon through NobleBackListener.
     */
    public void onBackClick(View view) {
        finish();
    }
}
