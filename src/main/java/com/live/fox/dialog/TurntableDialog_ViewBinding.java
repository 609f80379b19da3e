/*
 * ButterKnife binder that attaches debounced click listeners to ivJoin and ivClose, both routed to
 * TurntableDialog.onClick, and removes them in unbind. Bind once per view hierarchy and unbind
 * once, because a second unbind throws.
 */
package com.live.fox.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;

public class TurntableDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private TurntableDialog target;
    private View joinView;
    private View closeView;

    public TurntableDialog_ViewBinding(final TurntableDialog target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if ivJoin is missing from source, and the string names the bound
        // method in that error.
        view = Utils.findRequiredView(source, R.id.ivJoin, "method 'onClick'");
        joinView = view;
        // The debouncing listener drops further clicks until its posted re-enable runs, so a quick
        // double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }

        });
        view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }

        });
    }

    @Override
    public void unbind() {
        // A second call to unbind lands here.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // The listeners are cleared so the views no longer refer back to the dialog.
            this.joinView.setOnClickListener((View.OnClickListener) null);
            this.joinView = null;
            this.closeView.setOnClickListener((View.OnClickListener) null);
            this.closeView = null;
        }
    }
}
