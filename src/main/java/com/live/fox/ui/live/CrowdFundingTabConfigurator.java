/*
 * Lets a TabLayoutMediator label its tabs by calling LiveCrowdFundingGiftFragment.setTabText with
 * each tab and its position as tabs are configured.
 */
package com.live.fox.ui.live;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class CrowdFundingTabConfigurator
        implements TabLayoutMediator.TabConfigurationStrategy {
    private final LiveCrowdFundingGiftFragment target;

    public CrowdFundingTabConfigurator(LiveCrowdFundingGiftFragment target) {
        this.target = target;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        target.setTabText(tab, position);
    }
}
