/*
 * Connects LiveBlessingLuckyFragment's count text and winner list to its fields and routes the
 * close button to its onClick; unbind clears them and may run only once.
 */
package com.live.fox.ui.live.blessing;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;

public class LiveBlessingLuckyFragment_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; the null value marks the binding as cleared.
     */
    private LiveBlessingLuckyFragment target;

    /**
     * Kept only so unbind can remove its listener.
     */
    private View ivCloseView;

    public LiveBlessingLuckyFragment_ViewBinding(final LiveBlessingLuckyFragment target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type throws at once instead of leaving the field
        // null.
        target.tvNums = Utils.findRequiredViewAsType(source, R.id.tvNums, "field 'tvNums'", TextView.class);
        target.rvLucky = Utils.findRequiredViewAsType(source, R.id.rvLucky, "field 'rvLucky'", RecyclerView.class);

        ivCloseView = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
        ivCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }


    @Override
    public void unbind() {
        LiveBlessingLuckyFragment target = this.target;
        // A second unbind throws IllegalStateException.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNums = null;
        target.rvLucky = null;
        // Without this, a late tap could still call onClick on a dismissed fragment.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;

    }
}
