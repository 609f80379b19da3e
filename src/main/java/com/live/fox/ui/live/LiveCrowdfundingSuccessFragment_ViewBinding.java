/*
 * Binds the spinning image field of the success dialog and routes taps on the close view to the
 * fragment's onClick. The close view is kept so unbind can remove its listener and release the
 * fragment.
 */
package com.live.fox.ui.live;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;

public class LiveCrowdfundingSuccessFragment_ViewBinding implements Unbinder {
    private LiveCrowdfundingSuccessFragment target;

    private View ivCloseView;

    public LiveCrowdfundingSuccessFragment_ViewBinding(final LiveCrowdfundingSuccessFragment target, View source) {
        this.target = target;

        target.ivSuccLoading = Utils.findRequiredViewAsType(source, R.id.ivSuccLoading, "field 'ivSuccLoading'", ImageView.class);
        View view;
        // The lookup's description names the method the view is bound to, so a missing view is
        // reported against onClick.
        view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
        this.ivCloseView = view;
        // The debouncing listener drops taps that arrive in quick succession, so a double tap
        // leads to one dismiss call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        LiveCrowdfundingSuccessFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.ivSuccLoading = null;
            // Removing the listener drops the anonymous class's hold on the fragment.
            this.ivCloseView.setOnClickListener(null);
            this.ivCloseView = null;
        }
    }
}
