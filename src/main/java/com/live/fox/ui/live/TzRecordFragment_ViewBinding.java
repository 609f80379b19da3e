/*
 * Assigns TzRecordFragment's rv and refreshLayout by id from the inflated view; Butterknife's
 * findRequiredViewAsType fails with the quoted field name if a view is missing or has the wrong
 * type. unbind clears both fields.
 */
package com.live.fox.ui.live;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.fox.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TzRecordFragment_ViewBinding implements Unbinder {
    private TzRecordFragment fragment;

    public TzRecordFragment_ViewBinding(TzRecordFragment fragment, View source) {
        this.fragment = fragment;
        fragment.rv = Utils.findRequiredViewAsType(source, R.id.rv_, "field 'rv'", RecyclerView.class);
        fragment.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'",
                SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        TzRecordFragment target = fragment;
        // A second unbind throws, because the first one set fragment to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        fragment = null;
        target.rv = null;
        target.refreshLayout = null;
    }
}
