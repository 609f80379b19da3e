/*
 * Looks up the tab strip and the pager by id in the inflated view and assigns them to the
 * fragment's fields, failing if either is missing or of the wrong type. unbind clears both fields
 * and throws if it is called a second time.
 */
package com.live.fox.dialog;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.live.fox.R;

public class GameTabDialogFragment_ViewBinding implements Unbinder {
    private GameTabDialogFragment target;

    public GameTabDialogFragment_ViewBinding(GameTabDialogFragment target, View source) {
        this.target = target;

        // onViewReady uses both views at once, so these fields must be assigned before it runs.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);


    }

    @Override
    public void unbind() {
        GameTabDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
