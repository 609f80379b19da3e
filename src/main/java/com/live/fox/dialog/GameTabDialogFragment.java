/*
 * Shows a bottom-anchored dialog with two tabs, each page a fragment built for the same live id:
 * the first tab holds GameDialogFragment and the second GameMiniDialogFragment. onViewReady reads
 * liveId from the arguments, links the tab strip and the pager so each follows the other, then
 * calls setupTabs, so liveId is read before the pages are created with it. onStart sizes the
 * window to full width and 350 dp high at the bottom of the screen. The public shown flag goes
 * true when the view is ready and false on dismiss or through dispatchUserVisible, and a
 * MessageEvent of type 1 closes the dialog.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.live.fox.R;
import com.live.fox.adapter.TabFragmentAdapter;
import com.live.fox.entity.MessageEvent;
import com.live.fox.rxcommon.base.base.BaseFragment2;
import com.live.fox.rxcommon.base.base.BaseStatusFragment;
import com.live.fox.utils.display.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameTabDialogFragment extends BaseFragment2 {

    TabLayout tabLayout;
    ViewPager viewPager;
    public boolean shown = false;
    /**
     * Pages in tab order; page i matches tab i, which is what lets the tab listener pass
     * tab.getPosition() straight to the pager.
     */
    private List<BaseStatusFragment> fragments = new ArrayList<>();
    private TabFragmentAdapter<BaseStatusFragment> pagerAdapter;
    private long liveId;

    /**
     * Stores liveId under the key "liveId", the same key onViewReady reads it back with; both
     * places must use the same key.
     */
    public static GameTabDialogFragment newInstance(long liveId) {
        GameTabDialogFragment fragment = new GameTabDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("liveId", liveId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupTabs() {
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.live_tab_game));
        titles.add(getString(R.string.live_tab_mini_game));

        // When the fragment is detached this returns before any tab or page is added, leaving the
        // pager without an adapter.
        if (getActivity() == null) {
            return;
        }

        // Index 0 gets the game page and any other index the mini game page, so the two titles
        // yield exactly two tabs and two pages in matching order.
        for (int i = 0; i<titles.size();i++){
            if (i==0){
                fragments.add(GameDialogFragment.newInstance(liveId));
            }
            else {
                fragments.add(GameMiniDialogFragment.newInstance(liveId));
            }
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(titles.get(i));
            tabLayout.addTab(tab);
        }
        pagerAdapter = new TabFragmentAdapter<BaseStatusFragment>(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        viewPager.setCurrentItem(0);

        // A limit equal to the page count (2) keeps both pages alive while switching tabs instead
        // of recreating them.
        viewPager.setOffscreenPageLimit(titles.size());
    }

    public void dispatchUserVisible(boolean shown) {
        this.shown = shown;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_tab;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onViewReady() {
        shown = true;
        if (getArguments() != null) {
            // A missing key falls back to 0, which is then passed to both pages.
            liveId = getArguments().getLong("liveId", 0);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                int position = tab.getPosition();
                viewPager.setCurrentItem(position);
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Keeps the selected tab in step with swipes; together with the tab listener above, a
        // change in either view drives the other.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        setupTabs();

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        shown = false;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only type 1 closes this dialog; other types are ignored.
        if (event.getType()==1) {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();

        if (window != null) {
            dialog.setCanceledOnTouchOutside(true);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics dm = new DisplayMetrics();
            // Returning here leaves the transparent background applied but the window at its
            // default size and position.
            if (getActivity() == null) {
                return;
            }
            WindowManager wm = getActivity().getWindowManager();
            if (wm != null) {
                wm.getDefaultDisplay().getMetrics(dm);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.gravity = Gravity.BOTTOM;
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // 350 dp converted to pixels for the current screen density.
                attributes.height = DensityUtils.dp2px(requireContext(), 350.0F);
                window.setAttributes(attributes);
                window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
            }
        }
    }
}
