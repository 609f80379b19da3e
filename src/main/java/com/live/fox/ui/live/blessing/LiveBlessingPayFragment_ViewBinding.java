/*
 * Connects LiveBlessingPayFragment's amount text and password field to its fields and routes the
 * close button to its onClick; unbind clears them and may run only once.
 */
package com.live.fox.ui.live.blessing;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;

public class LiveBlessingPayFragment_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; the null value marks the binding as cleared.
     */
    private LiveBlessingPayFragment target;

    private View ivCloseView;

    public LiveBlessingPayFragment_ViewBinding(final LiveBlessingPayFragment target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type throws at once, with the quoted description in
        // the message.
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
        target.etPass = Utils.findRequiredViewAsType(source, R.id.etPass, "field 'etPass'", EditText.class);

        // Kept in a field so unbind can remove the listener.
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
        LiveBlessingPayFragment target = this.target;
        // A second unbind throws IllegalStateException instead of running again.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMoney = null;
        target.etPass = null;

        ivCloseView.setOnClickListener(null);
        ivCloseView = null;

    }
}
