/*
 * Looks up the five views of LiveShareListFragment in the inflated layout and writes them into the
 * fragment's fields, then sets them back to null on unbind. Butter Knife's findRequiredViewAsType
 * throws if an id is missing or the view has a different type.
 */
package com.live.fox.ui.live;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.live.fox.R;

public class LiveShareListFragment_ViewBinding implements Unbinder {
    /**
     * Cleared on the first unbind, so a second unbind hits the null check and throws.
     */
    private LiveShareListFragment target;

    public LiveShareListFragment_ViewBinding(LiveShareListFragment target, View source) {
        this.target = target;

        // The avatar field is bound from the id live_control_title_avatar, not from an id named
        // after the field.
        target.avatar = Utils.findRequiredViewAsType(source, R.id.live_control_title_avatar, "field 'avatar'", ShapeableImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.tvLink = Utils.findRequiredViewAsType(source, R.id.tvLink, "field 'tvLink'", TextView.class);
        target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tvCopy, "field 'tvCopy'", TextView.class);
        target.rvShare = Utils.findRequiredViewAsType(source, R.id.rvShare, "field 'rvShare'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LiveShareListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so an unbind that repeats after this point fails
        // fast.
        this.target = null;

        target.avatar = null;
        target.tvContent = null;
        target.tvLink = null;
        target.tvCopy = null;
        target.rvShare = null;
    }
}
