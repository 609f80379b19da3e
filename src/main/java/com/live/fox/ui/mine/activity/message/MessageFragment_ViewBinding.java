/*
 * Finds the fragment's five views in the inflated layout and stores them in its fields. It routes
 * taps on tvAll and tvDelete to MessageFragment.onClick through debouncing listeners. The
 * constructor must run before the fragment touches those fields. unbind reverses the binding once,
 * nulling the fields and detaching both listeners.
 */
package com.live.fox.ui.mine.activity.message;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which uses it to detect a second call.
     */
    private MessageFragment target;
    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    private View tvAllView;
    private View tvDeleteView;

    public MessageFragment_ViewBinding(final MessageFragment fragment, View view) {
        this.target = fragment;
        // A required lookup throws, naming the field, if the view id is missing or the view has
        // another type.
        fragment.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        fragment.rv = Utils.findRequiredViewAsType(view, R.id.rv_, "field 'rv'", RecyclerView.class);
        View viewAll = Utils.findRequiredView(view, R.id.tvAll, "field 'tvAll' and method 'onClick'");
        fragment.tvAll = Utils.castView(viewAll, R.id.tvAll, "field 'tvAll'", TextView.class);
        this.tvAllView = viewAll;
        // DebouncingOnClickListener drops a tap that follows another too closely, then calls the
        // fragment's onClick.
        viewAll.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick(view);
            }
        });
        fragment.layChoose = Utils.findRequiredViewAsType(view, R.id.layChoose, "field 'layChoose'", RelativeLayout.class);
        View viewDelete = Utils.findRequiredView(view, R.id.tvDelete, "field 'tvDelete' and method 'onClick'");
        fragment.tvDelete = Utils.castView(viewDelete, R.id.tvDelete, "field 'tvDelete'", TextView.class);
        this.tvDeleteView = viewDelete;
        viewDelete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        MessageFragment fragment = this.target;
        if (fragment == null) {
            // A second unbind fails fast instead of running again.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        fragment.refreshLayout = null;
        fragment.rv = null;
        fragment.tvAll = null;
        fragment.layChoose = null;
        fragment.tvDelete = null;
        // The listeners are removed so these views no longer reference the fragment.
        this.tvAllView.setOnClickListener(null);
        this.tvAllView = null;
        this.tvDeleteView.setOnClickListener(null);
        this.tvDeleteView = null;
    }
}
