/*
 * Binds FeedBackRecordActivity's back button, list and refresh container from its layout, and
 * nulls them in unbind, which throws if it is called a second time.
 */
package com.live.fox.ui.mine.activity.feedback;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.fox.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FeedBackRecordActivity_ViewBinding implements Unbinder {
    private FeedBackRecordActivity target;

    public FeedBackRecordActivity_ViewBinding(FeedBackRecordActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        // The layout ids differ from the field names: recyclerView comes from
        // refresh_recycler_view and refreshLayout from refresh_refresh_layout, so those ids must
        // stay in the layout for binding to succeed.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.refresh_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // The local copy lets this.target be cleared first; a null target means unbind has already
        // run.
        FeedBackRecordActivity target = this.target;
        if (target == null) {
            throw new  IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.ivBack = null;
            target.recyclerView = null;
            target.refreshLayout = null;
        }
    }
}
