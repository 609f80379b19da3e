/*
 * Binds NobleActivity's four annotated view fields. The constructor looks up each id in source
 * with findRequiredViewAsType, which throws if a view is missing or has the wrong type. unbind
 * nulls those fields and drops the target reference, so a second call to unbind throws
 * IllegalStateException.
 */
package com.live.fox.ui.mine.activity.noble;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.live.fox.R;

public class NobleActivity_ViewBinding implements Unbinder {
    private NobleActivity target;

    public NobleActivity_ViewBinding(NobleActivity target, View source) {
        this.target = target;

        target.ivHeadLeft = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_head_left, "field 'ivHeadLeft'", ImageView.class);
        target.tvHeadTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
        target.tabLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.vp = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local and the field cleared first, so that any later call
        // takes the IllegalStateException branch.
        NobleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHeadLeft = null;
        target.tvHeadTitle = null;
        target.tabLayout = null;
        target.vp = null;
    }
}
