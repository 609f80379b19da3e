/*
 * Binds HomeFragment's views and click handling in ButterKnife's form. The constructor looks up
 * each required view, assigns it to the fragment's field, and routes clicks on the preview, search
 * and service icons to HomeFragment.onClick through debouncing listeners. The clicked views are
 * kept so that unbind can detach their listeners and clear every field, and a second unbind
 * throws.
 */
package com.live.fox.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;
import com.live.fox.view.tab.SimpleTabLayout;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * These views hold click listeners and are kept only so that unbind can remove them.
     */
    private View proviewView;
    private View searchView;
    private View kefuView;

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or has the wrong type, so a layout
        // mismatch fails at bind time.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SimpleTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.man_home_viewpager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.ivProview, "field 'ivProview' and method 'onClick'");
        target.ivProview = Utils.castView(view, R.id.ivProview, "field 'ivProview'", ImageView.class);
        proviewView = view;
        // DebouncingOnClickListener drops a click that comes too soon after another, then forwards
        // it to HomeFragment.onClick, which dispatches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_kefu, "field 'ivKefu' and method 'onClick'");
        target.ivKefu = Utils.castView(view, R.id.iv_kefu, "field 'ivKefu'", ImageView.class);
        kefuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.ivProview = null;
        target.ll_title = null;
        target.ivSearch = null;
        target.ivKefu = null;

        proviewView.setOnClickListener(null);
        proviewView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        kefuView.setOnClickListener(null);
        kefuView = null;
    }
}
