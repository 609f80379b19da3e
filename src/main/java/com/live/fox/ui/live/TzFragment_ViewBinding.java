/*
 * Looks up TzFragment's list, refresh layout, retry button and error panel in source and assigns
 * them to its fields. unbind nulls them and throws if run a second time. No click listeners are
 * bound here, because TzFragment attaches its own in initListeners.
 */
package com.live.fox.ui.live;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.fox.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TzFragment_ViewBinding implements Unbinder {
    private TzFragment target;
    public TzFragment_ViewBinding(TzFragment target, View source) {
        this.target = target;
        // The field rv is filled from the rv_ id, so renaming either one means updating this
        // pairing.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_, "field 'rv'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tvRetry, "field 'tvRetry'", TextView.class);
        target.llCheckError = Utils.findRequiredViewAsType(source, R.id.llCheckError, "field 'llCheckError'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TzFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rv = null;
        target.refreshLayout = null;
        target.tvRetry = null;
        target.llCheckError = null;
    }
}
