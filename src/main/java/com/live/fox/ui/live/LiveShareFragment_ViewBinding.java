/*
 * Binds LiveShareFragment's tab strip and pager fields and routes taps on ivClose to its onClick
 * through a debouncing listener; a missing or wrongly typed view throws IllegalStateException
 * during construction.
 */
package com.live.fox.ui.live;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;
import com.live.fox.view.tab.SimpleTabLayout;

public class LiveShareFragment_ViewBinding implements Unbinder {
    private LiveShareFragment target;

    public LiveShareFragment_ViewBinding(LiveShareFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SimpleTabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
        // ivClose has no field on the fragment, so this reference is kept only so unbind can
        // remove the listener.
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws because target is already null; removing the listener stops the
        // close view from holding the fragment.
        LiveShareFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.vp = null;

        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
    }

    private View viewIvClose;
}
