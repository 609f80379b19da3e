/*
 * Binds the SVGA views and the wheel of LiveTurntableFragment, and routes clicks on ivClose to the
 * fragment's onClick. It uses Butter Knife's DebouncingOnClickListener, which drops rapid repeat
 * clicks. unbind clears the fields and detaches the close listener.
 */
package com.live.fox.ui.live;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.live.fox.R;
import com.live.fox.view.wheel.view.WheelSurfView;
import com.opensource.svgaplayer.SVGAImageView;

public class LiveTurntableFragment_ViewBinding implements Unbinder {
    private LiveTurntableFragment target;

    /**
     * Kept so unbind can remove the click listener it installed.
     */
    private View closeView;

    public LiveTurntableFragment_ViewBinding(final LiveTurntableFragment target, View source) {
        this.target = target;

        View view;
        target.svgaImageView = Utils.findRequiredViewAsType(source, R.id.fragment_big_gift_svga, "field 'svgaImageView'", SVGAImageView.class);
        target.ivGif = Utils.findRequiredViewAsType(source, R.id.ivGif, "field 'ivGif'", SVGAImageView.class);
        target.wheelSurfView = Utils.findRequiredViewAsType(source, R.id.wheelSurfView, "field 'wheelSurfView'", WheelSurfView.class);
        // Looked up as a plain View because only its click is needed, not a typed field.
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
        LiveTurntableFragment target = this.target;
        // target is nulled first, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.svgaImageView = null;
        target.ivGif = null;
        target.wheelSurfView = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
