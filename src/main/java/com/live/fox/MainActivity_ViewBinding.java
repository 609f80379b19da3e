/*
 * Binds MainActivity's views from an inflated layout into the activity's fields and sends clicks
 * on seven of them to the activity's single onClick handler. The constructor looks up each view by
 * id, stores it on the activity, and keeps the clickable ones in its own fields. unbind later uses
 * those fields to detach the listeners. unbind clears the activity's bound fields and listeners
 * and drops the target, so it can run only once per binding.
 */
package com.live.fox;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.view.MainTabItemView;

public class MainActivity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind; null here means the bindings were already
     * released.
     */
    private MainActivity target;

    /**
     * Each of the seven fields from here down holds a view that got a click listener, so unbind
     * can remove it; webview and tabBg get no listener and are not kept.
     */
    private View homeClickView;

    private View rankClickView;

    private View gameClickView;

    private View mineClickView;

    private View yhClickView;

    private View openLiveClickView;

    private View vMarkClickView;

    /**
     * A required id missing from view makes Butter Knife throw with the description text, which
     * names the field; a view of the wrong class fails in castView instead.
     */
    public MainActivity_ViewBinding(final MainActivity target, View view) {
        this.target = target;

        View view1 = Utils.findRequiredView(view, R.id.layHome, "field 'layHome' and method 'onClick'");
        target.layHome = Utils.castView(view1, R.id.layHome, "field 'layHome'", MainTabItemView.class);
        homeClickView = view1;
        // Every listener calls the same target.onClick, so the activity must tell the views apart
        // by the id of v; the debouncing base class filters rapid repeated clicks before doClick
        // runs.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View view2 = Utils.findRequiredView(view, R.id.layRank, "field 'layRank' and method 'onClick'");
        target.layRank = Utils.castView(view2, R.id.layRank, "field 'layRank'", MainTabItemView.class);
        rankClickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View view3 = Utils.findRequiredView(view, R.id.layGame, "field 'layGame' and method 'onClick'");
        target.layGame = Utils.castView(view3, R.id.layGame, "field 'layGame'", MainTabItemView.class);
        gameClickView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View view4 = Utils.findRequiredView(view, R.id.layMine, "field 'layMine' and method 'onClick'");
        target.layMine = Utils.castView(view4, R.id.layMine, "field 'layMine'", MainTabItemView.class);
        mineClickView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View view5 = Utils.findRequiredView(view, R.id.layYh, "field 'layYh' and method 'onClick'");
        target.layYh = Utils.castView(view5, R.id.layYh, "field 'layYh'", MainTabItemView.class);
        yhClickView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View view6 = Utils.findRequiredView(view, R.id.layout_openlive, "field 'layout_openlive' and method 'onClick'");
        // Unlike the tab items above, this view is cast to ImageView.
        target.layout_openlive = Utils.castView(view6, R.id.layout_openlive, "field 'layout_openlive'", ImageView.class);
        openLiveClickView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View view7 = Utils.findRequiredView(view, R.id.vMark, "field 'vMark' and method 'onClick'");

        // vMark is stored as a plain View, so it needs no cast.
        target.vMark = view7;
        vMarkClickView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Bound by type only, with no click listener.
        target.webview = Utils.findRequiredViewAsType(view, R.id.webview, "field 'webview'", WebView.class);

        // tabBg also gets no listener and is stored without any type check.
        target.tabBg = Utils.findRequiredView(view, R.id.main_tab_bg, "field 'tabBg'");
    }


    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second call finds target null and throws here, before it can reach the click-view
        // fields that the first call already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layHome = null;
        target.layRank = null;
        target.layGame = null;
        target.layMine = null;
        target.layYh = null;
        target.layout_openlive = null;
        target.vMark = null;
        target.webview = null;
        target.tabBg = null;

        // Removing listeners lets the views stop holding the anonymous listeners, which capture
        // the activity.
        homeClickView.setOnClickListener(null);
        homeClickView = null;
        rankClickView.setOnClickListener(null);
        rankClickView = null;
        gameClickView.setOnClickListener(null);
        gameClickView = null;
        mineClickView.setOnClickListener(null);
        mineClickView = null;
        yhClickView.setOnClickListener(null);
        yhClickView = null;
        openLiveClickView.setOnClickListener(null);
        openLiveClickView = null;
        vMarkClickView.setOnClickListener(null);
        vMarkClickView = null;
    }
}
