/*
 * Connects AmountReceiveFragment to its inflated layout. The constructor looks up each view by id,
 * stores it in the fragment's package-visible field and routes taps on tvGet and ivClose to the
 * fragment's onClick through debouncing listeners. unbind reverses this: it clears every field and
 * both listeners, and it may run only once per binding.
 */
package com.live.fox.ui.live.anchorcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.live.fox.R;
import com.live.fox.view.CustomProgressBar;

public class AmountReceiveFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which sets it to null to mark the binding as
     * cleared.
     */
    private AmountReceiveFragment target;

    /**
     * Both clickable views are kept here so unbind can detach their listeners after the fragment
     * fields are cleared.
     */
    private View tvGetView;
    private View ivCloseView;

    public AmountReceiveFragment_ViewBinding(final AmountReceiveFragment target, View source) {
        this.target = target;

        // A missing id or a view of another type throws IllegalStateException, which names the
        // field in the message.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ShapeableImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
        target.tvBank = Utils.findRequiredViewAsType(source, R.id.tvBank, "field 'tvBank'", TextView.class);
        // tvGet is looked up once and then cast, so the same view gets both the field and the
        // click listener.
        View view = Utils.findRequiredView(source, R.id.tvGet, "field 'tvGet' and method 'onClick'");
        target.tvGet = Utils.castView(view, R.id.tvGet, "field 'tvGet'", TextView.class);
        tvGetView = view;
        // The debouncing listener drops repeated taps in quick succession, so one tap cannot copy
        // or select twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tvNumsStatus = Utils.findRequiredViewAsType(source, R.id.tvNumsStatus, "field 'tvNumsStatus'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", CustomProgressBar.class);
        target.layPro = Utils.findRequiredViewAsType(source, R.id.layPro, "field 'layPro'", LinearLayout.class);
        target.ivGift = Utils.findRequiredViewAsType(source, R.id.ivGift, "field 'ivGift'", ImageView.class);
        target.tvGift = Utils.findRequiredViewAsType(source, R.id.tvGift, "field 'tvGift'", TextView.class);
        target.tvCopeNow = Utils.findRequiredViewAsType(source, R.id.tvCopeNow, "field 'tvCopeNow'", TextView.class);
        target.layGift = Utils.findRequiredViewAsType(source, R.id.layGift, "field 'layGift'", LinearLayout.class);
        // The source parameter is reused to hold the close view, so no further lookups can follow
        // this line.
        source = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
        this.ivCloseView = source;
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        AmountReceiveFragment target = this.target;
        // A second unbind on the same binding throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHead = null;
        target.tvName = null;
        target.tvSign = null;
        target.tvBank = null;
        target.tvGet = null;
        target.tvNumsStatus = null;
        target.progressBar = null;
        target.layPro = null;
        target.ivGift = null;
        target.tvGift = null;
        target.tvCopeNow = null;
        target.layGift = null;

        // Clearing the listeners stops the views from holding a reference to the fragment once it
        // is gone.
        tvGetView.setOnClickListener(null);
        tvGetView = null;

        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
