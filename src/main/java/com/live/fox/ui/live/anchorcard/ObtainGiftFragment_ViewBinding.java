/*
 * Connects ObtainGiftFragment to its layout. It stores gift_viewpager as the outer tab pager and
 * radioGroup_main as the page-dot group, along with the tab strip, and routes ivClose taps to the
 * fragment's onClick through a debouncing listener. unbind clears those fields and the listener,
 * and it throws if it is called a second time.
 */
package com.live.fox.ui.live.anchorcard;

import android.view.View;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.live.fox.R;

public class ObtainGiftFragment_ViewBinding implements Unbinder {
    private ObtainGiftFragment target;

    private View closeView;

    public ObtainGiftFragment_ViewBinding(final ObtainGiftFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        // The layout id differs from the field name: gift_viewpager backs fatherViewpager, the
        // pager that holds one page per tab.
        target.fatherViewpager = Utils.findRequiredViewAsType(source, R.id.gift_viewpager, "field 'fatherViewpager'", ViewPager.class);
        target.dotGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup_main, "field 'dotGroup'", RadioGroup.class);
        // The close view is not stored on the fragment; it is kept here only so unbind can detach
        // its listener.
        View view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view1) {
                target.onClick(view1);
            }
        });
    }

    @Override
    public void unbind() {
        ObtainGiftFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.fatherViewpager = null;
        target.dotGroup = null;

        // Removing the listener stops the close view from holding a reference to the fragment
        // after the fields are cleared.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
