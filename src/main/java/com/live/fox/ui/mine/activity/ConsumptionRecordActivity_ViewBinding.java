/*
 * Connects the consumption-record screen's views and click handlers to a ConsumptionRecordActivity
 * under ButterKnife's Unbinder contract. The constructor finds seven views in the given source
 * view and stores them on the target's fields. It then wires four clickable views so that each
 * sends its click to the target's single onClick method. Those four views are also kept here
 * because unbind must later detach their listeners. unbind clears every reference and may run only
 * once.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;
import com.live.fox.view.listview.PullStickyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 消费记录
 */

public class ConsumptionRecordActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind runs; a null value afterwards marks the bindings as cleared.
     */
    private ConsumptionRecordActivity target;
    /**
     * Kept so unbind can remove the listener, since the target has no field for these four
     * clickable views.
     */
    private View commonTitleBackView;
    private View layTypeView;
    private View layTimeView;
    private View tvRetryView;

    public ConsumptionRecordActivity_ViewBinding(final ConsumptionRecordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing from source or the view has another
        // class, so the layout must contain all seven ids with these types.
        target.commonTitleTitle = Utils.findRequiredViewAsType(source, R.id.common_title_title, "field 'commonTitleTitle'", TextView.class);
        target.filterType = Utils.findRequiredViewAsType(source, R.id.filterType, "field 'filterType'", TextView.class);
        target.filterTime = Utils.findRequiredViewAsType(source, R.id.filterTime, "field 'filterTime'", TextView.class);
        target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rvRecord, "field 'rvRecord'", PullStickyListView.class);
        target.relEmpty = Utils.findRequiredViewAsType(source, R.id.relEmpty, "field 'relEmpty'", RelativeLayout.class);
        target.llCheckError = Utils.findRequiredViewAsType(source, R.id.llCheckError, "field 'llCheckError'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.common_title_back, "method 'onClick'");
        commonTitleBackView = view;
        // DebouncingOnClickListener filters out rapid repeated clicks before it calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // All four views share target.onClick, which must tell them apart by the clicked view's
        // id.
        view = Utils.findRequiredView(source, R.id.layType, "method 'onClick'");
        layTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layTime, "method 'onClick'");
        layTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRetry, "method 'onClick'");
        tvRetryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ConsumptionRecordActivity target = this.target;
        // A second call throws here, because the first call sets target to null just below.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        target.commonTitleTitle = null;
        target.filterType = null;
        target.filterTime = null;
        target.rvRecord = null;
        target.relEmpty = null;
        target.llCheckError = null;
        target.refreshLayout = null;

        // Removing the listeners drops the anonymous classes' references to target, so the views
        // no longer keep the activity reachable.
        commonTitleBackView.setOnClickListener(null);
        commonTitleBackView = null;
        layTypeView.setOnClickListener(null);
        layTypeView = null;
        layTimeView.setOnClickListener(null);
        layTimeView = null;
        tvRetryView.setOnClickListener(null);
        tvRetryView = null;
    }
}
