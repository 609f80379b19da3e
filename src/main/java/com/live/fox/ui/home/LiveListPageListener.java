/*
 * Tab-selection listener for the live-list page dialog that moves the fragment's view pager to the
 * selected tab index.
 */
package com.live.fox.ui.home;

import com.live.fox.dialog.LiveListPageDialog;

class LiveListPageListener implements LiveListPageDialog.TabSelectListener {
    final LiveListFragment fragment;

    LiveListPageListener(LiveListFragment f) {
        fragment = f;
    }

    @Override
    public void onTabSelected(int i) {
        fragment.viewPager.setCurrentItem(i);
    }
}
