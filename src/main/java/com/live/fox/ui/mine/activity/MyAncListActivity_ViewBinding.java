/*
 * Connects MyAncListActivity's three view fields to views found under a layout root, and clears
 * them again. The constructor looks each one up by id, and unbind() nulls them and drops the
 * target.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.fox.R;
import com.live.fox.view.tab.SimpleTabLayout;

public class MyAncListActivity_ViewBinding implements Unbinder {
  private MyAncListActivity target;

  public MyAncListActivity_ViewBinding(MyAncListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in its message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout_, "field 'tabLayout'", SimpleTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyAncListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so a second unbind call fails the check
    // above and throws.
    this.target = null;

    target.ivBack = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
