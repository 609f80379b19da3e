/*
 * Binds four views from MyPronActivity's layout into the activity's fields when constructed, and
 * sets them back to null on unbind. The activity fields are filled only while this binding is
 * live. Unbind may run only once.
 */
package com.live.fox.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.fox.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPronActivity_ViewBinding implements Unbinder {
    private MyPronActivity target;

    public MyPronActivity_ViewBinding(MyPronActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, quoting the field name, if the id is missing or the view
        // has another type. The layout must therefore contain all four ids with matching view
        // classes.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_, "field 'rv'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tvRetry, "field 'tvRetry'", TextView.class);
        target.llCheckError = Utils.findRequiredViewAsType(source, R.id.llCheckError, "field 'llCheckError'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MyPronActivity target = this.target;
        // Because target is cleared first, a second unbind throws instead of quietly nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.refreshLayout = null;
        target.tvRetry = null;
        target.llCheckError = null;
    }
}
