/*
 * Binds RankTabFragment's tabLayout and viewPager fields to the views with ids tabLayout_ and
 * viewpager_ inside source, and unbind clears those fields.
 */
package com.live.fox.ui.rank;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.live.fox.R;
import com.live.fox.view.tab.SimpleRankTabLayout;

public class RankTabFragment_ViewBinding implements Unbinder {
  private RankTabFragment target;

  public RankTabFragment_ViewBinding(RankTabFragment target, View source) {
    this.target = target;

    target.tabLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tabLayout_, "field 'tabLayout'", SimpleRankTabLayout.class);
    target.viewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.viewpager_, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RankTabFragment target = this.target;
    // A second unbind call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
