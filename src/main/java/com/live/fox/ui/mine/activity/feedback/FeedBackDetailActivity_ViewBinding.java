/*
 * Fills FeedBackDetailActivity's fifteen view fields from its inflated layout and clears them
 * again. No click listeners are attached here, because the activity sets its own in initData, so
 * unbind only has to null the fields. Binding must happen before the activity's initData uses
 * those fields, and unbind may run only once.
 */
package com.live.fox.ui.mine.activity.feedback;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.live.fox.R;

public class FeedBackDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses its null value to detect a repeat call.
     */
    private FeedBackDetailActivity target;

    public FeedBackDetailActivity_ViewBinding(FeedBackDetailActivity target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of the wrong class fails here, naming
        // the quoted field, instead of surfacing later as a null field.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.ivTap = Utils.findRequiredViewAsType(source, R.id.ivTap, "field 'ivTap'", ImageView.class);
        target.tvTapTitle = Utils.findRequiredViewAsType(source, R.id.tvTapTitle, "field 'tvTapTitle'", TextView.class);
        target.tvTapTips = Utils.findRequiredViewAsType(source, R.id.tvTapTips, "field 'tvTapTips'", TextView.class);
        // vRed is fetched as a plain View without a cast, because the activity only toggles its
        // visibility.
        target.vRed = Utils.findRequiredView(source, R.id.vRed, "field 'vRed'");
        target.ivUser = Utils.findRequiredViewAsType(source, R.id.ivUser, "field 'ivUser'", ShapeableImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        target.tvUserContent = Utils.findRequiredViewAsType(source, R.id.tvUserContent, "field 'tvUserContent'", TextView.class);
        target.rvUser = Utils.findRequiredViewAsType(source, R.id.rvUser, "field 'rvUser'", RecyclerView.class);
        target.tvUserTime = Utils.findRequiredViewAsType(source, R.id.tvUserTime, "field 'tvUserTime'", TextView.class);
        target.ivService = Utils.findRequiredViewAsType(source, R.id.ivService, "field 'ivService'", ShapeableImageView.class);
        target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tvServiceName, "field 'tvServiceName'", TextView.class);
        target.tvServiceContent = Utils.findRequiredViewAsType(source, R.id.tvServiceContent, "field 'tvServiceContent'", TextView.class);
        target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tvServiceTime, "field 'tvServiceTime'", TextView.class);
        target.llService = Utils.findRequiredViewAsType(source, R.id.llService, "field 'llService'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The local copy lets this.target be cleared before the activity's fields are nulled.
        FeedBackDetailActivity target = this.target;
        if (target == null) {
            // A repeat call throws instead of returning quietly.
            throw new  IllegalStateException("Bindings already cleared.");
        } else {
            // From here on the activity's view fields are null, so the activity must not touch
            // them after unbind.
            this.target = null;
            target.ivBack = null;
            target.ivTap = null;
            target.tvTapTitle = null;
            target.tvTapTips = null;
            target.vRed = null;
            target.ivUser = null;
            target.tvUserName = null;
            target.tvUserContent = null;
            target.rvUser = null;
            target.tvUserTime = null;
            target.ivService = null;
            target.tvServiceName = null;
            target.tvServiceContent = null;
            target.tvServiceTime = null;
            target.llService = null;
        }
    }
}
