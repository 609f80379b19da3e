/*
 * Connects LiveBlessingInFragment's six text views to its fields and routes its close, rule and
 * confirm buttons to its onClick. unbind reverses all of this and may run only once per binding.
 */
package com.live.fox.ui.live.blessing;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;

public class LiveBlessingInFragment_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; the null value marks the binding as already cleared.
     */
    private LiveBlessingInFragment target;

    /**
     * The button views are kept only so unbind can remove their listeners.
     */
    private View ivCloseView;
    private View ivRuleView;
    private View tvConfirmView;

    public LiveBlessingInFragment_ViewBinding(final LiveBlessingInFragment target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type throws at once, with the quoted description in
        // the message, rather than leaving the field null.
        target.tvPreNums = Utils.findRequiredViewAsType(source, R.id.tvPreNums, "field 'tvPreNums'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tvAllMoney, "field 'tvAllMoney'", TextView.class);
        target.tvNums = Utils.findRequiredViewAsType(source, R.id.tvNums, "field 'tvNums'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
        ivCloseView = view;
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // current one, so rapid repeat taps on any button collapse into one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivRule, "method 'onClick'");
        ivRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onClick'");
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LiveBlessingInFragment target = this.target;
        // A second unbind throws IllegalStateException instead of running again.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are null, the fragment's countdown sees tvTime as null and stops updating it.
        target.tvPreNums = null;
        target.tvTime = null;
        target.tvAllMoney = null;
        target.tvNums = null;
        target.tvContent = null;
        target.tvStatus = null;

        // Removing the listeners keeps later clicks on these views from reaching the fragment.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        ivRuleView.setOnClickListener(null);
        ivRuleView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;

    }
}
