/*
 * Binds the TextView with id content to mContentView and the ImageView iv_ppdh to the field of the
 * same name on PiaopingFragment. unbind sets both back to null, and a second unbind throws
 * IllegalStateException because target is already null.
 */
package com.live.fox.ui.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.live.fox.R;

public class PiaopingFragment_ViewBinding implements Unbinder {
    private PiaopingFragment target;

    public PiaopingFragment_ViewBinding(PiaopingFragment target, View source) {
        this.target = target;

        target.mContentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentView'", TextView.class);
        target.iv_ppdh = Utils.findRequiredViewAsType(source, R.id.iv_ppdh, "field 'iv_ppdh'", ImageView.class);
    }

    @Override
    public void unbind() {
        PiaopingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentView = null;
        target.iv_ppdh = null;
    }
}
