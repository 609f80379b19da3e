/*
 * Binds TopNotifyFragment's avatar, name and message views from source and sends clicks on the
 * invite row to the fragment's onClick. unbind clears those fields and the listener, and it throws
 * if called twice.
 */
package com.live.fox.ui.live;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.live.fox.R;

public class TopNotifyFragment_ViewBinding implements Unbinder {
    private TopNotifyFragment target;
    private View viewRelInvite;

    public TopNotifyFragment_ViewBinding(final TopNotifyFragment target, View source) {
        this.target = target;
        target.ivAnchor = Utils.findRequiredViewAsType(source, R.id.ivAnchor, "field 'ivAnchor'", ShapeableImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvConent = Utils.findRequiredViewAsType(source, R.id.tvConent, "field 'tvConent'", TextView.class);
        // The row is bound only for its click, so it is kept here for unbind and not stored on the
        // fragment.
        View view = Utils.findRequiredView(source, R.id.relInvite, "method 'onClick'");
        viewRelInvite = view;
        // Debouncing drops a tap that lands before the previous tap's re-enable step has run,
        // which limits a burst of taps to a single onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TopNotifyFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ivAnchor = null;
        target.tvName = null;
        target.tvConent = null;
        viewRelInvite.setOnClickListener(null);
        viewRelInvite = null;
    }
}
