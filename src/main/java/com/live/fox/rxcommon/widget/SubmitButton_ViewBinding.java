/*
 * Assigns SubmitButton's progress bar, text and container from their resource ids during
 * ButterKnife.bind, failing if any of them is missing or has the wrong type. Unbind clears the
 * three fields. It can run only once: the target reference is dropped first, so a second call
 * throws.
 */
package com.live.fox.rxcommon.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.fox.R;

public class SubmitButton_ViewBinding implements Unbinder {
    private SubmitButton target;

    public SubmitButton_ViewBinding(SubmitButton target, View view) {
        this.target = target;

        target.avLoading = Utils.findRequiredViewAsType(view, R.id.loading, "field 'avLoading'", ProgressBar.class);
        target.tvSubmit = Utils.findRequiredViewAsType(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        target.llSubmit = Utils.findRequiredViewAsType(view, R.id.llSubmit, "field 'llSubmit'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SubmitButton target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avLoading = null;
        target.tvSubmit = null;
        target.llSubmit = null;
    }
}
