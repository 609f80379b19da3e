/*
 * Binds LiveHdChangeFragment's list and Confirm button into its fields and sends clicks on Confirm
 * and Ignore to the fragment's onClick(View), which tells them apart by id. rvHd and tvConfirm are
 * the fields that setupList and the countdown use. unbind() nulls both fields, removes both
 * listeners, and throws if called twice.
 */
package com.live.fox.ui.live;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;

public class LiveHdChangeFragment_ViewBinding implements Unbinder {
    private LiveHdChangeFragment target;

    private View viewTvConfirm;

    /**
     * Ignore has no fragment field; this reference exists only so unbind() can remove its
     * listener.
     */
    private View viewTvIgnore;

    public LiveHdChangeFragment_ViewBinding(final LiveHdChangeFragment target, View source) {
        this.target = target;

        View view;
        target.rvHd = Utils.findRequiredViewAsType(source, R.id.rvHd, "field 'rvHd'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onClick'");
        target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
        viewTvConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvIgnore, "method 'onClick'");
        viewTvIgnore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LiveHdChangeFragment target = this.target;
        // The cleared target marks the bindings as spent, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvHd = null;
        target.tvConfirm = null;

        // Clearing the listeners lets the views drop the anonymous listeners that hold the
        // fragment.
        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;
        viewTvIgnore.setOnClickListener(null);
        viewTvIgnore = null;
    }
}
